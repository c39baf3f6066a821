package callbacks;

import com.Telmera.GhostCameraPro.AppOpenManager;

import h2.k_2;

/**
 * Follows the app-open ad on screen: the manager shows no other ad while it is up, and once it is
 * dismissed the used ad is dropped and a new one is requested.
 */
public final class AppOpenContentCallback extends k_2 {
    public final AppOpenManager manager;

    public AppOpenContentCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void a() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public final void b() {
        AppOpenManager.isShowingAd = true;
    }
}
