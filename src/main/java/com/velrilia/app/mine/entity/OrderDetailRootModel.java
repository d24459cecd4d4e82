/*
 * Bundles the pieces of one order detail: an OrderDetailBean, an AddressBean, a ReceiptItemEntity
 * invoice, a RedPacketEntity and a list of ItemInfoBean lines. Each is stored and returned as
 * given, with no copy or null check.
 */
package com.velrilia.app.mine.entity;

import java.io.Serializable;
import java.util.List;

public class OrderDetailRootModel implements Serializable {

    private OrderDetailBean orderDetail;

    private AddressBean address;

    private ReceiptItemEntity invoice;
    private RedPacketEntity red_packet;
    /**
     * getItemInfo returns this same list object, so callers share it; it is null until set, which
     * callers must tell apart from an empty list.
     */
    private List<ItemInfoBean> itemInfo;

    public AddressBean getAddress() {
        return address;
    }

    public ReceiptItemEntity getInvoice() {
        return invoice;
    }

    public List<ItemInfoBean> getItemInfo() {
        return itemInfo;
    }

    public OrderDetailBean getOrderDetail() {
        return orderDetail;
    }

    public RedPacketEntity getRed_packet() {
        return red_packet;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public void setInvoice(ReceiptItemEntity invoice) {
        this.invoice = invoice;
    }

    public void setItemInfo(List<ItemInfoBean> itemInfo) {
        this.itemInfo = itemInfo;
    }

    public void setOrderDetail(OrderDetailBean orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setRed_packet(RedPacketEntity red_packet) {
        this.red_packet = red_packet;
    }
}
