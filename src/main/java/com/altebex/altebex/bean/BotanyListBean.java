/*
 * Holder for a plant list reply: a status code and a list of plants, each with a name, an alias,
 * an image URL and a description.
 */
package com.altebex.altebex.bean;

import java.io.Serializable;
import java.util.List;

public class BotanyListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable because BotanyDetailsActivity receives one as the botanyBean intent extra.
     */
    public static class DataBean implements Serializable {
        private String name;
        private String aliasname;
        private String img;
        private String description;

        public String getName() {
            return name;
        }

        public String getAliasname() {
            return aliasname;
        }

        public String getImg() {
            return img;
        }

        public String getDescription() {
            return description;
        }
    }
}
