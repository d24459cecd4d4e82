/*
 * One reply under a comment. Every field is a string, created included, so no date parsing happens
 * here. The setters allow building a reply without JSON, and Serializable lets it travel in an
 * Intent.
 */
package com.velrilia.app.shop.entity;

/**
 * Filled from JSON; the field names are the keys.
 */
public class SubCommentModel implements java.io.Serializable {
    private String content;
    private String nickname;
    private String created;
    private String headimgurl;
    /**
     * parent_id and rate_id are strings too, so they are set as text, not as numbers.
     */
    private String parent_id;
    private String rate_id;

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreated() {
        return created;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setRate_id(String rate_id) {
        this.rate_id = rate_id;
    }
}
