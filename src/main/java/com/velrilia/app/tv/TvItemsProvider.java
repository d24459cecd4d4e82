package com.velrilia.app.tv;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of the TV strip (TvFragment). The first commit has no source for them: none are
 * given, so the strip is empty.
 */
public class TvItemsProvider {

    public static List<String> getItems() {
        return new ArrayList<>();
    }
}
