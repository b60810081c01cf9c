package com.normera.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.normera.framework.app.GTConfig;
import com.normera.framework.stub.BackendStub;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the backend stand-in, real-time idling and following started screens. */
public final class TestSupport {

    private static BackendStub backend;

    private TestSupport() {
    }

    /** The backend stand-in, started once and set as the JVM's HTTP proxy. */
    public static synchronized BackendStub backend() throws Exception {
        if (backend == null) {
            backend = BackendStub.startAndProxy();
        }
        return backend;
    }

    /**
     * GTConfig keeps the preferences of the first test's application in a static; this points it
     * at the current test's (empty) ones. Call it in @Before.
     */
    public static void freshConfig() {
        GTConfig.instance().readPreference(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper for ms milliseconds of real time, so that replies from the backend arrive. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Idles until condition holds, at most 5 s; returns whether it held. */
    public static boolean idleUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            idle(20);
        }
        return true;
    }

    /** The next activity that the app started, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /** Builds and shows the activity that intent names, as Android would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
