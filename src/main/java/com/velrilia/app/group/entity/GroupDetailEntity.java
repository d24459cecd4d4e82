/*
 * Holds a group detail response: one GroupDataBean wraps the item (ItemDataBean), the participant
 * avatars, text-and-avatar lines, and lists of failed and successful users. Each type only stores
 * fields behind accessors and has no logic.
 */
package com.velrilia.app.group.entity;

import java.util.List;

public class GroupDetailEntity {

    /**
     * Stays null until set, so callers must check it before reaching nested values.
     */
    private GroupDataBean group_data;

    public GroupDataBean getGroup_data() {
        return group_data;
    }

    public void setGroup_data(GroupDataBean group_data) {
        this.group_data = group_data;
    }

    public static class GroupDataBean {

        /**
         * Has a getter but no setter in this class, so only code that writes the field directly
         * can fill it.
         */
        private ItemDataBean item_data;
        private List<SpellPicsBean> spell_pics;
        private List<SpellTextBean> spell_text;
        /**
         * FailUserentity and SuccessUserEntity both expose getAvatar and getNickname, but they are
         * separate types, and a list of one cannot be used as a list of the other.
         */
        private List<FailUserentity> fail_user;

        private List<SuccessUserEntity> success_user;

        public ItemDataBean getItem_data() {
            return item_data;
        }

        public List<SuccessUserEntity> getSuccess_user() {
            return success_user;
        }

        public void setSuccess_user(List<SuccessUserEntity> success_user) {
            this.success_user = success_user;
        }

        public List<SpellPicsBean> getSpell_pics() {
            return spell_pics;
        }

        public void setSpell_pics(List<SpellPicsBean> spell_pics) {
            this.spell_pics = spell_pics;
        }

        public List<SpellTextBean> getSpell_text() {
            return spell_text;
        }

        public void setSpell_text(List<SpellTextBean> spell_text) {
            this.spell_text = spell_text;
        }

        public List<FailUserentity> getFail_user() {
            return fail_user;
        }

        public void setFail_user(List<FailUserentity> fail_user) {
            this.fail_user = fail_user;
        }

        public static class ItemDataBean {

            private int group_id;
            private int item_id;
            private String item_name;
            private String pics;
            /**
             * Like item_data above, intro has a getter but no setter.
             */
            private List<String> intro;

            private int spell_num;
            private String price;
            private int end_timestamp;
            private int status;

            /**
             * getId and setId read and write group_id, so they always agree with getGroup_id and
             * setGroup_id.
             */
            public int getId() {
                return group_id;
            }

            public void setId(int group_id) {
                this.group_id = group_id;
            }

            public int getGroup_id() {
                return group_id;
            }

            public void setGroup_id(int group_id) {
                this.group_id = group_id;
            }

            public int getItem_id() {
                return item_id;
            }

            public void setItem_id(int item_id) {
                this.item_id = item_id;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getPics() {
                return pics;
            }

            public void setPics(String pics) {
                this.pics = pics;
            }

            public List<String> getIntro() {
                return intro;
            }

            public int getSpell_num() {
                return spell_num;
            }

            public void setSpell_num(int spell_num) {
                this.spell_num = spell_num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getEnd_timestamp() {
                return end_timestamp;
            }

            public void setEnd_timestamp(int end_timestamp) {
                this.end_timestamp = end_timestamp;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Same shape as the SpellPicsBean types in GroupListEntity and MakeGroupDetailEntity, but
         * a distinct class, so their lists cannot be swapped.
         */
        public static class SpellPicsBean {

            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * Same fields as MakeGroupDetailEntity.GroupDataBean.SpellTextBean, which
         * MakeGroupAutoPollAdapter shows, but the two types are not assignable to each other.
         */
        public static class SpellTextBean {

            private String text;
            private String avatar;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * getNickname and setNickname read and write the mobile field; no accessor is named after
         * mobile.
         */
        public static class SuccessUserEntity {

            private String avatar;
            private String mobile;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return mobile;
            }

            public void setNickname(String mobile) {
                this.mobile = mobile;
            }
        }

        /**
         * Unlike SuccessUserEntity, the nickname accessors here use a field of their own name.
         */
        public static class FailUserentity {

            private String avatar;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

    }
}
