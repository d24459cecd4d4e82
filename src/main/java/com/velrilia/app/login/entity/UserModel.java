/*
 * Pairs a session token and a numeric uid with an optional UserDetailModel. It is Serializable, so
 * all three can be stored and restored together.
 */
package com.velrilia.app.login.entity;

import java.io.Serializable;

public class UserModel implements Serializable {

    private String token;
    private int uid;

    private UserDetailModel userDetail;

    /**
     * This constructor leaves token null, uid 0 and userDetail null.
     */
    public UserModel() {
    }

    /**
     * This constructor does not set userDetail, which stays null until setUserDetail fills it.
     */
    public UserModel(String token, int uid) {
        this.token = token;
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public int getUid() {
        return uid;
    }

    public UserDetailModel getUserDetail() {
        return userDetail;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserDetail(UserDetailModel userDetail) {
        this.userDetail = userDetail;
    }
}
