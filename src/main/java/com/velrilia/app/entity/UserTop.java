/*
 * Holds one category entry, with private fields behind getters and setters plus three public
 * fields that are written directly.
 */
package com.velrilia.app.entity;

public class UserTop {

    private int category_id;
    private String category_name;
    private int page_id;
    private String success;

    /**
     * position starts at -1, not 0, so a fresh object differs from one placed at index 0.
     */
    public int position = -1;
    public boolean isSelected;//是否选中
    public String bigSortName;//大分类名字
    public int getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getPage_id() {
        return page_id;
    }

    public String getSuccess() {
        return success;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setPage_id(int page_id) {
        this.page_id = page_id;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
