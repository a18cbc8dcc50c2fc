package com.EvmeNex.YeHuo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.EvmeNex.server.GameServer;
import com.veltevio.sdk.GPApiPlugin;
import com.veltevio.sdkf.hook.InstrumentationHook;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Runs the game as a device would: the SDK plug-in in place, the game's server up, Agent started. */
public final class TestGame {
    static {
        try {
            GameServer.startAsProxy();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Readies a device as a new process finds it: the SDK plug-in apk where the device keeps it, and
     * the hook bound to this test's ActivityThread (Robolectric makes one a test, statics stay).
     */
    public static File installSdkPlugin() throws Exception {
        Constructor<InstrumentationHook> hook = InstrumentationHook.class.getDeclaredConstructor();
        hook.setAccessible(true);
        Field instance = InstrumentationHook.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, hook.newInstance());
        File plugins = RuntimeEnvironment.getApplication().getDir("plugins", 0);
        return Files.copy(new File("target/sdk-plugin.apk").toPath(), new File(plugins, "sdk.apk").toPath(),
                StandardCopyOption.REPLACE_EXISTING).toFile();
    }

    /** Starts Agent with the SDK plug-in and lets the main looper run its start-up. */
    public static Agent startAgent() throws Exception {
        GPApiPlugin.account = "player";
        GPApiPlugin.paid = false;
        installSdkPlugin();
        Agent agent = Robolectric.buildActivity(Agent.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return agent;
    }

    /** Waits for the game to be sent a message that starts with prefix, running the main looper meanwhile. */
    public static String awaitGame(String prefix) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
                if (item.msg.startsWith(prefix)) {
                    return item.msg;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the game got no " + prefix + ": " + ShadowLog.getLogsForTag("Unity"));
    }
}
