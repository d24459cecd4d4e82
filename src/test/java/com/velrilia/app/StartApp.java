/*
 * Starts the app the way a device launch would and saves its first screen as a PNG. It starts the
 * local backend, resolves the launcher intent and builds whatever activity class the manifest
 * names. It then idles the main looper for about three seconds so backend replies are applied,
 * lays the window out at 1080x1920 and draws it into a bitmap. The qualifiers give a 360x640 dp
 * screen at xxhdpi (3x), which is 1080x1920 pixels, the same as the layout size.
 */
package com.velrilia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.backend.Backend;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (`mvn -Dtest=StartApp test`): the Application starts, then the launcher
 * activity from the launcher intent, as Android would; its window is laid out at 1080x1920 and
 * drawn into target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @After
    public void stopBackend() {
        // Stopping the backend in @After frees it even when the test fails.
        Backend.stop();
    }

    @Test
    public void start() throws Exception {
        // The app's server: the backend stand-in on loopback, at the host setting.
        app.config.AppConfig.setCustomHost(Backend.start(0));
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest, not from the code, so the screenshot follows the
        // launcher entry. asSubclass throws if that class is not an Activity.
        Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        // The first screen's requests to the backend come back on the main looper.
        for (int i = 0; i < 120; i++) {
            // 120 rounds with a 25 ms sleep each come to roughly three seconds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        View decor = activity.getWindow().getDecorView();
        // EXACTLY specs fix the decor at the full pixel size, so the drawing fills the 1080x1920
        // bitmap.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        // mkdirs creates the target directory when it is missing, since the stream cannot be
        // opened without it.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        // Prints the absolute path so the file can be found from the test output.
        System.out.println("start screenshot: " + out.getAbsolutePath());
    }
}
