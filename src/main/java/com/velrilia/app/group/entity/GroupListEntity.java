/*
 * One row of data for GroupListAdatper. Status 1 selects the open layout, spell_num drives the
 * headcount, percent label and bar width, end_timestamp seeds the countdown, and spell_pics fills
 * the avatar row for every other status.
 */
package com.velrilia.app.group.entity;

import java.util.List;

public class GroupListEntity {

    private int group_id;
    /**
     * A String here, passed unchanged to onGroupClick, while group_id is an int that the adapter
     * turns into a string.
     */
    private String item_id;
    private String item_name;
    private String pics;
    /**
     * Above 10 fills the bar proportionally; 1 to 10 gets a fixed 13 segments, and 0 or less no
     * fill.
     */
    private int spell_num;
    private String price;
    private int status;
    /**
     * startCountdown multiplies this by 1000 and counts it down as seconds remaining; 0 or less
     * shows 00:00:00 at once.
     */
    private int end_timestamp;
    private List<SpellPicsBean> spell_pics;

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public int getSpell_num() {
        return spell_num;
    }

    public void setSpell_num(int spell_num) {
        this.spell_num = spell_num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getEnd_timestamp() {
        return end_timestamp;
    }

    public void setEnd_timestamp(int end_timestamp) {
        this.end_timestamp = end_timestamp;
    }

    public List<SpellPicsBean> getSpell_pics() {
        return spell_pics;
    }

    public void setSpell_pics(List<SpellPicsBean> spell_pics) {
        this.spell_pics = spell_pics;
    }

    /**
     * Its avatar is loaded into an 18 dp circular view, with default_avatar as the placeholder.
     */
    public static class SpellPicsBean {

        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
