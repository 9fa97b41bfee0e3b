package com.slh.library.help;

/**
 * Session state and fixed values shared by the screens.
 */
public class Constant {
    public static String TOKEN = "";
    public static int UID;
    /** Where uploaded pictures are served; the host comes from the altebex.server setting. */
    public static final String QN_IMG_URL = System.getProperty("altebex.server", "http://localhost:8080/") + "qn/";
    public static int pageSize = 10;
}
