/*
 * Holds the make-group detail: GroupDataBean bundles the item (ItemDataBean), participant avatars
 * and text lines, and the SpellTextBean list is what MakeGroupAutoPollAdapter cycles through.
 * Unlike GroupDetailEntity, every field here has both a getter and a setter, and ItemDataBean adds
 * intro_html and is_organizer alongside the intro list. No logic is kept here.
 */
package com.velrilia.app.group.entity;

import java.util.List;

public class MakeGroupDetailEntity {

    private GroupDataBean group_data;

    public GroupDataBean getGroup_data() {
        return group_data;
    }

    public void setGroup_data(GroupDataBean group_data) {
        this.group_data = group_data;
    }

    public static class GroupDataBean {

        private ItemDataBean item_data;
        private List<SpellPicsBean> spell_pics;
        /**
         * When handed to MakeGroupAutoPollAdapter this must be non-null and non-empty, since each
         * bind takes the position modulo its size.
         */
        private List<SpellTextBean> spell_text;

        public ItemDataBean getItem_data() {
            return item_data;
        }

        public void setItem_data(ItemDataBean item_data) {
            this.item_data = item_data;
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

        public static class ItemDataBean {

            private int group_id;
            private int item_id;
            private String item_name;
            private String pics;
            /**
             * Stored apart from the intro list; nothing here keeps the two in step.
             */
            private String intro_html;
            private int spell_num;
            private String price;
            /**
             * Kept as a raw int; nothing in this class reads or interprets it.
             */
            private int is_organizer;
            private int end_timestamp;
            private int status;
            private List<String> intro;


            public List<String> getIntro() {
                return intro;
            }

            public void setIntro(List<String> intro) {
                this.intro = intro;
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

            public String getIntro_html() {
                return intro_html;
            }

            public void setIntro_html(String intro_html) {
                this.intro_html = intro_html;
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

            public int getIs_organizer() {
                return is_organizer;
            }

            public void setIs_organizer(int is_organizer) {
                this.is_organizer = is_organizer;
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
         * text goes into the row's spell_text view, and avatar is loaded into avatar_image with
         * default_avatar as the placeholder.
         */
        public static class SpellTextBean {

            private String avatar;
            private String text;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
