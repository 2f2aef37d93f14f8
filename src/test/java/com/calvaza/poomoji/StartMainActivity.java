/*
 * Not a check but a way to picture the app: the launcher activity is found through the package
 * manager rather than by name, so whichever activity the manifest marks MAIN and LAUNCHER is the
 * one drawn. After setup the main looper runs for a second, then the window's decor view is drawn
 * into a bitmap that is written out as a PNG.
 */
package com.calvaza.poomoji;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does, under Robolectric, and writes a PNG of its window to
 * target/main-activity.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMainActivity {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity gives null when no activity carries the MAIN and LAUNCHER filter for
        // this package, and the next line then throws NullPointerException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0);
        // Makes the launch intent explicit before it is handed to the built activity, so
        // getIntent() there sees the same intent a launcher would send.
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Class<?> activityClass = Class.forName(info.activityInfo.name);
        View window = Robolectric.buildActivity(activityClass.asSubclass(android.app.Activity.class), launch)
                .setup().get().getWindow().getDecorView();
        // Advances the main looper's clock by one second, running messages posted now and those
        // due within that second, so layout and short delayed work finish before drawing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        // The width and height come from the decor view after setup; createBitmap throws
        // IllegalArgumentException if either is zero.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // Resolved against the working directory; the target folder must already exist, because
        // FileOutputStream creates no folders.
        File png = new File("target/main-activity.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of MainActivity: " + png);
    }
}
