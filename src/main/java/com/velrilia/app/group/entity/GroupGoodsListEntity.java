/*
 * Holds one group's summary: an avatar, a nickname, the group id, end time, status and participant
 * pictures, with plain accessors and no logic.
 */
package com.velrilia.app.group.entity;

import java.util.List;

public class GroupGoodsListEntity {

    private String avatar;
    private String nickname;
    private int group_id;
    private int end_timestamp;
    private int status;
    /**
     * Plain strings here, while GroupListEntity and the detail entities wrap each avatar in a
     * SpellPicsBean.
     */
    private List<String> spell_pics;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getEnd_timestamp() {
        return end_timestamp;
    }

    public void setEnd_timestamp(int end_timestamp) {
        this.end_timestamp = end_timestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getSpell_pics() {
        return spell_pics;
    }

    public void setSpell_pics(List<String> spell_pics) {
        this.spell_pics = spell_pics;
    }
}
