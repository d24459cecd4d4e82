/*
 * Plain holder for one point record: ids, a short and a full address string, contact number, code,
 * coordinate and accuracy strings and a visibility int. It does not implement Serializable, so
 * Java serialization rejects it; all data moves through the plain accessors, which neither
 * validate nor convert.
 */
package com.velrilia.app.shop.entity;

public class OwnAddressEntity
{
    private String brief_address;
    private int distributor_id;
    private int id;
    private int item_id;
    private String point_accuracy;
    private String point_address;
    /**
     * point_code is an int, so a code with leading zeros such as 0123 is stored as 123 and loses
     * them.
     */
    private int point_code;
    /**
     * point_latitude and point_accuracy are strings; callers must parse them, e.g. with
     * Double.parseDouble, which throws NumberFormatException on non-numeric text.
     */
    private String point_latitude;
    private String point_mobile;
    private int self_id;
    /**
     * visible is a raw int with no boolean helper; the class gives no meaning to its values.
     */
    private int visible;

    public String getBrief_address()
    {
        return this.brief_address;
    }

    public int getDistributor_id()
    {
        return this.distributor_id;
    }

    public int getId()
    {
        return this.id;
    }

    public int getItem_id()
    {
        return this.item_id;
    }

    public String getPoint_accuracy()
    {
        return this.point_accuracy;
    }

    public String getPoint_address()
    {
        return this.point_address;
    }

    public int getPoint_code()
    {
        return this.point_code;
    }

    public String getPoint_latitude()
    {
        return this.point_latitude;
    }

    public String getPoint_mobile()
    {
        return this.point_mobile;
    }

    public int getSelf_id()
    {
        return this.self_id;
    }

    public int getVisible()
    {
        return this.visible;
    }

    public void setBrief_address(String brief_address)
    {
        this.brief_address = brief_address;
    }

    public void setDistributor_id(int distributor_id)
    {
        this.distributor_id = distributor_id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setItem_id(int item_id)
    {
        this.item_id = item_id;
    }

    public void setPoint_accuracy(String point_accuracy)
    {
        this.point_accuracy = point_accuracy;
    }

    public void setPoint_address(String point_address)
    {
        this.point_address = point_address;
    }

    public void setPoint_code(int point_code)
    {
        this.point_code = point_code;
    }

    public void setPoint_latitude(String point_latitude)
    {
        this.point_latitude = point_latitude;
    }

    public void setPoint_mobile(String point_mobile)
    {
        this.point_mobile = point_mobile;
    }

    public void setSelf_id(int self_id)
    {
        this.self_id = self_id;
    }

    public void setVisible(int visible)
    {
        this.visible = visible;
    }
}
