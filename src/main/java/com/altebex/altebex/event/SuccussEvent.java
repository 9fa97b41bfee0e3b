package com.altebex.altebex.event;

/**
 * Posted by WXEntryActivity when WeChat's sign-in has given the user's identity.
 */
public class SuccussEvent {
    private final String openId;
    private final String name;
    private final String headImg;

    public SuccussEvent(String openId, String name, String headImg) {
        this.openId = openId;
        this.name = name;
        this.headImg = headImg;
    }

    public String getOpenId() {
        return openId;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }
}
