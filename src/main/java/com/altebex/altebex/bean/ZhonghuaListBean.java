/*
 * Holder for an article list reply: a status code and a list of articles.
 */
package com.altebex.altebex.bean;

import java.util.List;

public class ZhonghuaListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * MyCollectionActivity shows img, title, author and ctime in each row and passes id and type
     * to the details screen. ctime is a string and is shown unformatted.
     */
    public static class DataBean {
        private int id;
        private String title;
        private String img;
        private String author;
        private String ctime;
        private String type;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getAuthor() {
            return author;
        }

        public String getCtime() {
            return ctime;
        }

        public String getType() {
            return type;
        }
    }
}
