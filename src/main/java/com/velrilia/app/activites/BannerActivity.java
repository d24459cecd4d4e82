/*
 * Opens a banner's component page by filling KillActivity's shared entry URL and title, then
 * starting this subclass.
 */
package com.velrilia.app.activites;

import android.app.Activity;
import android.content.Intent;

import app.net.ApiUrls;

/**
 * The page a home banner opens: the component page with the banner's page id, shown as
 * KillActivity shows a component page, under the banner's title.
 */
public class BannerActivity extends KillActivity {

    public static void start(Activity activity, Integer pageId, String title) {
        if (activity == null) return;
        // Puts the banner's page id into the template's "id=1", e.g. pageId 7 gives "id=7".
        KillActivity.entryUrl = ApiUrls.COMPONENT_LIST_URL.replace("id=1", "id=" + pageId);
        // Both values are static fields, so they must be set before the screen starts and stay set
        // for later screens that read them.
        KillActivity.pageTitle = title;
        activity.startActivity(new Intent(activity, BannerActivity.class));
    }
}
