/*
 * Holder for the login reply: a status code and message, plus data holding the session token and
 * the user's profile. APP keeps the parsed object in its static userBean field for the screens.
 */
package com.altebex.altebex.bean;

public class UserBean {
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
        private String token;
        private UserInfoBean userInfo;

        public String getToken() {
            return token;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }
    }

    /**
     * Only nickName, headImgUrl and singular have setters, so these profile fields can be changed
     * on an object already held, while uid stays as parsed.
     */
    public static class UserInfoBean {
        private int uid;
        private String nickName;
        private String headImgUrl;
        private String singular;

        public int getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getSingular() {
            return singular;
        }

        public void setSingular(String singular) {
            this.singular = singular;
        }
    }
}
