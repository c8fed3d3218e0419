/*
 * Holds one album and gives read access to every field. Only url, thumbCount, thumb, buy, collect
 * and focus have setters, so those are the only values that can change after the object is filled.
 */
package com.belnorex.lovelygirl12.model;

/**
 * An album card: its owner, cover, counts, and the current user's flags on it.
 */
public class AlbumModel {
    private int id;
    /**
     * The owner's id is a long, unlike the int album id; MainSetDialog sends it to the follow
     * request.
     */
    private long userId;
    private String nick;
    private String face;
    private boolean hasCertification;
    private String title;
    private String dsc;
    private String url;
    private int browseCount;
    private int thumbCount;
    private boolean thumb;
    /**
     * MainSetDialog reads buy, collect and focus to choose its labels and to hide the buy item.
     */
    private boolean buy;
    private boolean collect;
    private boolean focus;
    private int isVr;
    private int type;
    private int price;

    public int getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public String getFace() {
        return face;
    }

    public boolean isHasCertification() {
        return hasCertification;
    }

    public String getTitle() {
        return title;
    }

    public String getDsc() {
        return dsc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    /**
     * The thumb count and the thumb flag have separate setters, so changing one leaves the other
     * as it was.
     */
    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }

    public boolean isThumb() {
        return thumb;
    }

    public void setThumb(boolean thumb) {
        this.thumb = thumb;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public int getIsVr() {
        return isVr;
    }

    public int getType() {
        return type;
    }

    public int getPrice() {
        return price;
    }
}
