/*
 * order_id is a string here, while PayOrderBean holds its order_id as a long. This bean is not
 * Serializable.
 */
package com.velrilia.app.shop.entity;

/**
 * The answer to submitting an order, filled from JSON: data holds the new order's id.
 */
public class SubmitorderBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
