/*
 * The fields are public, so callers read id and name directly.
 */
package com.velrilia.app.barter.entity;

/**
 * One merchant industry from exchange/industry, filled from JSON.
 */
public class IndustryEntity {
    public int id;
    public String name;
}
