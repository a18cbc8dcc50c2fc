/*
 * Launcher splash screen: it shows a full-screen image for two seconds, then starts the Agent
 * activity and finishes itself.
 */
package com.EvmeNex.Pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.EvmeNex.FeitanHero.guopan.R;
import com.EvmeNex.YeHuo.Agent;

public class SplashActivity extends Activity {
    int splash;

    private void loadSplash() {
        splash = R.drawable.splash1;
        ImageView view = new ImageView(this);
        view.setImageResource(splash);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(view);
        // Posting on the view runs the callback on the UI thread after 2000 ms. finish() drops the
        // splash from the back stack, so Back never returns to it.
        view.postDelayed(() -> {
            startActivity(new Intent(this, Agent.class));
            finish();
        }, 2000);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadSplash();
    }
}
