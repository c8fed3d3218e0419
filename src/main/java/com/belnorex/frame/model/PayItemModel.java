package com.belnorex.frame.model;

/**
 * A recharge option. chose is the screen's own selection, not sent by the server.
 */
public class PayItemModel {
    private String iconUrl;
    private String title;
    private String dsc;
    private String price;
    private int firstCharge;
    private boolean chose;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDsc() {
        return dsc;
    }

    public String getPrice() {
        return price;
    }

    public int getFirstCharge() {
        return firstCharge;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }
}
