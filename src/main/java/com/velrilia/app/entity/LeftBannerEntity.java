/*
 * Holds a banner block with block-level ids, desc, icon_url, type and ui_type, plus a list of
 * ListBean entries. Each entry pairs an image with a title, link strings and an item id. All
 * fields are mutable and unvalidated and start at 0 or null, and list is stored and returned by
 * reference.
 */
package com.velrilia.app.entity;

import java.util.List;

public class LeftBannerEntity {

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
     * A banner entry carries url and unionurl strings and an item_id. Nothing here chooses between
     * them or requires any of them to be set, so an entry with all three unset keeps null, null
     * and 0.
     */
    public static class ListBean {
        private String img_url;
        private String title;
        private String url;
        private int item_id;
        /**
         * Typed as Object, so its runtime type depends on whatever was stored; cast only after
         * checking it.
         */
        private Object more_type;
        private String unionurl;

        public String getImg_url() {
            return img_url;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getItem_id() {
            return item_id;
        }

        public Object getMore_type() {
            return more_type;
        }

        public String getUnionurl() {
            return unionurl;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setItem_id(int item_id) {
            this.item_id = item_id;
        }

        public void setMore_type(Object more_type) {
            this.more_type = more_type;
        }

        public void setUnionurl(String unionurl) {
            this.unionurl = unionurl;
        }
    }
}
