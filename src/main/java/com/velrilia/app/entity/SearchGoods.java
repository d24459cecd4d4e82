/*
 * Holds only the word text, read only; it is null if the key is absent.
 */
package com.velrilia.app.entity;

/**
 * One search word of the old search page's history and discovery tags, filled from JSON.
 */
public class SearchGoods {
    private String word;

    public String getWord() {
        return word;
    }
}
