/*
 * Gson fills these private fields from the recognition JSON by name, so each field must keep its
 * JSON key as its name.
 */
package com.altebex.altebex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The plant recognition answer: the results, best first.
 */
public class DiscernBean {
    private long log_id;
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Serializable so that PhotoDiscernActivity can pass one as an intent extra; BaikeInfoBean
     * must be serializable too, since ResultBean holds one.
     */
    public static class ResultBean implements Serializable {
        private String name;
        private double score;
        private BaikeInfoBean baike_info;

        public String getName() {
            return name;
        }

        public BaikeInfoBean getBaike_info() {
            return baike_info;
        }
    }

    public static class BaikeInfoBean implements Serializable {
        private String baike_url;
        private String image_url;
        private String description;

        public String getImage_url() {
            return image_url;
        }

        public String getDescription() {
            return description;
        }
    }
}
