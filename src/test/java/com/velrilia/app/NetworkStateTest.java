/*
 * Drives MainActivity's connectivity handling by changing the shadow ConnectivityManager and then
 * sending the connectivity broadcast by hand. The main looper is idled after each broadcast so the
 * receiver has run before the dialog is checked. Before each test a local backend is started and
 * the API client is pointed at it.
 */
package com.velrilia.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.velrilia.app.dialog.DisconnectedDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.backend.Backend;
import app.net.ApiClient;

/**
 * The screen in front hears network changes: losing the network shows DisconnectedDialog, getting
 * it back dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateTest {

    @Before
    public void setUp() throws Exception {
        app.config.AppConfig.setCustomHost(Backend.start(0));
        ApiClient.getInstance().initApiService();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void losingTheNetworkShowsTheDialogAndGettingItBackDismissesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Both calls are needed, so the activity sees neither a network list nor an active
        // network.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is kept in a local variable because the activity field is cleared on
        // dismissal, as the last assertion shows.
        DisconnectedDialog dialog = main.disconnectedDialog;
        assertTrue(dialog.isShowing());

        // A connected Wi-Fi network info restores connectivity for the next broadcast.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(main.disconnectedDialog);
    }
}
