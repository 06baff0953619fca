/*
 * Boots the app under Robolectric against a local backend and walks it from the launcher screen to
 * whichever Activity comes next. It then dumps the visible view tree to stdout and renders the
 * decor view into a PNG. The server is stopped in a finally block, so it stops even when a step
 * throws.
 */
package com.dranolix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.Server;

/**
 * Starts the app as the host does (not a test: Surefire runs only *Test classes):
 * {@code mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dscreenshot=target/screen.png]}.
 * The backend replacement runs on a loopback port, the launcher Activity starts, SplashActivity goes
 * on to HomeActivity, and the visible screen is printed (views, ids, texts) and saved as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Server server = AppHost.startServer();
        try {
            Activity splash = AppHost.launch();
            AppHost.settle(2000);
            // The virtual clock moves six seconds so the splash screen's delayed step can fire.
            // next may still return null, in which case the splash itself is dumped.
            AppHost.advance(Duration.ofSeconds(6));
            Activity home = AppHost.next(splash);
            Activity shown = home != null ? home : splash;
            AppHost.settle(2000);
            View root = shown.getWindow().getDecorView();
            System.out.println("== " + shown.getClass().getName());
            print(root, "");
            File png = new File(System.getProperty("screenshot", "target/screenshot.png"));
            // The bitmap takes the decor view's laid-out size. If the settle steps left the view
            // unmeasured, a zero width or height makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The parent comes from the absolute file because a bare relative name such as
            // screen.png has no parent, and getParentFile would return null.
            png.getAbsoluteFile().getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with its whole subtree, so the dump lists only what is
        // on screen.
        if (!view.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id without a resource name
            }
        }
        // Left and top are relative to the parent, so [0,48 360x592] means 48 px below the
        // parent's top edge, not the window's.
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
