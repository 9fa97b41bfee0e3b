/*
 * Every endpoint is one fixed path appended to a single base, so pointing the app at another
 * server means changing only the base.
 */
package com.altebex.altebex.http;

/**
 * The server's URLs, built on the system property altebex.server.
 */
public class ApiConfigs {
    /**
     * Read once, when the class is first loaded, so the property has to be set before then; the
     * base must end in a slash because each path is appended without one, as with the default,
     * which makes TOKEN_LOGIN the default followed by api/user/tokenLogin.
     */
    public static final String BASE_URL = System.getProperty("altebex.server", "http://localhost:8080/");
    public static final String TOKEN_LOGIN = BASE_URL + "api/user/tokenLogin";
    public static final String WECHAT_LOGIN = BASE_URL + "api/user/wechatLogin";
    public static final String EXIT_LOGIN = BASE_URL + "api/user/exitLogin";
    public static final String EDITUSERINFO = BASE_URL + "api/user/editUserInfo";
    public static final String GET_QN_TOKEN = BASE_URL + "api/qiniu/token";
    public static final String TYPE_LIST = BASE_URL + "api/botany/typeList";
    public static final String SEARCH = BASE_URL + "api/botany/search";
    public static final String RECOMMEND = BASE_URL + "api/article/recommend";
    public static final String ZHONGHUA = BASE_URL + "api/article/zhonghua";
    public static final String HUAYU = BASE_URL + "api/article/huayu";
    public static final String ARTINFO = BASE_URL + "api/article/info";
    public static final String COLLECTION = BASE_URL + "api/article/collection";
    public static final String MY_COLLECTION = BASE_URL + "api/article/myCollection";
    public static final String ADD_ADVICE = BASE_URL + "api/advice/add";
}
