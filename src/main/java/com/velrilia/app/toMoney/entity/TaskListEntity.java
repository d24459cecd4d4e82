/*
 * Holds a titled group with text title, remark, start_time and end_time, plus a list of ListBean
 * items. Each item carries prize_type, num, prize_type_name, prize_type_pic, prize_fee, icon,
 * title, status, sort and remark. Nothing here parses the time strings, orders items by sort, or
 * checks that start precedes end.
 */
package com.velrilia.app.toMoney.entity;

import java.util.List;

/**
 * No SerializedName names are used; keys must match the field names exactly, including the underscores.
 */
public class TaskListEntity {

    private String title;
    private String remark;
    /**
     * Start and end times are plain text; no format is enforced or parsed here.
     */
    private String start_time;
    private String end_time;
    /**
     * Null until setList or a binding fills it; an empty list and a missing one differ.
     */
    private List<ListBean> list;

    public String getEnd_time() {
        return end_time;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getRemark() {
        return remark;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One entry of the list; its title and remark are separate from the outer class's fields of
     * the same names.
     */
    public static class ListBean {

        /**
         * prize_type is an int code, while prize_type_name and prize_type_pic carry text. The
         * three are set independently, so nothing here keeps the code and its name in step.
         */
        private int prize_type;
        private int num;
        private String prize_type_name;
        private String prize_type_pic;
        private int prize_fee;
        /**
         * Declared as Object, so the value is stored in whatever shape the parser produced, and
         * getIcon returns it unconverted; its runtime type depends on that parser.
         */
        private Object icon;
        private String title;
        /**
         * status is a String, unlike the int fields prize_type and sort.
         */
        private String status;
        /**
         * An int that defaults to 0; nothing here sorts the list by it.
         */
        private int sort;
        private String remark;

        public Object getIcon() {
            return icon;
        }

        public int getNum() {
            return num;
        }

        public int getPrize_fee() {
            return prize_fee;
        }

        public int getPrize_type() {
            return prize_type;
        }

        public String getPrize_type_name() {
            return prize_type_name;
        }

        public String getPrize_type_pic() {
            return prize_type_pic;
        }

        public String getRemark() {
            return remark;
        }

        public int getSort() {
            return sort;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setIcon(Object icon) {
            this.icon = icon;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPrize_fee(int prize_fee) {
            this.prize_fee = prize_fee;
        }

        public void setPrize_type(int prize_type) {
            this.prize_type = prize_type;
        }

        public void setPrize_type_name(String prize_type_name) {
            this.prize_type_name = prize_type_name;
        }

        public void setPrize_type_pic(String prize_type_pic) {
            this.prize_type_pic = prize_type_pic;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
