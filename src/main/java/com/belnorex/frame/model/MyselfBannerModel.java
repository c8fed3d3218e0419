package com.belnorex.frame.model;

public class MyselfBannerModel {
    private long id;
    private String imgUrl;
    private String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }
}
