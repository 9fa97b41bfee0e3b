package com.altebex.altebex.bean;

/**
 * A menu or category tile: an image resource and a title.
 */
public class HuashiTabBean {
    private final int img;
    private final String title;

    public HuashiTabBean(int img, String title) {
        this.img = img;
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
