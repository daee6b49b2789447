/*
 * Base bottom-sheet dialog fragment that runs Dagger injection on attach, limits the sheet width
 * on wide landscape screens, and registers with the default EventBus between resume and pause when
 * a subclass opts in. Registration in onResume and unregistration in onPause are paired, and each
 * is guarded by an isRegistered check, so repeated resumes do not register twice.
 */
package app.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.android.support.AndroidSupportInjection;

import org.greenrobot.eventbus.EventBus;

public class BaseBottomSheet extends BottomSheetDialogFragment implements EventBusListener, BackPressAware {

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so injected fields are already set when the
        // base-class attach logic runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public boolean handlesBackPress() {
        return false;
    }

    /**
     * Callers can read keys without a null check, because a missing arguments bundle is replaced
     * by a new empty one.
     */
    public Bundle getSafeArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        return arguments;
    }

    @Override
    public void onResume() {
        super.onResume();

        Context context = getActivity();
        Dialog dialog = getDialog();

        if (context != null && dialog != null) {
            Configuration configuration = context.getResources().getConfiguration();
            boolean rotatedLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
            // Wide means strictly more than 450 dp: a width of 480 dp qualifies and 450 dp does
            // not.
            boolean tabletSize = configuration.screenWidthDp > 450;

            // Limit the sheet width on wide landscape screens
            if (rotatedLandscape && tabletSize) {
                Window window = dialog.getWindow();
                // The width is 400 dp converted to pixels, and the height fills the parent.
                window.setLayout(dpToPx(400),
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A subclass returns true here to receive EventBus events. With the default false, onResume
     * and onPause never touch the bus.
     */
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Multiplies by the system display density and rounds, so 400 at density 2.75 gives 1100.
     */
    private static int dpToPx(int px) {
        return Math.round(px * Resources.getSystem().getDisplayMetrics().density);
    }
}
