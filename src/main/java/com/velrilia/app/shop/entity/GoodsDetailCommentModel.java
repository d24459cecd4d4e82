/*
 * Serializable holder for one comment record: its text, author display fields, praise and picture
 * counts, and a list of SubCommentModel replies. Ids arrive as strings; getParentId and getRateId
 * turn them into longs on each call and return 0 when StringUtils.isEmpty is true for the string.
 * The raw string getters stay available for code that needs the original text.
 */
package com.velrilia.app.shop.entity;

import app.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailCommentModel implements Serializable {
    private String content;
    private String created;
    private String headimgurl;
    private int is_praise;
    private String item_spec_desc;
    private String nickname;
    private String parent_id;
    private int praise_num;
    private String rate_id;
    private String rate_pic;
    private int rate_pic_num;
    /**
     * Held by reference, and getSubCommentList returns this same list, so edits made through it
     * change the model; nothing ties sub_num to this list's size.
     */
    private List<SubCommentModel> subCommentList;
    private int sub_num;

    public String getContent() {
        return this.content;
    }

    public String getCreated() {
        return this.created;
    }

    public String getHeadimgurl() {
        return this.headimgurl;
    }

    public int getIs_praise() {
        return this.is_praise;
    }

    public String getItem_spec_desc() {
        return this.item_spec_desc;
    }

    public String getNickname() {
        return this.nickname;
    }

    /**
     * Parses parent_id anew on each call: "42" gives 42, 0 is returned when
     * StringUtils.isEmpty(parent_id) is true, and text that is not a plain long, such as "4a",
     * makes Long.valueOf throw NumberFormatException.
     */
    public long getParentId() {
        return StringUtils.isEmpty(this.parent_id) ? 0 : Long.valueOf(this.parent_id).longValue();
    }

    public String getParent_id() {
        return this.parent_id;
    }

    public int getPraise_num() {
        return this.praise_num;
    }

    /**
     * Applies the getParentId rule to rate_id, so a non-numeric rate_id throws rather than
     * returning 0.
     */
    public long getRateId() {
        return StringUtils.isEmpty(this.rate_id) ? 0 : Long.valueOf(this.rate_id).longValue();
    }

    public String getRate_id() {
        return this.rate_id;
    }

    public String getRate_pic() {
        return this.rate_pic;
    }

    public int getRate_pic_num() {
        return this.rate_pic_num;
    }

    public List<SubCommentModel> getSubCommentList() {
        return this.subCommentList;
    }

    public int getSub_num() {
        return this.sub_num;
    }

    /**
     * True only when is_praise is exactly 1; 0, 2 or any other value yields false.
     */
    public boolean isPraise() {
        return this.is_praise == 1;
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

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public void setItem_spec_desc(String item_spec_desc) {
        this.item_spec_desc = item_spec_desc;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public void setRate_id(String rate_id) {
        this.rate_id = rate_id;
    }

    public void setRate_pic(String rate_pic) {
        this.rate_pic = rate_pic;
    }

    public void setRate_pic_num(int rate_pic_num) {
        this.rate_pic_num = rate_pic_num;
    }

    public void setSubCommentList(List<SubCommentModel> subCommentList) {
        this.subCommentList = subCommentList;
    }

    public void setSub_num(int sub_num) {
        this.sub_num = sub_num;
    }
}
