/*
 * Supplies the list for the strip's items.
 */
package com.velrilia.app.tv;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the items of TvFragment's horizontal strip (one String each, which TvItemHolder
 * binds to nothing). The first commit gives no source for them, no entity, API call or resource,
 * so the list is empty.
 */
public class TvItemsProvider {

    /**
     * Gives a new, empty ArrayList on every call, so a caller may add to it without touching
     * another caller's list.
     */
    public static List<String> getItems() {
        return new ArrayList<>();
    }
}
