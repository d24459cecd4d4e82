/*
 * Has only a getter; nothing in the class sets word.
 */
package com.velrilia.app.home.entity;

/**
 * One search word of the history or discovery lists, filled from JSON.
 */
public class SearchTagEntity {
    private String word;

    public String getWord() {
        return word;
    }
}
