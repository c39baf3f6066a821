/*
 * Shows the splash screen: it sets the title font, loops a Lottie loading animation, and after
 * five seconds runs SplashDelayRunnable with this activity.
 */
package com.Telmera.GhostCameraPro;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import callbacks.SplashDelayRunnable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import androidx.appcompat.app.AppCompatActivity;

import androidx.loader.content.Loader;

public class SplashActivity extends AppCompatActivity {

    public Loader<Object> loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        TextView title = findViewById(R.id.textTitle);
        Typeface t1 = Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.ttf");
        title.setTypeface(t1);
        loader = new Loader<>(getApplicationContext());

        LottieAnimationView animationView= findViewById(R.id.animation_view);

        // The animation file is read from the assets folder; INFINITE keeps it looping until the
        // view is gone.
        animationView.setAnimation("loading.json");
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.playAnimation();

        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread in onCreate, so the runnable executes on the UI thread 5000 ms later.
        final Handler handler = new Handler();
        handler.postDelayed(new SplashDelayRunnable(this), 5000);
    }

}
