/*
 * Base response envelope: statusOK is true only when responseCode equals "000000". Any other code,
 * including "800101" or null, counts as failure, and genInfo overwrites both fields.
 */
package com.normera.framework.network;

/**
 * 后台返回json数据类
 */
public class DTO {

    public String responseCode;
    public String responseMsg;
    //800101 service业务校验异常  //000000  处理成功
    public static final String OK = "000000";
    public static final String NO = "800101";

    public boolean statusOK() {
        return OK.equals(responseCode);
    }

    public void genInfo(String rspCode, String rspMsg) {
        responseCode = rspCode;
        responseMsg = rspMsg;
    }
}
