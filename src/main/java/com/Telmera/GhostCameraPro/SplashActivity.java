package com.Telmera.GhostCameraPro;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import callbacks.SplashDelayRunnable;

import com.airbnb.lottie.LottieAnimationView;

import f.g_2;

import o1.c_2;

public class SplashActivity extends g_2 {

    public c_2 loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        TextView title = findViewById(R.id.textTitle);
        Typeface t1 = Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.ttf");
        title.setTypeface(t1);
        loader = new c_2(getApplicationContext());

        LottieAnimationView animationView= findViewById(R.id.animation_view);

        animationView.setAnimation("loading.json");
        // A repeat count of -1 loops the animation without end.
        animationView.n.i.setRepeatCount(-1);
        animationView.t.add(LottieAnimationView.c_2.PLAY_OPTION);
        animationView.n.i();

        // The Handler binds to the looper of the thread it is built on, here the main thread.
        final Handler handler = new Handler();
        // After 5000 ms (5 seconds) the splash hands off to SplashDelayRunnable.
        handler.postDelayed(new SplashDelayRunnable(this), 5000);
    }

}
