/** Stand-in for the channel SDK's own page, an activity of the plug-in apk that shows its layout. */
package com.veltevio.sdk;

import android.app.Activity;
import android.os.Bundle;

public class GPActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("gp_page", "layout", "com.veltevio.sdk"));
    }
}
