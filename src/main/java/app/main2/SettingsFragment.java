/*
 * Settings screen that inflates its layout and observes four view-model values: version, user
 * name, audio flag and stream quality. It sends each tap either to the parent fragment as a string
 * action ("close", "favorite_list", "audio_preference", "pair_device", "stream_quality") or to the
 * navigator for help, terms, privacy and login. onCreateView must run before onResume, because
 * onResume uses the binding and view model it creates. The parent handler is only set in onResume,
 * so the action methods depend on a resume having happened. When custom fonts are on, the label of
 * the section last opened is shown bold.
 */
package app.main2;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.BaseFragment;
import app.navigation.Navigator;
import app.ui.binding.SettingsOptionsBinding;
import app.ui2.AccessChecker;
import app.ui2.ClickTouchListener;
import app.ui2.MenuController;
import app.ui2.ResourceProvider;

import nl.caiway.R;

import org.apache.commons.lang3.StringUtils;

public class SettingsFragment extends BaseFragment
{
    /**
     * Created in onCreateView from viewModelFactory and null before that, which is why
     * onToggleCheckedChanged checks it.
     */
    SettingsViewModel viewModel;
    /**
     * Not assigned in this class, yet onCreateView and the click handlers call playbackController,
     * viewModelFactory and eventLogger directly, so they must be set before the view is created.
     */
    Navigator playbackController;
    ViewModelProvider.Factory viewModelFactory;
    AccessChecker loginStatus;
    /**
     * When true, the four section labels switch between bold and regular to mark the chosen
     * section; when false, onResume hides the stroke view and fonts are left alone.
     */
    boolean useCustomFonts;
    ResourceProvider stringProvider;
    MenuController eventLogger;
    private Typeface regularTypeface, boldTypeface;
    /**
     * Set in onResume by casting the parent fragment; every string action goes through it.
     */
    private ActionHandler navigationListener;
    private SettingsOptionsBinding binding;

    private void onCloseClicked(View view) {
        close();
    }
    private void onFavoritesClicked(View view) {
        openFavorites();
    }

    /**
     * Observer for the audio flag. setChecked fires onToggleCheckedChanged, which writes back only
     * on a mismatch, so this update does not loop.
     */
    private void updateAudioToggle(Boolean enabled) {
        binding.mobileDataSwitch.setChecked(enabled);
    }

    /**
     * Maps 1 to 5 onto their own labels; any other value, such as 0 or 6, shows the automatic
     * label.
     */
    private void updateQualityLabel(Integer quality) {
        binding.streamQuality.setText(switch (quality) {
                case 1 -> R.string.quality_1;
                case 2 -> R.string.quality_2;
                case 3 -> R.string.quality_3;
                case 4 -> R.string.quality_4;
                case 5 -> R.string.quality_5;
                default -> R.string.quality_automatic;
        });
    }

    /**
     * Tapping the row text flips the switch, and the change then reaches the view model through
     * onToggleCheckedChanged.
     */
    private void onAudioToggleClicked(View view) {
        binding.mobileDataSwitch.toggle();
    }

    private void onStreamQualityClicked(View view) {
        openStreamQuality();
    }

    private void onAudioPreferenceClicked(View view) {
        onAudioPreferenceOpen();
    }

    private void onPairDeviceClicked(View view) {
        openPairDevice();
    }

    /**
     * Opens help through the navigator; the next two handlers open terms and privacy the same way.
     */
    private void onPlayClicked(View view) {
        playbackController.openHelp();
    }

    private void onStopClicked(View view) {
        playbackController.openTerms();
    }

    private void onPauseClicked(View view) {
        playbackController.openPrivacy();
    }

    /**
     * Example: the stored value is true and the user switches off, so checked is false and
     * differs, and updateAudioPreference(false) runs. The observer then sets false, the values
     * match, and nothing more is written.
     */
    private void onToggleCheckedChanged(CompoundButton button, boolean checked) {
        binding.mobileDataSwitch.setChecked(checked);
        // only write back when the stored value differs from the switch
        if(viewModel != null && viewModel.getAudioEnabled() != null
           && viewModel.getAudioEnabled().getValue() != null
           && viewModel.getAudioEnabled().getValue() != Boolean.valueOf(checked)) {
            viewModel.updateAudioPreference(checked);
        }
    }

