package com.velrilia.app.toMoney.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String bound by the SerializedName names; getters return null when a key is missing.
 */
public class AliBean implements Serializable {

    @SerializedName("ali_avatar")
    private String aliAvatar;
    @SerializedName("ali_nickname")
    private String aliNickname;
    @SerializedName("ali_user_id")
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
