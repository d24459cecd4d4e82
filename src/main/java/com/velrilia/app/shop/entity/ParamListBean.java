/*
 * Serializable holder for one entry of GoodsDetailEntity's paramList, pairing an attribute id and
 * name with a value id and name.
 */
package com.velrilia.app.shop.entity;

import java.io.Serializable;

public class ParamListBean implements Serializable
{
    /**
     * Ids and names are set independently, so nothing here keeps an id matched to its name; an
     * unset id reads as 0 and an unset name as null.
     */
    private int attribute_id;
    private String attribute_name;
    private int attribute_value_id;
    private String attribute_value_name;

    public int getAttribute_id()
    {
        return this.attribute_id;
    }

    public String getAttribute_name()
    {
        return this.attribute_name;
    }

    public int getAttribute_value_id()
    {
        return this.attribute_value_id;
    }

    public String getAttribute_value_name()
    {
        return this.attribute_value_name;
    }

    public void setAttribute_id(int attribute_id)
    {
        this.attribute_id = attribute_id;
    }

    public void setAttribute_name(String attribute_name)
    {
        this.attribute_name = attribute_name;
    }

    public void setAttribute_value_id(int attribute_value_id)
    {
        this.attribute_value_id = attribute_value_id;
    }

    public void setAttribute_value_name(String attribute_value_name)
    {
        this.attribute_value_name = attribute_value_name;
    }
}
