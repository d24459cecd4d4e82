/*
 * Serializable record with card and user ids, type and title strings, cost and discount ints,
 * counts and limits, two pairs of long dates and a selection flag. Accessors copy values in and
 * out with no checks, so the bean keeps whatever a mapper or caller sets. isSelected and
 * setSelected are the only accessors whose names differ from their field's, and category_id is the
 * only field without a fixed type.
 */
package com.velrilia.app.shop.entity;

import java.io.Serializable;

public class KaquanListBean implements Serializable
{
    /**
     * begin_date/end_date and ud_begin_date/ud_end_date are two separate long pairs; nothing here
     * checks that either begin value precedes its end value or relates one pair to the other.
     */
    private long begin_date;
    private String brand_ids;
    /**
     * can_use_num, count, count_user, quantity and get_limit are separate counters, and nothing
     * here compares or updates one from another.
     */
    private int can_use_num;
    private int card_id;
    private String card_type;
    /**
     * Declared as Object, so it holds whatever value is set, whether a number, a string, a list or
     * null; callers must test its runtime type before casting, or a ClassCastException follows.
     */
    private Object category_id;
    private int cid;
    private int count;
    private int count_user;
    private String date_type;
    private int discount;
    private long end_date;
    private int fixed_term;
    private int get_limit;
    /**
     * Accessed through isSelected and setSelected, so accessor-based mapping knows it as selected
     * while field-based mapping uses is_selected; a new bean reports false until setSelected(true)
     * is called.
     */
    private boolean is_selected;
    /**
     * least_cost, most_cost, reduce_cost and discount are independent ints; this class applies
     * none of them to a price.
     */
    private int least_cost;
    private int most_cost;
    private int quantity;
    private String receive;
    private int reduce_cost;
    private int status;
    private int tag_id;
    /**
     * tag_ids and brand_ids are single strings while tag_id is an int; splitting the string forms
     * is left to callers.
     */
    private String tag_ids;
    /**
     * time_limit and date_type are strings kept apart from the long date fields; nothing here
     * derives one from the other.
     */
    private String time_limit;
    private String title;
    private long ud_begin_date;
    private long ud_end_date;
    private int use_bound;
    /**
     * user_card_id, user_id, card_id and cid are ints that default to 0 when never set, so 0
     * cannot be told apart from a missing value.
     */
    private int user_card_id;
    private int user_id;

    public long getBegin_date()
    {
        return this.begin_date;
    }

    public String getBrand_ids()
    {
        return this.brand_ids;
    }

    public int getCan_use_num()
    {
        return this.can_use_num;
    }

    public int getCard_id()
    {
        return this.card_id;
    }

    public String getCard_type()
    {
        return this.card_type;
    }

    public Object getCategory_id()
    {
        return this.category_id;
    }

    public int getCid()
    {
        return this.cid;
    }

    public int getCount()
    {
        return this.count;
    }

    public int getCount_user()
    {
        return this.count_user;
    }

    public String getDate_type()
    {
        return this.date_type;
    }

    public int getDiscount()
    {
        return this.discount;
    }

    public long getEnd_date()
    {
        return this.end_date;
    }

    public int getFixed_term()
    {
        return this.fixed_term;
    }

    public int getGet_limit()
    {
        return this.get_limit;
    }

    public int getLeast_cost()
    {
        return this.least_cost;
    }

    public int getMost_cost()
    {
        return this.most_cost;
    }

    public int getQuantity()
    {
        return this.quantity;
    }

    public String getReceive()
    {
        return this.receive;
    }

    public int getReduce_cost()
    {
        return this.reduce_cost;
    }

    public int getStatus()
    {
        return this.status;
    }

    public int getTag_id()
    {
        return this.tag_id;
    }

    public String getTag_ids()
    {
        return this.tag_ids;
    }

    public String getTime_limit()
    {
        return this.time_limit;
    }

    public String getTitle()
    {
        return this.title;
    }

    public long getUd_begin_date()
    {
        return this.ud_begin_date;
    }

    public long getUd_end_date()
    {
        return this.ud_end_date;
    }

    public int getUse_bound()
    {
        return this.use_bound;
    }

    public int getUser_card_id()
    {
        return this.user_card_id;
    }

    public int getUser_id()
    {
        return this.user_id;
    }

    public boolean isSelected()
    {
        return this.is_selected;
    }

    public void setBegin_date(long begin_date)
    {
        this.begin_date = begin_date;
    }

    public void setBrand_ids(String brand_ids)
    {
        this.brand_ids = brand_ids;
    }

    public void setCan_use_num(int can_use_num)
    {
        this.can_use_num = can_use_num;
    }

    public void setCard_id(int card_id)
    {
        this.card_id = card_id;
    }

    public void setCard_type(String card_type)
    {
        this.card_type = card_type;
    }

    public void setCategory_id(Object category_id)
    {
        this.category_id = category_id;
    }

    public void setCid(int cid)
    {
        this.cid = cid;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setCount_user(int count_user)
    {
        this.count_user = count_user;
    }

    public void setDate_type(String date_type)
    {
        this.date_type = date_type;
    }

    public void setDiscount(int discount)
    {
        this.discount = discount;
    }

    public void setEnd_date(long end_date)
    {
        this.end_date = end_date;
    }

    public void setFixed_term(int fixed_term)
    {
        this.fixed_term = fixed_term;
    }

    public void setGet_limit(int get_limit)
    {
        this.get_limit = get_limit;
    }

    public void setLeast_cost(int least_cost)
    {
        this.least_cost = least_cost;
    }

    public void setMost_cost(int most_cost)
    {
        this.most_cost = most_cost;
    }

    public void setQuantity(int quantity)
    {
        this.quantity = quantity;
    }

    public void setReceive(String receive)
    {
        this.receive = receive;
    }

    public void setReduce_cost(int reduce_cost)
    {
        this.reduce_cost = reduce_cost;
    }

    public void setSelected(boolean is_selected)
    {
        this.is_selected = is_selected;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setTag_id(int tag_id)
    {
        this.tag_id = tag_id;
    }

    public void setTag_ids(String tag_ids)
    {
        this.tag_ids = tag_ids;
    }

    public void setTime_limit(String time_limit)
    {
        this.time_limit = time_limit;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setUd_begin_date(long ud_begin_date)
    {
        this.ud_begin_date = ud_begin_date;
    }

    public void setUd_end_date(long ud_end_date)
    {
        this.ud_end_date = ud_end_date;
    }

    public void setUse_bound(int use_bound)
    {
        this.use_bound = use_bound;
    }

    public void setUser_card_id(int user_card_id)
    {
        this.user_card_id = user_card_id;
    }

    public void setUser_id(int user_id)
    {
        this.user_id = user_id;
    }
}
