/*
 * Serializable aggregate for a goods detail response: it nests a GoodsinfoBean, parameter, spec
 * and bundled-item lists, plus profit and service objects, and adds plain strings. Java
 * serialization of an instance walks all these references, so each nested type must itself be
 * serializable for writeObject to succeed.
 */
package com.velrilia.app.shop.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailEntity implements Serializable {
    private String active;
    private String address_error_msg;
    /**
     * List getters return the stored references, not copies, so callers share them with this
     * entity.
     */
    private List<PackSingleGoodsBean> bigItemsList;
    private String desc;
    private GoodsinfoBean goodsinfo;
    private List<ParamListBean> paramList;
    private ProfitInfo profitInfo;
    private ServiceDescBean serviceDesc;
    /**
     * Two-level list: each inner list is its own group of SpecListBean entries, and inner lists
     * may differ in length or be empty.
     */
    private List<List<SpecListBean>> specList;
    private List<SpecListRelBean> specListRel;

    public String getActive() {
        return active;
    }

    public String getAddress_error_msg() {
        return address_error_msg;
    }

    public List<PackSingleGoodsBean> getBigItemsList() {
        return bigItemsList;
    }

    public String getDesc() {
        return desc;
    }

    public GoodsinfoBean getGoodsinfo() {
        return this.goodsinfo;
    }

    public List<ParamListBean> getParamList() {
        return paramList;
    }

    /**
     * Reads the same field as getProfitInfoEntity; with setProfitInfoEntity as the only setter,
     * accessor-based mapping sees profitInfo as read-only and profitInfoEntity as read-write, both
     * over one value.
     */
    public ProfitInfo getProfitInfo() {
        return profitInfo;
    }

    public ProfitInfo getProfitInfoEntity() {
        return profitInfo;
    }

    public ServiceDescBean getServiceDesc() {
        return serviceDesc;
    }

    public List<List<SpecListBean>> getSpecList() {
        return specList;
    }

    public List<SpecListRelBean> getSpecListRel() {
        return specListRel;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setAddress_error_msg(String address_error_msg) {
        this.address_error_msg = address_error_msg;
    }

    public void setBigItemsList(List<PackSingleGoodsBean> bigItemsList) {
        this.bigItemsList = bigItemsList;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGoodsinfo(GoodsinfoBean goodsinfo) {
        this.goodsinfo = goodsinfo;
    }

    public void setParamList(List<ParamListBean> paramList) {
        this.paramList = paramList;
    }

    public void setProfitInfoEntity(ProfitInfo profitInfo) {
        this.profitInfo = profitInfo;
    }

    public void setServiceDesc(ServiceDescBean serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public void setSpecList(List<List<SpecListBean>> specList) {
        this.specList = specList;
    }

    public void setSpecListRel(List<SpecListRelBean> specListRel) {
        this.specListRel = specListRel;
    }
}
