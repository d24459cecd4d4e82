/*
 * Models a two-level category tree: each TypeEntity has a category id, a title, a select flag and
 * a list of ListBean children, and each child has its own id, title and check flag. The flags are
 * stored, not derived, so selecting a parent never marks or clears its children.
 */
package com.velrilia.app.barter.entity;

import java.util.List;

public class TypeEntity {
    private int category_id;
    /**
     * Starts as null, not empty; the setter keeps the given list itself, so later changes to it
     * are visible through getList.
     */
    private List<ListBean> list;
    private boolean select;
    private String title;

    public static class ListBean {
        private int category_id;
        private boolean check;
        private String title;

        public int getCategory_id() {
            return this.category_id;
        }

        public boolean getCheck() {
            return this.check;
        }

        public String getTitle() {
            return this.title;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public int getCategory_id() {
        return this.category_id;
    }

    public List<ListBean> getList() {
        return this.list;
    }

    public boolean getSelect() {
        return this.select;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
