/*
 * Starts the app the way Android does and checks each stage of the launch: the splash title, that
 * its animation plays, the hand-off to MainActivity and the splash finishing. startProviders and
 * save are package helpers; the ad test reuses startProviders.
 */
package com.Telmera.GhostCameraPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.airbnb.lottie.LottieAnimationView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start: Android's order under Robolectric. The Application (AppConfig) and the manifest's
 * providers, then the launcher SplashActivity, its 5 s on the main looper, then the MainActivity it
 * opens. A PNG of each screen is saved under target/ and its path printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AppStartTest {

    @Test
    public void startsSplashThenMainScreen() throws Exception {
        startProviders();
        // AppConfig configured the image loader.
        assertTrue(ImageLoader.getInstance().isInited());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(splash.getString(R.string.app_name), splash.<TextView>findViewById(R.id.textTitle).getText().toString());
        LottieAnimationView animation = splash.findViewById(R.id.animation_view);
        // The animation file loads on lottie's own thread and reaches the view on the main looper.
        for (int i = 0; i < 200 && animation.getComposition() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // It plays: only playing moves the frame (Robolectric plays a looping animation once).
        assertTrue(animation.getFrame() > 0);
        save(splash, "splash");

        // Together with the 1 s idle above, this advances the looper clock by the splash's full 5
        // s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash must have started MainActivity; getNextStartedActivity returns null if it did
        // not, and then getComponent fails.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Starting MainActivity with the splash's own intent means it sees whatever extras the
        // splash put in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        save(main, "main");
    }

    /** Creates the manifest's content providers, as Android does before the first activity. */
    @SuppressWarnings("unchecked")
    static void startProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // GET_META_DATA makes each ProviderInfo carry its meta-data, because create hands that
        // ProviderInfo to the provider.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        for (ProviderInfo provider : info.providers) {
            // Each provider class is loaded by the name in the manifest; an unknown name throws
            // ClassNotFoundException and fails the caller.
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap has the decor view's laid-out size, which the fixed 360 × 640 dp qualifier
        // keeps the same from run to run.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream throws if target/ does
        // not exist, and an existing file of the same name is overwritten.
        File file = new File("target/screen-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
