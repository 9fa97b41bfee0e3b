/*
 * Holder for a reply with a status code and one string of data.
 */
package com.altebex.altebex.bean;

public class QnTokenBean {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
