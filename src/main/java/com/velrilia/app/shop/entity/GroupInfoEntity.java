/*
 * Serializable holder for one group record: avatar and nickname strings, int ids, counts, status
 * and end time, and a list of picture strings, each copied in and out by plain accessors.
 */
package com.velrilia.app.shop.entity;

import java.util.List;

/**
 * One group entry in GoodsinfoBean.group_info, serialized with it.
 */
public class GroupInfoEntity implements java.io.Serializable
{
    private String avatar;
    /**
     * Stored as int, so it only covers the int range, unlike the long end_timestamp in
     * GoodsinfoBean.
     */
    private int end_timestamp;
    private int group_id;
    private String nickname;
    private int spell_num;
    /**
     * getSpell_pics returns this list itself; spell_num is a separate int and is not kept equal to
     * the list's size.
     */
    private List<String> spell_pics;
    private int status;

    public String getAvatar()
    {
        return this.avatar;
    }

    public int getEnd_timestamp()
    {
        return this.end_timestamp;
    }

    public int getGroup_id()
    {
        return this.group_id;
    }

    public String getNickname()
    {
        return this.nickname;
    }

    public int getSpell_num()
    {
        return this.spell_num;
    }

    public List<String> getSpell_pics()
    {
        return this.spell_pics;
    }

    public int getStatus()
    {
        return this.status;
    }

    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    public void setEnd_timestamp(int end_timestamp)
    {
        this.end_timestamp = end_timestamp;
    }

    public void setGroup_id(int group_id)
    {
        this.group_id = group_id;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public void setSpell_num(int spell_num)
    {
        this.spell_num = spell_num;
    }

    public void setSpell_pics(List<String> spell_pics)
    {
        this.spell_pics = spell_pics;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }
}
