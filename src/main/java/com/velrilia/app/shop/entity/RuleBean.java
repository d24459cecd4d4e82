/*
 * Mirrors a status plus a list of text entries, with getters only. Unlike most beans here, it is
 * not Serializable.
 */
package com.velrilia.app.shop.entity;

import java.util.List;

/**
 * Rule texts (api code=get.withdrawal_assistanc, by type); the first entry's text is shown.
 */
public class RuleBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
