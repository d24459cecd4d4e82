/*
 * Getters only. The class is Serializable down to its nested entries, so the whole description can
 * be passed in an Intent or Bundle.
 */
package com.velrilia.app.shop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A goods' service promises, filled from JSON: tags is the one-line summary, list the promises
 * with their explanations.
 */
public class ServiceDescBean implements Serializable {
    private String tags;
    private List<ListBean> list;

    public String getTags() {
        return tags;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The nested entries are Serializable as well; without that, serializing the outer bean with a
     * non-empty list would fail.
     */
    public static class ListBean implements Serializable {
        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
