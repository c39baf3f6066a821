package com.Telmera.GhostCameraPro;

import android.app.Application;
import android.content.Context;

import d4.c_2;

import g4.d_2;
import g4.e_2;

import h2.l_2;

/**
 * Application entry point; it sets up the startup listener, the app-open ad manager and the
 * configuration object before any activity starts.
 */
public class AppConfig extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        l_2.a(this, new InitListener());

        // The constructor registers the manager for activity callbacks on the application, so it
        // stays reachable although this local is never used again.
        AppOpenManager appOpenManager = new AppOpenManager(this);

        Context context = getApplicationContext();
        e_2.a_2 config = new e_2.a_2(context);
        config.f();
        config.b();
        config.c(new c_2());
        config.d();
        config.e();
        config.g();
        e_2 configuration = config.a();

        d_2 instance = d_2.e();
        instance.f(configuration);
        d_2.e().b();
        d_2.e().c();

    }

}
