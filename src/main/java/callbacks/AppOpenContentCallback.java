/*
 * Keeps the app-open ad manager's state in step with the ad on screen: its static isShowingAd flag
 * while the ad is up, and the ad it holds once the ad is dismissed.
 */
package callbacks;

import com.Telmera.GhostCameraPro.AppOpenManager;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Follows the app-open ad on screen: the manager shows no other ad while it is up, and once it is
 * dismissed the used ad is dropped and a new one is requested.
 */
public final class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenContentCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Cleared before loadAd, so the used ad isn't kept for a second showing.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
