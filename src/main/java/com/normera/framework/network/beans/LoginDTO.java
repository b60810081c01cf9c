/*
 * Public string fields that Jackson fills from a response's model node, as a DTO subclass.
 */
package com.normera.framework.network.beans;

import com.normera.framework.network.DTO;

public class LoginDTO extends DTO {

    public String role;

    public String email;

    public String phoneNo;

    public String idNo;

    public String userName;

    public String userType;

    public String userCorp;
}
