/*
 * Checks the main screen under Robolectric: how its native ad is filled in, that unusable ad parts
 * are hidden, the intents its buttons start, the policy dialog and the back-press dialog. open
 * builds and resumes a fresh activity and drains the looper before each test, so ad loading has
 * finished. The helpers click a view, drain the looper and return the data Uri of the next started
 * activity, or report a TextView's text only while it is visible.
 */
package com.Telmera.GhostCameraPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.NativeAdAssets;
import com.google.android.gms.internal.ads.NativeAdImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity main;

    @Before
    public void open() {
        // setup runs the activity through resume, and idle then runs work it posted, such as
        // showing the loaded ad.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String click(int id) {
        main.findViewById(id).performClick();
        idle();
        // Takes the recorded intent off the queue, so each call sees the next activity started.
        return shadowOf(main).getNextStartedActivity().getDataString();
    }

    private static String text(View adView, int id) {
        TextView view = adView.findViewById(id);
        // A hidden view reads as null, so comparing it with a null asset passes only when that
        // asset was hidden.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void showsLoadedNativeAd() throws Exception {
        // The loaded ad must be a NativeAdImpl, so its assets and icon fields can be compared with
        // what the view shows.
        NativeAdImpl ad = (NativeAdImpl) main.nativeAd;
        FrameLayout container = main.findViewById(R.id.native_ad_container);
        NativeAdView adView = (NativeAdView) container.getChildAt(0);
        assertEquals(ad.assets.getHeadline(), text(adView, R.id.ad_headline));
        assertEquals(ad.assets.getBody(), text(adView, R.id.ad_body_text));
        assertEquals(ad.assets.getAdvertiser(), text(adView, R.id.ad_advertiser));
        assertEquals(ad.assets.getStarRating(), ((RatingBar) adView.findViewById(R.id.star_rating)).getRating(), 0.01);
        assertSame(ad.icon.drawable, ((ImageView) adView.findViewById(R.id.adv_icon)).getDrawable());
        // The media view must have been given a background.
        assertNotNull(adView.getMediaView().getBackground());
    }

    @Test
    public void missingOrUnreadableAssetsAreHidden() {
        NativeAdImpl ad = new NativeAdImpl();
        ad.icon = null;
        // Body throws RemoteException, advertiser is null and the rating is -1; the view must hide
        // each of these instead of failing.
        ad.assets = new NativeAdAssets() {
            @Override
            public String getBody() throws RemoteException {
                throw new RemoteException();
            }

            @Override
            public String getAdvertiser() {
                return null;
            }

            @Override
            public double getStarRating() {
                return -1;
            }
        };
        NativeAdView adView = (NativeAdView) main.getLayoutInflater().inflate(R.layout.native_ad, null);
        MainActivity.populateNativeAdView(main, ad, adView);
        for (int id : new int[]{R.id.ad_body_text, R.id.ad_advertiser, R.id.star_rating, R.id.adv_icon}) {
            // INVISIBLE, not GONE, so the hidden views still take their space in the layout.
            assertEquals(View.INVISIBLE, adView.findViewById(id).getVisibility());
        }
    }

    @Test
    public void buttonsOpenEditorAndStoreLinks() {
        main.findViewById(R.id.m_photo).performClick();
        assertEquals(EditorActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        String pub = main.getString(R.string.see_more_app);
        // With no package check, the market links are started directly.
        assertEquals("market://details?id=com.Telmera.GhostCameraPro", click(R.id.m_rate));
        assertEquals("market://search?q=pub:" + pub, click(R.id.m_more));

        // Where no app takes market links, a browser gets the web links.
        shadowOf(main.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        ShadowPackageManager pm = shadowOf(main.getPackageManager());
        pm.addActivityIfNotPresent(browser);
        pm.addIntentFilterForActivity(browser, web);
        assertEquals("http://play.google.com/store/apps/details?id=com.Telmera.GhostCameraPro", click(R.id.m_rate));
        assertEquals("https://play.google.com/store/apps/developer?id=" + pub, click(R.id.m_more));
    }

    @Test
    public void policyDialogShowsPageAndCloses() {
        main.findViewById(R.id.m_policy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("file:///android_asset/index.html",
                shadowOf(dialog.<WebView>findViewById(R.id.wb_webview)).getLastLoadedUrl());
        dialog.findViewById(R.id.bt_close).performClick();
        assertFalse(dialog.isShowing());
    }

    private AlertDialog back(int button) {
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Every back press must show the same close dialog.
        assertEquals("Close Application", shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    @Test
    public void backAsksBeforeClosing() {
        // Negative dismisses and stays, neutral opens the store page, positive finishes the
        // activity.
        assertFalse(back(AlertDialog.BUTTON_NEGATIVE).isShowing());
        assertFalse(main.isFinishing());
        back(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("market://details?id=com.Telmera.GhostCameraPro",
                shadowOf(main).getNextStartedActivity().getDataString());
        back(AlertDialog.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }
}
