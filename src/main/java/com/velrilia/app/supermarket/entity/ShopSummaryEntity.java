/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.velrilia.app.supermarket.entity;

public class ShopSummaryEntity {
}
