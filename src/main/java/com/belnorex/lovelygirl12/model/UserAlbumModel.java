package com.belnorex.lovelygirl12.model;

/**
 * A whole album: every image URL it may show, and its size.
 */
public class UserAlbumModel extends AlbumModel {
    private String[] urls;
    private String size;

    public String[] getUrls() {
        return urls;
    }

    public String getSize() {
        return size;
    }
}
