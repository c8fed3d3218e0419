package com.belnorex.lovelygirl12.model;

/**
 * A search tag; state is its trend: 1 up, -1 down, 0 level.
 */
public class SearchTagModel {
    private int id;
    private String title;
    private byte state;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public byte getState() {
        return state;
    }
}
