/*
 * Hosts the settings screens in one pane, or in two when dualPane is set. The primary navigator
 * lives in the options holder and, only in dual pane, a secondary one lives in the details holder.
 * Menu actions from handleAction and sticky bus events open tagged child screens in the current
 * navigator: they replace its content in dual pane and stack on top in single pane. attachTo
 * receives a child, forwards it to the navigator holding it, then, by the child's type, restores
 * that pane's default screen or removes the child's tag. dualPane has to be injected before
 * onCreateView, and onStart relies on onCreateView having built the navigators.
 */
package app.main2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import chromecast.ui.PlayerFragmentLoader;
import app.favorites.CreateFavoritesListFragment;
import app.favorites.FavoritesFragment;
import app.evvenex.FavoriteListFragment;
import app.fragment.BaseFragment;
import app.fragment.FragmentContainer;
import app.fragment.FragmentNavigator;
import app.navigation.Navigator;
import app.pairing.PairDeviceFragment;
import app.preferences.AudioPreferenceFragment;
import app.preferences.MainOptionsFragment;
import app.quality.StreamQualityFragment;
import app.ui.binding.SettingsLayoutBinding;
import app.ui2.AccessChecker;

import nl.caiway.R;
import nl.soldetor.delta.model.event.LoginSuccessfulEvent;
import nl.soldetor.delta.model.event.OnSelectFavoriteChannelsListEvent;
import nl.soldetor.delta.model.event.OpenAudioPreferenceEvent;
import nl.soldetor.delta.model.event.OpenCreateNewFavoritesListEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment implements ActionHandler, FragmentContainer {
    private FragmentNavigator primaryController;
    private FragmentNavigator secondaryController;
    boolean dualPane;
    AccessChecker sessionManager;
    Navigator castManager;

    private SettingsLayoutBinding ui;

    /**
     * Last action passed to handleAction; onLoginSuccessful reads it to finish a pair_device
     * request that first needed a login.
     */
    private String pendingAction = null;

    /**
     * New screens go to the details pane in dual pane and to the only pane otherwise.
     */
    private FragmentNavigator currentController() {
        if (dualPane) {
            return secondaryController;
        }
        return primaryController;
    }

    public static MainFragment newInstance() {
        return  new MainFragment();
    }

    @Override
    public boolean handlesBackPress() {
        boolean handled = false;
        if(dualPane) {
            handled = secondaryController.handlesBackPress();
        } else {
            handled = primaryController.handlesBackPress();
        }
        // If the active navigator had nothing to pop, the whole fragment closes; the method
        // returns true either way, so back never goes past this fragment.
        if(handled) {
            return true;
        }

        attachToHost();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ui = SettingsLayoutBinding.inflate(inflater, container, false);
        primaryController = new FragmentNavigator(getChildFragmentManager(), ui.optionsHolder);
        // secondaryController stays null in single pane, which is why attachTo checks it for null.
        if (dualPane) {
            secondaryController = new FragmentNavigator(getChildFragmentManager(), ui.detailsHolder);
        }

        PlayerFragmentLoader.addFragments(this, R.id.cast_controller, R.id.radio_controller);

        return ui.getRoot();
    }

    @Override
    public void attachTo(Fragment fragment) {
        // Each child is handled by the navigator that holds it; the null check covers single pane,
        // where there is no secondary navigator.
        if (secondaryController != null && secondaryController.containsFragment(fragment)) {
            secondaryController.attachTo(fragment);

            if (fragment instanceof FavoriteListFragment) {
                if (!dualPane) {
                    secondaryController.removeFragmentByTag("favorite_list_select", true);
                    return;
                }
                // In dual pane, leaving the list selection restores the favorites screen in the
                // details pane.
                secondaryController.replaceWithTag(FavoritesFragment.newInstance(), "favorite_list");

            } else if (fragment instanceof CreateFavoritesListFragment) {
                if (dualPane) {
                    secondaryController.replaceWithTag(FavoritesFragment.newInstance(), "favorite_list");
                } else {
                    secondaryController.removeFragmentByTag("favorite_list_creator", true);
                }
            } else if (fragment instanceof AudioPreferenceFragment) {
                if (dualPane) {
                    // Leaving the audio choice brings back the options screen under the
                    // audio_preference tag.
                    secondaryController.replaceWithTag(MainOptionsFragment.newInstance(), "audio_preference");
                } else {
                    secondaryController.removeFragmentByTag("audio_preference_selection", true);
                }
            }
        } else if (primaryController != null && primaryController.containsFragment(fragment)) {
            primaryController.attachTo(fragment);

            // A settings root handed back closes this whole fragment; the type checks below still
            // run afterwards.
            if (fragment instanceof SettingsFragment) {
                attachToHost();
            }

            // In dual pane a favorites, stream quality or pairing screen is swapped for a fresh
            // SettingsFragment; in single pane its tag is popped instead.
            if (fragment instanceof FavoritesFragment) {
                if (!dualPane) {
                    primaryController.removeFragmentByTag("favorite_list", true);
                    return;
                }
                primaryController.replace(SettingsFragment.newInstance());
            } else if (fragment instanceof StreamQualityFragment) {
                if (dualPane) {
                    primaryController.replace(SettingsFragment.newInstance());
                } else {
                    primaryController.removeFragmentByTag("stream_quality", true);
                }
            } else if (fragment instanceof PairDeviceFragment) {
                if (dualPane) {
                    primaryController.replace(SettingsFragment.newInstance());
                } else {
                    primaryController.removeFragmentByTag("pair_device", true);
                }

            } else if (fragment instanceof FavoriteListFragment) {
                if (dualPane) {
                    primaryController.replaceWithTag(FavoritesFragment.newInstance(), "favorite_list");
                    return;
                }

                // Also removes a favorite_list_creator screen if one is present, so the selection
                // and the creator leave together.
                primaryController.removeFragmentByTag("favorite_list_select", true);
                if (!primaryController.hasFragmentWithTag("favorite_list_creator")) {
                    return;
                }
                primaryController.removeFragmentByTag("favorite_list_creator", true);

            } else if (fragment instanceof CreateFavoritesListFragment) {
                if (dualPane) {
                    primaryController.replaceWithTag(FavoritesFragment.newInstance(), "favorite_list");
                    return;
                }

                primaryController.removeFragmentByTag("favorite_list_creator", true);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Fills only empty panes, so screens that are already shown or restored are kept on each
        // later start.
        if (!primaryController.hasFragment()) {
            primaryController.replace(SettingsFragment.newInstance());
        }

        if (dualPane && !secondaryController.hasFragment()) {
            secondaryController.replaceWithTag(FavoritesFragment.newInstance(), "favorite_list");
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginSuccessful(LoginSuccessfulEvent event) {
        // Removing the sticky event first means it is handled once and not delivered again on the
        // next registration.
        EventBus.getDefault().removeStickyEvent(event);

        // Only acts when the last menu action was pair_device: for example, pair_device in a
        // restricted session opened the login, and this event now opens the pairing screen.
        if (pendingAction == null || !pendingAction.equals("pair_device")) {
            return;
        }

        FragmentNavigator navigator = currentController();
        // The tag check keeps a second pairing screen from being opened.
        if (navigator == null || navigator.hasFragmentWithTag("pair_device")) {
            return;
        }

        if (dualPane) {
            navigator.replaceWithTag(PairDeviceFragment.newInstance(), "pair_device");
            return;
        }

        navigator.addWithTag(PairDeviceFragment.newInstance(), "pair_device");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenCreateNewFavoritesList(OpenCreateNewFavoritesListEvent event) {
        EventBus.getDefault().removeStickyEvent(event);

        FragmentNavigator navigator = currentController();
        if (navigator == null) {
            return;
        }

        // Dual pane swaps the details pane content; single pane stacks the creator on top of the
        // current screen.
        if (dualPane) {
            navigator.replaceWithTag(CreateFavoritesListFragment.newInstance(), "favorite_list_creator");
            return;
        }

        navigator.addWithTag(CreateFavoritesListFragment.newInstance(), "favorite_list_creator");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenSelectAudioPreference(OpenAudioPreferenceEvent event) {
        EventBus.getDefault().removeStickyEvent(event);

        FragmentNavigator navigator = currentController();
        // Skips the event if an audio choice screen is already open.
        if (navigator == null || navigator.hasFragmentWithTag("audio_preference_selection")) {
            return;
        }

        boolean useReplace = dualPane;
        // The preference id carried by the event is passed to the new screen.
        AudioPreferenceFragment next = AudioPreferenceFragment.newInstance(event.getPreferenceId());
        if (useReplace) {
            navigator.replaceWithTag(next, "audio_preference_selection");
            return;
        }

        navigator.addWithTag(next, "audio_preference_selection");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenSelectFavoriteChannelsList(OnSelectFavoriteChannelsListEvent event)
    {
        EventBus.getDefault().removeStickyEvent(event);

        FragmentNavigator navigator = currentController();
        // Follows the same pattern as the audio handler: no duplicate selection screen, replace in
        // dual pane, add in single pane.
        if (navigator == null || navigator.hasFragmentWithTag("favorite_list_select")) {
            return;
        }

        boolean useReplace = dualPane;
        FavoriteListFragment next = FavoriteListFragment.newInstance(event.getList());

        if (useReplace) {
            navigator.replaceWithTag(next, "favorite_list_select");
            return;
        }

        navigator.addWithTag(next, "favorite_list_select");
    }

    @Override
    public void handleAction(String tvMenuItem) {
        // Recorded before dispatch, so a pair_device request that has to wait for login can be
        // resumed by onLoginSuccessful.
        pendingAction = tvMenuItem;
        FragmentNavigator navigator = currentController();
        switch (tvMenuItem) {
            case "audio_preference": {
                // The tag check opens each screen at most once in the current navigator.
                if (!navigator.hasFragmentWithTag("audio_preference")) {
                    if (dualPane) {
                        navigator.replaceWithTag(MainOptionsFragment.newInstance(), "audio_preference");
                    } else {
                        navigator.addWithTag(MainOptionsFragment.newInstance(), "audio_preference");
                    }
                }
                break;
            }
            case "stream_quality": {
                if (!navigator.hasFragmentWithTag("stream_quality")) {
                    if (dualPane) {
                        navigator.replaceWithTag(StreamQualityFragment.newInstance(), "stream_quality");
                    } else {
                        navigator.addWithTag(StreamQualityFragment.newInstance(), "stream_quality");
                    }
                }
                break;
            }
            case "pair_device": {
                // A restricted session goes to login instead, and pendingAction still holds
                // pair_device for after the login.
                if (sessionManager.isRestricted()) {
                    castManager.openLogin(false);
                } else {
                    if (navigator.hasFragmentWithTag("pair_device")) {
                        break;
                    }
                    if (dualPane) {
                        navigator.replaceWithTag(PairDeviceFragment.newInstance(), "pair_device");
                    } else {
                        navigator.addWithTag(PairDeviceFragment.newInstance(), "pair_device");
                    }
                }
                break;
            }
            // Closes this whole fragment, as an unhandled back press does.
            case "close": {
                attachToHost();
                break;
            }
            case "favorite_list": {
                // An open favorites screen is reloaded rather than opened again.
                FavoritesFragment favoritesFragment = (FavoritesFragment) navigator.findFragmentByTag("favorite_list");
                if (favoritesFragment != null) {
                    favoritesFragment.reload();
                    break;
                }

                // Dual pane always shows favorites; single pane shows it only for an unrestricted
                // session and otherwise asks for login.
                if (dualPane) {
                    navigator.replaceWithTag(FavoritesFragment.newInstance(), "favorite_list");
                } else if (!sessionManager.isRestricted()) {
                    navigator.addWithTag(FavoritesFragment.newInstance(), "favorite_list");
                } else {
                    castManager.openLoginRequired();
                }
            }
        }
    }
}
