package app.orientation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.player.PlayerScreen;
import app.player2.PlayerOverlayFragment;
import app.player3.ControlsFragment;

import nl.caiway.R;

/**
 * Puts the player's overlay for the way the player is shown into the player's overlay holder: the
 * small controls in picture in picture, the landscape overlay in full screen, the programme's details
 * under the video (app.factory), none when hidden.
 */
public class OrientationHandler {

    private FragmentManager fragmentManager;
    private PlayerScreen mode;

    public void attach(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        mode = null;
    }

    public void applyMode(PlayerScreen mode) {
        if (fragmentManager == null || mode == this.mode || fragmentManager.isStateSaved()) {
            return;
        }
        this.mode = mode;
        Fragment overlay;
        switch (mode) {
            case PIP:
                overlay = ControlsFragment.newInstance();
                break;
            case FULL_SCREEN_VIDEO:
                overlay = PlayerOverlayFragment.newInstance();
                break;
            case DETAILS_VIEW:
                overlay = app.factory.PlayerFragment.newInstance();
                break;
            default:
                overlay = null;
        }
        Fragment current = fragmentManager.findFragmentById(R.id.overlay_holder);
        if (overlay != null) {
            fragmentManager.beginTransaction().replace(R.id.overlay_holder, overlay).commit();
        } else if (current != null) {
            fragmentManager.beginTransaction().remove(current).commit();
        }
    }
}
