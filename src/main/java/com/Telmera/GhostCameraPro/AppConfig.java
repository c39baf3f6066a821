/*
 * Sets up process-wide services when the app process starts: it initializes the Mobile Ads SDK,
 * creates the app-open ad manager, and configures the shared Universal Image Loader singleton.
 */
package com.Telmera.GhostCameraPro;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class AppConfig extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, new InitListener());

        // The constructor registers the manager with the application and the process lifecycle, so
        // it stays reachable through those registrations after onCreate returns.
        AppOpenManager appOpenManager = new AppOpenManager(this);

        Context context = getApplicationContext();
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Disk cache files are named by the MD5 hash of each image URI.
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        ImageLoaderConfiguration configuration = config.build();

        ImageLoader instance = ImageLoader.getInstance();
        instance.init(configuration);

    }

}
