/*
 * One banner entry; Gson fills imgUrl, its only field.
 */
package com.belnorex.frame.model;

public class MyselfBannerModel {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
