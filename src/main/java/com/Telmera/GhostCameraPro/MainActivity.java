/*
 * Drives the home screen. On creation it requests a native ad and wires four text buttons: one
 * opens the editor, one opens a store search for more apps, one opens the store rating page, and
 * one shows a privacy policy dialog in a WebView. populateNativeAdView fills a NativeAdView from a
 * loaded ad and hides views whose asset is missing. Back press asks for confirmation before
 * finishing the task's activities, with a shortcut to the rating page.
 */
package com.Telmera.GhostCameraPro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import callbacks.NativeAdListener;
import callbacks.NativeAdLoadedListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.client.AdClient;
import com.google.android.gms.ads.internal.client.AdListenerWrapper;
import com.google.android.gms.ads.internal.client.AdLoaderBuilderCreator;
import com.google.android.gms.ads.internal.client.AdLoaderBuilderRemote;
import com.google.android.gms.ads.internal.client.AdLoaderRemote;
import com.google.android.gms.ads.internal.client.BuiltAdLoader;
import com.google.android.gms.ads.internal.client.ClientSingletons;
import com.google.android.gms.ads.internal.client.NativeMediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.NativeAdImpl;
import com.google.android.gms.internal.ads.NativeAdLoadedListenerWrapper;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    public TextView photoButton;
    public TextView rateButton;
    public TextView policyButton;
    public TextView moreButton;

    /**
     * A new dialog is built on every policy click, so closeButton and webView always refer to the
     * most recent one.
     */
    public Dialog policyDialog;
    public Button closeButton;
    public WebView webView;

    public NativeAd nativeAd;

    /**
     * Binds child views by id into the ad view, then fills each one from the ad's assets. Every
     * asset read can throw RemoteException; a failure is logged and treated as a missing value. A
     * missing body, advertiser, rating or icon hides that view with INVISIBLE, so the layout keeps
     * its space. setNativeAd is called last, after all asset views are registered and filled.
     */
    public static void populateNativeAdView(MainActivity activity, NativeAdImpl nativeAd,
                                            NativeAdView nativeAdView) {
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body_text));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.star_rating));
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.media_view));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.adv_icon));


        // A null media image, or a failed read, gives the media view null content.
        MediaView mediaView = (MediaView) nativeAdView.getMediaView();
        NativeMediaContent mediaContent;
        try {
            if (nativeAd.assets.getMediaImage() != null) {
                mediaContent = new NativeMediaContent(nativeAd.assets.getMediaImage());
            } else {
                mediaContent = null;
            }
        } catch (RemoteException e) {
            AdsLog.error("", e);
            mediaContent = null;
        }
        mediaView.setMediaContent(mediaContent);

        String headline;
        try {
            headline = nativeAd.assets.getHeadline();
        } catch (RemoteException e) {
            AdsLog.error("", e);
            headline = null;
        }
        ((TextView) (nativeAdView.getHeadlineView())).setText(headline);

        String body;
        try {
            body = nativeAd.assets.getBody();
        } catch (RemoteException e) {
            AdsLog.error("", e);
            body = null;
        }
        // A null body hides the view. Otherwise the body is read a second time for display, and
        // the view is made visible even if that second read fails and sets no text.
        if (body == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            String bodyText;
            try {
                bodyText = nativeAd.assets.getBody();
            } catch (RemoteException e) {
                AdsLog.error("", e);
                bodyText = null;
            }
            ((TextView) (nativeAdView.getBodyView())).setText(bodyText);
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
        }

        String advertiser;
        try {
            advertiser = nativeAd.assets.getAdvertiser();
        } catch (RemoteException e) {
            AdsLog.error("", e);
            advertiser = null;
        }
        // Advertiser follows the same rule as the body: hidden when null, otherwise read again and
        // shown.
        if (advertiser == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            String advertiserText;
            try {
                advertiserText = nativeAd.assets.getAdvertiser();
            } catch (RemoteException e) {
                AdsLog.error("", e);
                advertiserText = null;
            }
            ((TextView) (nativeAdView.getAdvertiserView())).setText(advertiserText);
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // a rating of -1 means the ad has none
        Double starRating;
        try {
            double rating = nativeAd.assets.getStarRating();
            if (rating != -1.0) {
                starRating = rating;
            } else {
                starRating = null;
            }
        } catch (RemoteException e) {
            AdsLog.error("", e);
            starRating = null;
        }
        // Example: a rating of 4.5 is read again and set on the RatingBar as 4.5f, then shown; a
        // rating of -1.0 leaves starRating null and hides the bar.
        if (starRating == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            Double ratingValue = null;
            try {
                double rating = nativeAd.assets.getStarRating();
                if (rating != -1.0) {
                    ratingValue = rating;
                }
            } catch (RemoteException e) {
                AdsLog.error("", e);
            }
            ((RatingBar) (nativeAdView.getStarRatingView())).setRating(ratingValue.floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // A null icon means the ad has none, so the icon view is hidden.
        if (nativeAd.icon == null) {
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) (nativeAdView.getIconView())).setImageDrawable(nativeAd.icon.drawable);
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Requests the native ad before wiring the buttons. The request runs on each creation, so a
     * recreated activity requests again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        String adUnitId = getString(R.string.ads_native);

        // build the native ad loader and request an ad
        AdClient adClient = ClientSingletons.INSTANCE.client;
        AdapterCreator adapterCreator = new AdapterCreator();
        // The builder is tied to this activity and the native ad unit id; the loaded-ad listener
        // and the ad-event listener both receive this activity.
        AdLoaderBuilderRemote adLoaderBuilder = (AdLoaderBuilderRemote) new AdLoaderBuilderCreator(adClient, this, adUnitId, adapterCreator).create(this, false);
        NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(this);
        // Listener registration failures are only logged and building still goes ahead, so the
        // loader can end up without that listener.
        try {
            adLoaderBuilder.forNativeAd(new NativeAdLoadedListenerWrapper(nativeAdLoadedListener));
        } catch (RemoteException e) {
            AdsLog.warn("Failed to add google native ad listener", e);
        }
        NativeAdListener adListener = new NativeAdListener(this);
        try {
            adLoaderBuilder.withAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdsLog.warn("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        // If the remote build fails, the code falls back to a loader built around a new
        // AdLoaderRemote, so the loadAd call below still has an object to call.
        try {
            adLoader = new AdLoader(this, adLoaderBuilder.build());
        } catch (RemoteException e) {
            AdsLog.error("Failed to build AdLoader.", e);
            adLoader = new AdLoader(this, new BuiltAdLoader(new AdLoaderRemote()));
        }
        adLoader.loadAd(new AdRequest.Builder().build());

        policyButton = findViewById(R.id.m_policy);
        policyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is cancelable, so the back key closes it as well as the close button.
                policyDialog = new Dialog(MainActivity.this);
                policyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                policyDialog.setContentView(R.layout.policy_dialog);
                policyDialog.setCancelable(true);
                closeButton = policyDialog.findViewById(R.id.bt_close);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        policyDialog.dismiss();
                    }
                });
                webView = policyDialog.findViewById(R.id.wb_webview);
                webView.setScrollbarFadingEnabled(false);
                webView.setHorizontalScrollBarEnabled(false);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setUserAgentString("AndroidWebView");
                // Passing true also clears disk files, so the policy page is read afresh from the
                // bundled assets each time.
                webView.clearCache(true);
                webView.loadUrl("file:///android_asset/index.html");
                policyDialog.show();
            }
        });

        photoButton = findViewById(R.id.m_photo);
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The application context only names the package for this explicit intent; the
                // activity's own startActivity launches it.
                Intent photo_intent = new Intent(getApplicationContext(), EditorActivity.class);
                startActivity(photo_intent);

            }
        });

        moreButton = findViewById(R.id.m_more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A market link opens the store app. When nothing handles it,
                // ActivityNotFoundException switches to the web URL for the same developer id from
                // resources.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getResources().getString(R.string.see_more_app))));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.see_more_app))));
                }
            }
        });

        rateButton = findViewById(R.id.m_rate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // This app's own package name identifies its store page; the web URL is the
                // fallback when no store app is installed.
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        TextView title = findViewById(R.id.texttop);
        // Both fonts are loaded from the assets folder on each creation; t2 styles all four
        // buttons.
        Typeface t1 = Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.ttf");
        title.setTypeface(t1);

        Typeface t2 = Typeface.createFromAsset(getAssets(), "fonts/constan.ttf");
        photoButton.setTypeface(t2);
        moreButton.setTypeface(t2);
        rateButton.setTypeface(t2);
        policyButton.setTypeface(t2);
    }

    /**
     * Replaces the default back behaviour, so nothing closes until the user picks Ok. Ok calls
     * finishAffinity, which finishes this activity and those below it in the same task.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("Close Application");
        builder.setMessage("Are you sure you want to close application?");
        builder.setPositiveButton("Ok", new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                finishAffinity();
            }
        });
        builder.setNegativeButton("Cancel", new CancelClickListener());
        // The neutral button repeats the rate button's store-then-web fallback.
        builder.setNeutralButton("rate app", new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        builder.show();
    }
}
