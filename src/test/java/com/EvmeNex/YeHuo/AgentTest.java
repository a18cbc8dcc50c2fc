package com.EvmeNex.YeHuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.EvmeNex.FeitanHero.guopan.R;
import com.unity3d.player.UnityPlayer;
import com.veltevio.sdk.GPApiPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgentTest {

    @Test
    public void startsGameUnderSplashAndInitialisesSdkThroughPlugin() throws Exception {
        Agent agent = TestGame.startAgent();
        android.view.ViewGroup content = agent.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        ImageView splash = (ImageView) content.getChildAt(1);
        assertEquals(R.drawable.splash1, shadowOf(splash.getDrawable()).getCreatedFromResId());
        agent.SplashOver();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, splash.getVisibility());

        agent.Login("OnLogin", "Game");
        assertEquals("Game.OnLogin(success|player|" + Integer.toHexString("player".hashCode()) + ")",
                TestGame.awaitGame("Game.OnLogin"));
    }
}
