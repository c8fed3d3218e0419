package com.belnorex.frame.model;

/**
 * A user as the server sends it. isMe marks the signed-in user's own account, which carries a
 * token.
 */
public class UserModel {
    private long userId;
    private String nick;
    private String face;
    private String token;
    private boolean isMe;
    private int coin;
    private int signCount;
    private boolean isSign;

    public long getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public String getFace() {
        return face;
    }

    public String getToken() {
        return token;
    }

    public boolean isMe() {
        return isMe;
    }

    public int getCoin() {
        return coin;
    }

    public int getSignCount() {
        return signCount;
    }

    public boolean isSign() {
        return isSign;
    }
}
