/*
 * Build switches for the network layer: env selects one of four Environment entries, each carrying
 * a code, a display name and four base URLs for the API, H5 pages, static files and documents.
 * IS_PRODUCT compares two equal literals and so is true, which makes httpLog false.
 */
package com.normera.framework.network;

public class Config {
    //这里修改环境
    public static Environment env = Environment.Development;

    /**
     * Every entry here points all four base URLs at the same host, so switching env changes only
     * the code and the name.
     */
    public enum Environment {
        Development(0, "开发", "http://203.0.113.10:8866/", "http://203.0.113.10:8866/", "http://203.0.113.10:8866/", "http://203.0.113.10:8866/"),
        RapMock(1, "RapMock", "http://203.0.113.10:8866/", "http://203.0.113.10:8866/", "http://203.0.113.10:8866/", "http://203.0.113.10:8866/"),
        TEST2(2, "测试", "http://203.0.113.10:8866/", "http://203.0.113.10:8866/", "http://203.0.113.10:8866/", "http://203.0.113.10:8866/"),

        Product(3, "生产", "http://203.0.113.10:8866/", "http://203.0.113.10:8866/", "http://203.0.113.10:8866/", "http://203.0.113.10:8866/");

        public final int code;
        public final String name;
        public final String baseApiUrl;     //接口基础地址
        public final String baseHtmlUrl;    //h5基础地址
        public final String baseStaticUrl;  //静态文件基础地址
        public final String baseDocUrl;     //文档基础地址


        Environment(int code, String name, String baseApiUrl, String baseHtmlUrl, String baseStaticUrl, String baseDocUrl) {
            this.code = code;
            this.name = name;
            this.baseApiUrl = baseApiUrl;
            this.baseHtmlUrl = baseHtmlUrl;
            this.baseStaticUrl = baseStaticUrl;
            this.baseDocUrl = baseDocUrl;
        }
    }

    public final static boolean httpMock = true;

    //release模式
    public final static boolean IS_PRODUCT = "release".equals("release");
    //是否打印http日志
    public final static boolean httpLog = !Config.IS_PRODUCT;
}
