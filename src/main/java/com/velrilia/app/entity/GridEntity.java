/*
 * Holds a grid component: its id, description, icon URL, String type and int ui_type, plus a list
 * of ListBean cells. Each cell has an id, pics, target, title and pageid. The list field is null
 * until setList is called and is stored and returned by reference. Callers must check it for null,
 * and any edit made through getList changes this entity's cells.
 */
package com.velrilia.app.entity;

import java.util.List;

public class GridEntity {

    private int component_id;
    private String desc;
    private String icon_url;
    private String type;
    private int ui_type;
    private List<ListBean> list;

    public int getComponent_id() {
        return component_id;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getType() {
        return type;
    }

    public int getUi_type() {
        return ui_type;
    }

    /**
     * Returns the stored list itself rather than a copy; it may be null or empty, and the class
     * imposes no size or order on it.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setComponent_id(int component_id) {
        this.component_id = component_id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUi_type(int ui_type) {
        this.ui_type = ui_type;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so cells can be built on their own as new GridEntity.ListBean() before
     * being put into a list.
     */
    public static class ListBean {

        private int id;
        private String pics;
        private int target;
        private String title;
        private int pageid;

        public int getId() {
            return id;
        }

        public String getPics() {
            return pics;
        }

        public int getTarget() {
            return target;
        }

        public String getTitle() {
            return title;
        }

        public int getPageid() {
            return pageid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPageid(int pageid) {
            this.pageid = pageid;
        }
    }
}
