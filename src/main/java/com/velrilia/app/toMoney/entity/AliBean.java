package com.velrilia.app.toMoney.entity;

import e.h.b.x.c_2;

import java.io.Serializable;

/**
 * Every field is a String bound by the c_2 names; getters return null when a key is missing.
 */
public class AliBean implements Serializable {

    @c_2("ali_avatar")
    private String aliAvatar;
    @c_2("ali_nickname")
    private String aliNickname;
    @c_2("ali_user_id")
    private String aliUserId;

    public String getAliAvatar() {
        return aliAvatar;
    }

    public String getAliNickname() {
        return aliNickname;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliAvatar(String aliAvatar) {
        this.aliAvatar = aliAvatar;
    }

    public void setAliNickname(String aliNickname) {
        this.aliNickname = aliNickname;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }
}
