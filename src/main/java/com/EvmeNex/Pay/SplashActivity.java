package com.EvmeNex.Pay;

import android.app.Activity;
import android.os.Bundle;

public class SplashActivity extends Activity {
    int splash;

    private native void loadSplash();

    public native void onCreate(Bundle savedInstanceState);
}
