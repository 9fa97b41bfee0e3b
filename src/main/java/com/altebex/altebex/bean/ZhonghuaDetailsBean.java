/*
 * Holder for an article detail reply: a status code, a message, and data with a title, image URL,
 * content and the integer is_col.
 */
package com.altebex.altebex.bean;

public class ZhonghuaDetailsBean {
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
        private String title;
        private String img;
        private String content;
        /**
         * Kept as an int rather than a boolean, so the reply's numeric value is read exactly as
         * sent.
         */
        private int is_col;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getContent() {
            return content;
        }

        public int getIs_col() {
            return is_col;
        }
    }
}
