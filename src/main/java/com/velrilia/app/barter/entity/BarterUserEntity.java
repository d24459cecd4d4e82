package com.velrilia.app.barter.entity;

/**
 * The shop_info object of a category tab page. No caller reads its fields, so none are declared;
 * Gson skips the keys it does not know.
 */
public class BarterUserEntity {
}
