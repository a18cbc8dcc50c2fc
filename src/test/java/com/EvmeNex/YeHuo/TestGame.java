/*
 * Shared setup for the app tests. The static block starts GameServer once per JVM as the HTTP
 * proxy, and installSdkPlugin resets per-test state. startAgent builds a fully started Agent.
 * awaitLog and awaitGame poll Robolectric's log for expected messages.
 */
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
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/** Runs the game as a device would: the SDK plug-in in place, the game's server up, Agent started. */
public final class TestGame {
    /**
     * Returned log items are remembered by identity, so two equal messages logged separately are
     * handed out one at a time and no message is returned twice.
     */
    private static final Set<ShadowLog.LogItem> TAKEN = Collections.newSetFromMap(new IdentityHashMap<>());

    static {
        try {
            // Starting it in the static block sets the proxy on the first use of TestGame, from
            // any test class, before any request is made.
            GameServer.startAsProxy();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Readies a device as a new process finds it: the SDK plug-in apk where the device keeps it, the
     * hook bound to this test's ActivityThread (Robolectric makes one a test, statics stay), and the
     * SDK's player unpaid.
     */
    public static File installSdkPlugin() throws Exception {
        // The constructor is private and getInstance would return the previous test's hook, so a
        // new instance is forced into the static field by reflection.
        Constructor<InstrumentationHook> hook = InstrumentationHook.class.getDeclaredConstructor();
        hook.setAccessible(true);
        Field instance = InstrumentationHook.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, hook.newInstance());
        GPApiPlugin.account = "player";
        GPApiPlugin.paid = false;
        // REPLACE_EXISTING lets repeated calls overwrite sdk.apk; the source must already exist at
        // target/sdk-plugin.apk or the copy throws.
        File plugins = RuntimeEnvironment.getApplication().getDir("plugins", 0);
        return Files.copy(new File("target/sdk-plugin.apk").toPath(), new File(plugins, "sdk.apk").toPath(),
                StandardCopyOption.REPLACE_EXISTING).toFile();
    }

    /** Starts Agent with the SDK plug-in and lets the main looper run its start-up. */
    public static Agent startAgent() throws Exception {
        installSdkPlugin();
        // setup runs create through visible; the idle then lets queued start-up work such as
        // plug-in loading finish.
        Agent agent = Robolectric.buildActivity(Agent.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return agent;
    }

    /** Waits for the game to be sent a message that starts with prefix; it is taken off the log. */
    public static String awaitGame(String prefix) throws InterruptedException {
        return awaitLog("Unity", prefix);
    }

    /** Waits for a log line under tag that starts with prefix, running the main looper meanwhile. */
    public static String awaitLog(String tag, String prefix) throws InterruptedException {
        // At most 100 rounds of idle, scan and a 50 ms sleep, about five seconds, give work off
        // the main thread time to log; then the error lists everything logged under the tag.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                if (item.msg.startsWith(prefix) && TAKEN.add(item)) {
                    return item.msg;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + prefix + " in " + ShadowLog.getLogsForTag(tag));
    }
}
