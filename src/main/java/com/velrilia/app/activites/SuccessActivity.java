/*
 * Shows a screen with a JzvdStd video player set up for the URL in the static videoUrl field.
 */
package com.velrilia.app.activites;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velrilia.app.R;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

public class SuccessActivity extends AppCompatActivity {

    /**
     * Read only once, in onCreate, so it must hold the URL before the activity starts.
     */
    public static String videoUrl;
    public JzvdStd videoPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        videoPlayer = (JzvdStd) findViewById(R.id.player);
        // Sets up the player in normal, non-fullscreen mode with a fixed title string.
        videoPlayer.setUp(videoUrl, "null", Jzvd.SCREEN_NORMAL);
    }
}
