package app.tasks;

import android.os.SystemClock;
import android.view.View;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click helpers, the cached ActivityThread.currentApplication method and the default pay result.
 */
public final class ViewClickUtils {
    /** Clicks on one view closer together than this are dropped as repeats. */
    public static final long MIN_CLICK_INTERVAL = 500L;

    /** ActivityThread.currentApplication, looked up once by its first user. */
    public static Method currentApplicationMethod;

    private ViewClickUtils() {
    }

    /** Runs action on a click of view, dropping repeats within MIN_CLICK_INTERVAL. */
    public static void onClick(View view, Function1<? super View, Unit> action) {
        view.setOnClickListener(new View.OnClickListener() {
            // Starts one interval back, so the first click always runs.
            private long last = -MIN_CLICK_INTERVAL;

            @Override
            public void onClick(View v) {
                // elapsedRealtime does not jump with wall-clock changes; each view keeps its own
                // last time.
                long now = SystemClock.elapsedRealtime();
                // Example: clicks at 1000 and 1400 ms run once; one at 1500 ms runs again.
                if (now - last >= MIN_CLICK_INTERVAL) {
                    last = now;
                    action.invoke(v);
                }
            }
        });
    }

    /** The pay result given when the pay page never came up: not paid (cancelled). */
    public static String defaultResult() {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