    private void onLoginClicked(View view) {
        // The argument false is passed as is to the navigator's login screen.
        playbackController.openLogin(false);
    }

    private void onSignOutClicked(View view) {
        // Sign-out is left entirely to the menu controller.
        eventLogger.signOut();
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    /**
     * Display cutouts exist only from API 28. The toolbar is pushed below the cutout's safe top
     * inset and its other margins are kept, which requires the toolbar's layout params to be
     * RelativeLayout params.
     */
    private void applySafeAreaTopMargin() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P && getActivity() != null 
            && getActivity().getWindow() != null) {
            Window window = getActivity().getWindow();
            android.view.WindowInsets insets = 
                window.getDecorView().getRootWindowInsets();
            if (insets != null) {
                android.view.DisplayCutout cutout = insets.getDisplayCutout();
                if (cutout != null) {
                    int safeTop = cutout.getSafeInsetTop();
                    RelativeLayout.LayoutParams params = 
                        (RelativeLayout.LayoutParams) binding.toolbar.getLayoutParams();
                    params.setMargins(params.leftMargin, safeTop, params.rightMargin, params.bottomMargin);
                    binding.toolbar.setLayoutParams(params);
                }
            }
        }
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = SettingsOptionsBinding.inflate(inflater, container, false);
            // The cast menu is attached to the toolbar before the toolbar margin is adjusted.
            eventLogger.showCastMenu(binding.toolbar);
            applySafeAreaTopMargin();
            // Calls the factory directly rather than going through a ViewModelProvider.
            viewModel = viewModelFactory.create(SettingsViewModel.class);
            // Both typefaces are loaded from assets even when custom fonts are off; they are only
            // applied when useCustomFonts is true.
            regularTypeface = Typeface.createFromAsset(binding.getRoot()
                                                       .getContext()
                                                       .getAssets(), "fonts/ProximaNova-Regular.ttf");
            boldTypeface = Typeface.createFromAsset(binding.getRoot()
                                                    .getContext()
                                                    .getAssets(), "fonts/ProximaNova-Bold.ttf");
            // Starting state: favorites bold, the other three labels regular.
            if(useCustomFonts) {
                binding.manageFavoritesLists.setTypeface(boldTypeface);
                binding.streamQualityText.setTypeface(regularTypeface);
                binding.audioSettings.setTypeface(regularTypeface);
                binding.pairDeviceText.setTypeface(regularTypeface);
            }

