/*
 * Holder for a reply carrying a status code, a message, and a nested data object whose only field
 * is the integer is_del.
 */
package com.altebex.altebex.bean;

public class CollectionBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_del;

        public int getIs_del() {
            return is_del;
        }
    }
}
