/*
 * Robolectric test of the launch path. The launcher intent must resolve to SplashActivity, which
 * first shows splash1 as its only content image and starts nothing. After two seconds of
 * main-looper time it must start Agent and finish itself.
 */
package com.EvmeNex.Pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.EvmeNex.FeitanHero.guopan.R;
import com.EvmeNex.YeHuo.Agent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherShowsSplashThenOpensAgent() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Reads the manifest's launcher entry, so a change to the launcher intent filter fails
        // here first.
        assertEquals(SplashActivity.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView view = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.drawable.splash1, shadowOf(view.getDrawable()).getCreatedFromResId());
        // Nothing is started yet: the hand-off to Agent must wait on the main looper's clock.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Advances the paused main looper's clock by two seconds, running work posted with a delay
        // up to then; a longer delay in SplashActivity would leave no started activity here.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Agent.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