            // The drag handle is wired only when the parent fragment already has a view. Returning
            // true from onTouchDown claims the touch, and a click on the handle closes the screen.
            if(getSelf() != null && getSelf().getParentFragment() != null && getSelf().getParentFragment().getView() != null) {
                binding.dragger.setOnTouchListener(new ClickTouchListener(
                  getSelf().getParentFragment().getView(), null, new ClickTouchListener.ClickListener() {
                    @Override
                    public boolean onTouchDown(Object item) {
                        return true;
                    }
                    @Override
                    public void onClick(View view, Object o) {
                        navigationListener.handleAction("close");
                    }
                }));
            }
            return binding.getRoot();
    }

    /**
     * Makes the audio label bold and the others regular, then asks the parent to open audio
     * preferences; openFavorites, openPairDevice and openStreamQuality follow the same pattern for
     * their own label.
     */
    public void onAudioPreferenceOpen() {
        if(useCustomFonts) {
            binding.audioSettings.setTypeface(boldTypeface);
            binding.manageFavoritesLists.setTypeface(regularTypeface);
            binding.streamQualityText.setTypeface(regularTypeface);
            binding.pairDeviceText.setTypeface(regularTypeface);
        }
        navigationListener.handleAction("audio_preference");
    }

    public void close() {
        navigationListener.handleAction("close");
    }

    public void openFavorites() {
        if(useCustomFonts) {
            binding.audioSettings.setTypeface(regularTypeface);
            binding.manageFavoritesLists.setTypeface(boldTypeface);
            binding.streamQualityText.setTypeface(regularTypeface);
            binding.pairDeviceText.setTypeface(regularTypeface);
        }
        navigationListener.handleAction("favorite_list");
    }

    public void openPairDevice() {
        if(useCustomFonts) {
            binding.audioSettings.setTypeface(regularTypeface);
            binding.manageFavoritesLists.setTypeface(regularTypeface);
            binding.streamQualityText.setTypeface(regularTypeface);
            binding.pairDeviceText.setTypeface(boldTypeface);
        }
        navigationListener.handleAction("pair_device");
    }

    public void openStreamQuality() {
        if(useCustomFonts) {
            binding.audioSettings.setTypeface(regularTypeface);
            binding.manageFavoritesLists.setTypeface(regularTypeface);
            binding.streamQualityText.setTypeface(boldTypeface);
            binding.pairDeviceText.setTypeface(regularTypeface);
        }
        navigationListener.handleAction("stream_quality");
    }

    /**
     * Observer for the version; the number is formatted into the app_version string.
     */
    public void showAppVersion(String versionNumber) {
        binding.appVersionText.setText(binding.getRoot().getContext().getString(
            R.string.app_version, versionNumber));
    }

    /**
     * Observer for the user name. A restricted user sees the not-logged-in text, and the button
     * becomes a login button. Otherwise the button signs out, and a null or empty name hides the
     * logged-in line.
     */
    public void showUserInfo(String name) {
        if(loginStatus.isRestricted()) {
            binding.loggedInText.setText(binding.getRoot().getContext().getString(
                R.string.you_are_not_logged_in));
            binding.signOutButton.setText(stringProvider.getString(R.string.login));
            binding.signOutButton.setOnClickListener(this::onLoginClicked);
        } else {
            binding.signOutButton.setText(stringProvider.getString(R.string.sign_out_low));
            binding.signOutButton.setOnClickListener(this::onSignOutClicked);
            if(StringUtils.isEmpty(name)) {
                binding.loggedInText.setVisibility(View.GONE);
            } else {
                binding.loggedInText.setVisibility(View.VISIBLE);
                binding.loggedInText.setText(binding.getRoot().getContext().getString(
                    R.string.you_are_logged_in_as, name));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are set again on every resume. setOnClickListener replaces any earlier
        // listener, so repeated resumes add no duplicates.
        binding.backButton.setOnClickListener(this::onCloseClicked);
        binding.manageFavoritesLists.setOnClickListener(this::onFavoritesClicked);
        binding.videoOnlyWifiText.setOnClickListener(this::onAudioToggleClicked);
        binding.streamQualityLayout.setOnClickListener(this::onStreamQualityClicked);
        binding.audioLayout.setOnClickListener(this::onAudioPreferenceClicked);
        binding.pairDeviceText.setOnClickListener(this::onPairDeviceClicked);
        binding.goToHelpText.setOnClickListener(this::onPlayClicked);
        binding.goToTermsText.setOnClickListener(this::onStopClicked);
        binding.goToPrivacyText.setOnClickListener(this::onPauseClicked);
        binding.mobileDataSwitch.setOnCheckedChangeListener(this::onToggleCheckedChanged);
        // Any failure to cast is rethrown as a ClassCastException with no message. A null parent
        // casts without error and leaves the handler null.
        try {
            navigationListener = (ActionHandler) getParentFragment();
        } catch (Exception ex) {
            throw new ClassCastException();
        }
        // The stroke is hidden only in the plain-font mode.
        if(!useCustomFonts) {
            binding.stroke.setVisibility(View.INVISIBLE);
        }
        // Each LiveData first drops every observer tied to the owner from getSelf() and then adds
        // one, so repeated resumes keep a single observer per value.
        viewModel.getVersion().removeObservers(getSelf());
        viewModel.getVersion().observe(getSelf(), this::showAppVersion);
        viewModel.getUserName().removeObservers(getSelf());
        viewModel.getUserName().observe(getSelf(), this::showUserInfo);
        viewModel.getAudioEnabled().removeObservers(getSelf());
        viewModel.getAudioEnabled().observe(getSelf(), this::updateAudioToggle);
        viewModel.getQuality().removeObservers(getSelf());
        viewModel.getQuality().observe(getSelf(), this::updateQualityLabel);
    }
}
