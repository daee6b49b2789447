package app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as Android does: the manifest's process-lifecycle provider, then its launcher activity. */
public final class Launcher {

    private Launcher() {
    }

    /** The manifest's launch intent, addressed to its launcher activity. */
    public static Intent intent() {
        // The package limits resolution to this app's own activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertNotNull("no launcher activity in the manifest", launcher);
        // An explicit class name is needed because start loads the activity class from the
        // intent's component.
        return launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> start(Intent intent) throws ClassNotFoundException {
        // On Android, manifest content providers are created before any activity. This provider
        // initializes the process lifecycle owner, so it must exist before the activity is built.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "nl.caiway.lifecycle-process");
        // An intent without a component throws a NullPointerException here; use intent() to get
        // one.
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Closes the activity, as leaving the app does, so that its screens leave the event bus. */
    public static void close(ActivityController<Activity> controller) {
        // The same teardown order as Android. The second of idle time runs main-thread work that
        // teardown posts, including any delayed work.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the view's middle on the screen, as a finger does, once it is laid out. */
    public static void tap(Activity activity, View view) {
        // A height of zero means the view is not laid out yet, so its location and middle would be
        // wrong.
        Await.until(() -> view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, a 200 by 50 view at window position (20, 100) is tapped at (120, 125).
        tap(activity, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** A finger's tap at a spot of the window. */
    public static void tap(Activity activity, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same moment make a tap, not a long press; the final 0 is the
        // meta state.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Whether the home screen shows, with its bottom bar and what is on now. */
    public static boolean onHome(Activity activity) {
        RecyclerView live = activity.findViewById(nl.caiway.R.id.home_live_recycler_view);
        // An empty live list does not count, so a home screen that is still loading fails this
        // check.
        return activity.findViewById(nl.caiway.R.id.bottom_bar) != null && live != null && live.getAdapter().getItemCount() > 0;
    }
}
