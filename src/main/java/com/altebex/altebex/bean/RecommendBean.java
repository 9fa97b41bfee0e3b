/*
 * Holder for a recommendation list reply: a status code and items, each with an id, title, image
 * URL, content and author.
 */
package com.altebex.altebex.bean;

import java.util.List;

public class RecommendBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Has no setters, so an item cannot be changed after it is created.
     */
    public static class DataBean {
        private int id;
        private String title;
        private String img;
        private String content;
        private String author;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getContent() {
            return content;
        }

        public String getAuthor() {
            return author;
        }
    }
}
