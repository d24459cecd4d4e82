package com.velrilia.app.entity;

/**
 * Reply of api/getShopInfo; no caller reads its fields.
 */
public class LocationBean {
}
