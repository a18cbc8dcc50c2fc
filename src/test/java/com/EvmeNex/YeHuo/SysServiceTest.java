/*
 * Checks the push path. SetPushTime starts SysService, and on each TIME_TICK one notification
 * titled with the app label is posted when the set time matches the current minute.
 * SetPushSwitch(0) stops the service.
 */
package com.EvmeNex.YeHuo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.EvmeNex.FeitanHero.guopan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SysServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Broadcasts one minute tick, runs the looper so the receiver acts, and returns how many
     * notifications are active now.
     */
    private int pushesAfterTimeTick() {
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app.getSystemService(NotificationManager.class)).size();
    }

    @Test
    public void pushIsPostedAtSetTimeWhileSwitchIsOn() throws Exception {
        Agent agent = TestGame.startAgent();
        // 25:00 matches no clock time, so the first tick must post nothing while the service is
        // running.
        agent.SetPushTime("25:00");
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SysService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run services by itself; creating and starting SysService from the
        // recorded intent makes its tick handling live.
        Robolectric.buildService(SysService.class, started).create().startCommand(0, 1);
        assertEquals(0, pushesAfterTimeTick());

        agent.SetPushTime(new SimpleDateFormat("HH:mm", Locale.US).format(new Date()));
        assertEquals(1, pushesAfterTimeTick());
        Notification push = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Feitan Hero", shadowOf(push).getContentTitle());
        assertEquals(R.drawable.app_icon, push.getSmallIcon().getResId());

        // Notifications are cleared so the count after switching off starts at zero rather than at
        // the earlier push.
        app.getSystemService(NotificationManager.class).cancelAll();
        agent.SetPushSwitch(0);
        assertEquals(SysService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(0, pushesAfterTimeTick());
    }
}
