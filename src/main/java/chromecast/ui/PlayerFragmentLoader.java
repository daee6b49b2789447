package chromecast.ui;

import app.fragment.BaseFragment;

import app.radio.RadioFragment;

public class PlayerFragmentLoader {
    public static void addFragments(BaseFragment baseFragment, int playerFragment, int radioFragment) {
        if (baseFragment != null) {
            if (playerFragment != 0 && ! baseFragment.hasFragmentById(playerFragment)) {
                baseFragment.N().l().q(playerFragment, new CastOverlayFragment()).h();
            }
            if (radioFragment != 0 && ! baseFragment.hasFragmentById(radioFragment)) {
                baseFragment.N().l().q(radioFragment, new RadioFragment()).h();
            }
        }
    }
}
