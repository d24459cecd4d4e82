/*
 * Starts the app the way the launcher does and checks the bottom tab bar. The launch intent must
 * resolve to MainActivity, the pager must hold three pages, and a tap on a tab must move the pager
 * and recolour the tab labels. The local backend is started inside the test and stopped after it.
 */
package com.velrilia.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void stopBackend() {
        Backend.stop();
    }

    @Test
    public void startsFromTheLauncherWithThreeTabsAndATapSelectsATab() throws Exception {
        // The app's server: the backend stand-in on loopback, at the host setting.
        app.config.AppConfig.setCustomHost(Backend.start(0));
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Confirms the manifest's launcher entry before the activity is built from that same
        // intent.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Runs the work posted during startup, so the first tab state is settled before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // Both colours are read by raw resource id. The selected tab's label must use the first
        // colour, and every other label the second.
        int selected = activity.getResources().getColor(2131100031);
        int normal = activity.getResources().getColor(2131099790);
        TextView home = activity.findViewById(R.id.tv_tab_home);
        TextView yh = activity.findViewById(R.id.tv_tab_yh);
        TextView my = activity.findViewById(R.id.tv_tab_my);

        assertEquals(3, activity.viewPager.getAdapter().getCount());
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(selected, home.getCurrentTextColor());
        assertEquals(normal, my.getCurrentTextColor());

        // The click goes to the v_tab_my view while the colour is read from the tv_tab_my label.
        // The idle lets any posted page change finish before the assertions.
        activity.findViewById(R.id.v_tab_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(selected, my.getCurrentTextColor());
        assertEquals(normal, home.getCurrentTextColor());

        // Moving from tab 2 to tab 1 also checks that the label selected before is set back to the
        // normal colour.
        activity.findViewById(R.id.v_tab_yh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(selected, yh.getCurrentTextColor());
        assertEquals(normal, my.getCurrentTextColor());
    }
}
