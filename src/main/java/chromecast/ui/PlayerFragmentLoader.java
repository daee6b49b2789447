/*
 * Mounts a cast overlay and a radio fragment into two containers of a host fragment's child
 * manager, each only when its id is nonzero and that container holds no fragment yet.
 */
package chromecast.ui;

import app.fragment.BaseFragment;

import app.radio.RadioFragment;

public class PlayerFragmentLoader {
    public static void addFragments(BaseFragment baseFragment, int playerFragment, int radioFragment) {
        if (baseFragment != null) {
            if (playerFragment != 0 && ! baseFragment.hasFragmentById(playerFragment)) {
                baseFragment.getChildFragmentManager().beginTransaction().replace(playerFragment, new CastOverlayFragment()).commit();
            }
            if (radioFragment != 0 && ! baseFragment.hasFragmentById(radioFragment)) {
                baseFragment.getChildFragmentManager().beginTransaction().replace(radioFragment, new RadioFragment()).commit();
            }
        }
    }
}
