/*
 * Tests how the app-open ad reacts when the app comes back to the foreground. Setup starts the
 * manifest's providers, finds the AppOpenManager among the application's lifecycle callbacks, and
 * starts MainActivity. reopen sends the process through ON_STOP and ON_START again. The tests then
 * check the ad's state and the static isShowingAd flag before and after the main looper is idled.
 * The static fields changed here are reset, so tests do not leak state into each other.
 */
package com.Telmera.GhostCameraPro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.AdExecutors;
import com.google.android.gms.internal.ads.BackgroundLoadFlags;
import com.google.android.gms.internal.ads.Flags;

import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The app-open ad through the process lifecycle: ON_START comes with the first started activity. */
@RunWith(RobolectricTestRunner.class)
public class AdCycleTest {
    private AppOpenManager manager;
    private ActivityController<MainActivity> screen;

    @Before
    public void start() throws Exception {
        // isShowingAd is static and outlives each test, so it is cleared before every one.
        AppOpenManager.isShowingAd = false;
        AppStartTest.startProviders();
        Application app = RuntimeEnvironment.getApplication();
        // The manager is read out of the application's private callback list by reflection; the
        // last AppOpenManager found is the one used.
        for (Object callback : ReflectionHelpers.<List<?>>getField(app, "mActivityLifecycleCallbacks")) {
            if (callback instanceof AppOpenManager) {
                manager = (AppOpenManager) callback;
            }
        }
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The first test expects an ad already loaded at this point, which this idle allows for.
        idle();
    }

    /** Leaves the process lifecycle stopped and without this app's manager, as the next test expects. */
    @After
    public void stop() {
        screen.pause().stop().destroy();
        idle();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(manager);
    }

    private static void idle() {
        // One second is longer than ProcessLifecycleOwner's delay before it dispatches ON_STOP.
        // Without this idle, a quick restart would fall inside that delay and the process would
        // never get ON_START again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The app goes to the background and back: the process gets ON_START again. */
    private void reopen() {
        screen.pause().stop();
        idle();
        screen.restart().resume();
    }

    @Test
    public void loadedAdShowsOnStartAndIsReplacedWhenDismissed() {
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);
        reopen();
        // The ad is showing right after ON_START, and it is still the same ad object that was
        // loaded before.
        assertTrue(AppOpenManager.isShowingAd);
        assertSame(first, manager.appOpenAd);
        idle();
        // Once the looper runs, the ad has been dismissed and a new, different ad has been loaded
        // in its place.
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(first, manager.appOpenAd);
    }

    @Test
    public void adOlderThanFourHoursIsReloadedNotShown() {
        AppOpenAd first = manager.appOpenAd;
        // 14,400,000 ms is 4 h, so this makes the loaded ad exactly four hours old.
        manager.loadTime -= 14400000L;
        reopen();
        assertFalse(AppOpenManager.isShowingAd);
        idle();
        assertNotSame(first, manager.appOpenAd);
        assertTrue(manager.isAdAvailable());
    }

    @Test
    public void remoteFlagsLoadOnBackgroundThread() throws Exception {
        manager.appOpenAd = null;
        // Both flags are switched on for this test only; the finally block turns them off so later
        // tests run with them off.
        BackgroundLoadFlags.ENABLED.value = true;
        Flags.APP_OPEN_BACKGROUND_LOAD.value = true;
        CountDownLatch hold = new CountDownLatch(1);
        // This task blocks the background executor on the latch for up to a minute, so nothing
        // queued after it can run until countDown.
        AdExecutors.BACKGROUND.submit(() -> hold.await(1, TimeUnit.MINUTES));
        try {
            reopen();
            idle();
            // Nothing arrives while the background thread is held.
            assertNull(manager.appOpenAd);
            hold.countDown();
            // Waiting for an empty task submitted after the held one lets the background work run.
            // The idle afterwards lets main-looper results arrive.
            AdExecutors.BACKGROUND.submit(() -> { }).get();
            idle();
            assertNotNull(manager.appOpenAd);
        } finally {
            BackgroundLoadFlags.ENABLED.value = false;
            Flags.APP_OPEN_BACKGROUND_LOAD.value = false;
        }
    }
}
