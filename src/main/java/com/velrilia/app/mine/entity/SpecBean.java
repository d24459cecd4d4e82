/*
 * Pairs two lists of shop types: specList, a list of lists of SpecListBean, and a flat
 * specListRel. Both start null, and each getter returns the stored list itself, so changes made
 * through it show up here.
 */
package com.velrilia.app.mine.entity;

import com.velrilia.app.shop.entity.SpecListBean;
import com.velrilia.app.shop.entity.SpecListRelBean;

import java.io.Serializable;
import java.util.List;

public class SpecBean implements Serializable {

    private List<List<SpecListBean>> specList;
    private List<SpecListRelBean> specListRel;

    public List<List<SpecListBean>> getSpecList() {
        return specList;
    }

    public void setSpecList(List<List<SpecListBean>> specList) {
        this.specList = specList;
    }

    public List<SpecListRelBean> getSpecListRel() {
        return specListRel;
    }

    public void setSpecListRel(List<SpecListRelBean> specListRel) {
        this.specListRel = specListRel;
    }
}
