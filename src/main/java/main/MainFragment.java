/*
 * Hosts the app's main screen as two child stacks, one in the main holder for content screens and
 * one in the player holder for the player and its overlays, each driven by its own
 * FragmentNavigator on the child fragment manager. Nearly all navigation arrives as sticky
 * EventBus events handled on the main thread: each handler first clears its sticky event, then
 * usually checks a tag so that the same screen is not pushed twice, and adds the new fragment to
 * one of the two stacks. onCreateView must run before any handler because it creates both stacks.
 * While resumed, the fragment also watches the delta and version configs: the first sets up
 * SmartLib, the second can push an update notice. Back presses go to the player stack, then the
 * content stack, then the base class.
 */
package main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import audiotrack.AudioTrackDialog;
import app.audio.AudioTrackDialogFragment;
import channelgroup.ChannelGroupFragment;
import app.channels.ChannelsFragment;
import chromecast.ui.ChromecastFragment;
import app.ui2.ConnectivityChecker;
import app.ui2.ContentType;
import app.ui2.LogoutHandler;
import app.ui.binding.MainContentHolderBinding;
import app.datepicker.DatePickerFragment;
import epg.ChannelDetailFragment;
import app.favorites2.FavoritesListsFragment;
import app.favorites2.PopupListsDialogFragment;
import app.favorites.FavoritesFragment;
import app.fragment.BaseFragment;
import app.fragment.FragmentContainer;
import app.fragment.FragmentNavigator;
import home.HomeFragment;
import app.ui.MobileDataFragment;
import app.navigation.Navigator;
import app.player.FullScreenController;
import app.player.PlayerFragment;
import app.player.PlayerScreen;
import app.playerror.PlayErrorFragment;
import app.options.OptionsFragment;
import app.programdetails.ProgramDetailsFragment;
import app.programdetails.StreamViewModel;
import qrpair.QrPairDeviceFragment;
import qrpair.QrPairFragment;
import app.recording.DeleteRecordingFragment;
import app.recordings.RecordingDetailsFragment;
import app.reminder.ReminderDialog;
import app.reminder.ReminderStateHolder;
import app.reminder.ReplaceReminderDialog;
import app.repository.ChannelRepository;
import repository.ConfigRefresher;
import app.repository.ConfigStore;
import app.repository.GuideRepository;
import app.repository.NetworkStreamingStatusLiveData;
import app.repository.StreamSettingsStore;
import search.SearchFragment;
import recording.RecordingStorageFragment;
import streamquality.StreamQualityDialog;
import org.apache.commons.lang3.StringUtils;
import org.threeten.bp.Clock;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.ZoneId;
import update.UpdateNotificationFragment;
import web.WebFragment;

import com.google.android.material.snackbar.Snackbar;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.ChannelProgram;
import com.soldetor.ott.android.library.main.model.recordings.Recording;
import com.soldetor.ott.android.library.main.model.recordings.RecordingType;

import nl.caiway.R;
import nl.soldetor.delta.model.ChannelEpg;
import nl.soldetor.delta.model.ConnectivityStatus;
import nl.soldetor.delta.model.DeleteOptions;
import nl.soldetor.delta.model.DeltaConfig;
import nl.soldetor.delta.model.VersionConfig;
import nl.soldetor.delta.model.event.LogoutEvent;
import nl.soldetor.delta.model.event.OnCloseFavoritesDialogOnPlayerEvent;
import nl.soldetor.delta.model.event.OnCloseStreamQualityDialogOnPlayerEvent;
import nl.soldetor.delta.model.event.OnQRCodeNotValidEvent;
import nl.soldetor.delta.model.event.OnShowAlertEvent;
import nl.soldetor.delta.model.event.OnShowMessageEvent;
import nl.soldetor.delta.model.event.OpenAudioTrackDialogOnPlayerEvent;
import nl.soldetor.delta.model.event.OpenCCAudioTrackEvent;
import nl.soldetor.delta.model.event.OpenCCExpandedControlsEvent;
import nl.soldetor.delta.model.event.OpenCatchupChannelListEvent;
import nl.soldetor.delta.model.event.OpenCatchupGroupEvent;
import nl.soldetor.delta.model.event.OpenDatePickerEvent;
import nl.soldetor.delta.model.event.OpenDuplicateReminderEvent;
import nl.soldetor.delta.model.event.OpenFavoritesListsDialogOnPlayerEvent;
import nl.soldetor.delta.model.event.OpenHelpEvent;
import nl.soldetor.delta.model.event.OpenManageFavoritesListsEvent;
import nl.soldetor.delta.model.event.OpenPlayerErrorEvent;
import nl.soldetor.delta.model.event.OpenPrivacyEvent;
import nl.soldetor.delta.model.event.OpenProgramDetailsEvent;
import nl.soldetor.delta.model.event.OpenQRPairDeviceEvent;
import nl.soldetor.delta.model.event.OpenQualityDialogOnPlayerEvent;
import nl.soldetor.delta.model.event.OpenRecordingEvent;
import nl.soldetor.delta.model.event.OpenRecordingStorageEvent;
import nl.soldetor.delta.model.event.OpenSearchEvent;
import nl.soldetor.delta.model.event.OpenSearchGroupEvent;
import nl.soldetor.delta.model.event.OpenSelectFavoriteListEvent;
import nl.soldetor.delta.model.event.OpenSelectFavoriteRadioListEvent;
import nl.soldetor.delta.model.event.OpenSettingsDialogOnPlayerEvent;
import nl.soldetor.delta.model.event.OpenSettingsEvent;
import nl.soldetor.delta.model.event.OpenSharedProgramEvent;
import nl.soldetor.delta.model.event.OpenStoreEvent;
import nl.soldetor.delta.model.event.OpenTermsEvent;
import nl.soldetor.delta.model.event.RecordDialogEvent;
import nl.soldetor.delta.model.event.RecordDialogOnPlayerEvent;
import nl.soldetor.delta.model.event.ShowMobileStreamingSnackbarEvent;
import nl.soldetor.delta.model.event.ShowReminderEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.zenmetor.smartlib.SmartLib;

public class MainFragment extends BaseFragment implements FragmentContainer {

    /**
     * Used to open settings and program details and to return to the main screen after logout.
     */
    Navigator navigationController;
    LogoutHandler logoutHandler;
    GuideRepository programRepository;
    ChannelRepository channelLookup;
    ConfigStore appConfig;
    ConfigRefresher sessionManager;
    ConnectivityChecker connectivityChecker;
    StreamSettingsStore accountManager;
    Clock clock;
    /**
     * Only observed, with an empty observer, in onCreateView.
     */
    NetworkStreamingStatusLiveData favoritesRepository;
    /**
     * Receives a reminder when the player is on screen, in place of the reminder dialog.
     */
    ReminderStateHolder reminderNotifier;
    /**
     * Read to learn the current player screen, and used to leave full-screen video.
     */
    FullScreenController fullScreenController;
    /**
     * Supplies the stream state that loadEpgAndShow watches, and the stream request for an EPG
     * entry.
     */
    StreamViewModel epgViewModel;

    /**
     * Chooses between popup list dialogs (true) and full list fragments (false) when a favorites
     * list is picked.
     */
    boolean isDualPane;

    MainContentHolderBinding binding;
    /**
     * Stack of the main holder; it is null until onCreateView runs.
     */
    private FragmentNavigator contentStack;
    /**
     * Stack of the player holder, which starts with the player fragment under "tag_player".
     */
    private FragmentNavigator playerStack;
    /**
     * Held as fields so that every onResume passes the same observer objects to observe. LiveData
     * skips a second registration of an observer that already has the same owner.
     */
    private final Observer<DeltaConfig> deltaConfigObserver = this::initZenmeTor;
    private final Observer<VersionConfig> versionConfigObserver = this::checkUpdateNotification;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    /**
     * Skips the push only when the notice is already on top, so the config observer can fire again
     * without stacking copies.
     */
    private void showUpdateNotification(final VersionConfig versionConfig) {
        if (contentStack.isCurrentTag("tag_update_notification")) {
            return;
        }
        contentStack.addWithTag(UpdateNotificationFragment.newInstance(versionConfig), "tag_update_notification");
    }

    /**
     * Shares "tag_details_program" with onOpenProgramDetails, so a recording's details and a
     * program's details never stack directly on each other.
     */
    private void showRecordingDetails(final Channel channel, final Recording recording, final String groupID) {
        if (contentStack.isCurrentTag("tag_details_program")) {
            return;
        }
        contentStack.addWithTag(ProgramDetailsFragment.newRecordingInstance(channel, recording, groupID), "tag_details_program");
    }

    /**
     * Null or empty URLs are dropped without any message; any other string is handed to the system
     * as an ACTION_VIEW intent.
     */
    private void openUrl(String url) {
        if (StringUtils.isNotEmpty(url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Both navigators are built anew for each view, bound to the freshly inflated holders.
        binding = MainContentHolderBinding.inflate(inflater, container, false);
        contentStack = new FragmentNavigator(getChildFragmentManager(), binding.mainHolder);
        playerStack = new FragmentNavigator(getChildFragmentManager(), binding.playerHolder);
        // After recreation, the child fragment manager may already hold restored fragments, so the
        // home and player screens are set only into empty holders, which keeps the restored stack.
        if (contentStack.hasFragment() == false) {
            contentStack.replace(HomeFragment.newInstance());
        }
        if (playerStack.hasFragment() == false) {
            playerStack.replaceWithTag(PlayerFragment.newInstance(), "tag_player");
        }
        // keeps the streaming status (Wi-Fi only, connection) current while the main screen shows: the screens' play buttons read it
        favoritesRepository.observe(this, status -> { });
        return binding.getRoot();
    }

    @Override
    public void attachTo(Fragment fragment) {
        // A fragment not found in the content stack goes to the player stack, even when the player
        // stack does not hold it either.
        FragmentNavigator fragmentNavigator = contentStack.containsFragment(fragment)
                ? contentStack
                : playerStack;
        fragmentNavigator.attachTo(fragment);
    }

    /**
     * The observer goes on before the request, so no state change caused by the request is missed.
     */
    private void loadEpgAndShow(final ChannelEpg channelEpg) {
        // Reports a failed stream request once, then stops observing.
        epgViewModel.getStreamState().observe(getSelf(), new Observer<StreamViewModel.StreamState>() {
            @Override
            public void onChanged(StreamViewModel.StreamState streamState) {
                // LOADING keeps the observer waiting. IDLE removes it without a message. Any other
                // status shows its message resource if it is non-zero, then removes the observer.
                if (streamState.status != StreamViewModel.StreamStatus.LOADING) {
                    if (streamState.status != StreamViewModel.StreamStatus.IDLE) {
                        if (streamState.getMessageRes() != 0) {
                            showSnackbar(streamState.getMessageRes());
                        }
                    }
                    epgViewModel.getStreamState().removeObserver(this);
                }
            }
        });
        // The second argument is passed as false for reminders that come from a notification.
        epgViewModel.requestStreamForEpg(channelEpg, false);
    }

    /**
     * Adds the delay to the time held by sessionManager and checks whether that moment is already
     * past. For example, a held time of 10:00 with a delay of 3,600,000 ms gives 11:00, which is
     * true only after 11:00. With no held time the result is false.
     */
    private boolean isDelayElapsed(long delayMillis) {
        if (sessionManager.getTimeLive().getValue() != null) {
            ZonedDateTime appDate = sessionManager.getTimeLive().getValue().plus(org.threeten.bp.Duration.ofMillis(delayMillis));
            return appDate.isBefore(ZonedDateTime.now());
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The observers are added each time the fragment resumes, so a config value that arrives
        // or changes while resumed triggers initZenmeTor or checkUpdateNotification.
        appConfig.getDeltaConfigLive().observe(getSelf(), deltaConfigObserver);
        appConfig.getVersionConfigLive().observe(getSelf(), versionConfigObserver);
    }

    /**
     * Does nothing unless the config and its ZenmeTor section are both present. Otherwise it
     * passes the analytics address, NanoCDN host and domain names to SmartLib.
     */
    private void initZenmeTor(DeltaConfig deltaConfig) {
        if (deltaConfig != null && deltaConfig.getZenmeTor() != null) {
            SmartLib.getInstance().init(getContext(),
                    deltaConfig.getZenmeTor().getAnalyticsAddress(),
                    deltaConfig.getZenmeTor().getNanoCDNHost(),
                    deltaConfig.getZenmeTor().getZenmetorDomainNames());
        }
    }

    /**
     * A blocked version shows the notice on any connection. Otherwise the notice needs Wi-Fi and
     * an elapsed notification delay. Because of the && short-circuit, getNotification() is read
     * only on Wi-Fi.
     */
    private void checkUpdateNotification(VersionConfig versionConfig) {
        // Without a context the connectivity check cannot run, so nothing is shown.
        if (versionConfig != null && getContext() != null) {
            if (versionConfig.isBlocked() || (connectivityChecker.getConnectivityStatus(getContext()) == ConnectivityStatus.WIFI
                    && isDelayElapsed(versionConfig.getNotification().getDelay()))) {
                showUpdateNotification(versionConfig);
            }
        }
    }

    @Override
    public boolean handlesBackPress() {
        // The player stack gets the back press before the content stack.
        boolean result = playerStack.handlesBackPress();
        if (result == false) {
            result = contentStack.handlesBackPress();
        }
        // Falls back to the base class only when neither stack consumed the press.
        if (result) {
            return true;
        } else {
            return super.handlesBackPress();
        }
    }

    /**
     * Silent when the fragment has no view. The snackbar's Settings action goes to
     * onSnackbarSettingsClick.
     */
    public void showMobileDataSnackbar() {
        View view = getView();
        if (view != null) {
            MainFragment self = this;
            Snackbar.make(view, R.string.mobile_data_message, Snackbar.LENGTH_LONG)
                    .setAction(R.string.settings, v -> self.onSnackbarSettingsClick(v))
                    .show();
        }
    }

    /**
     * Either step is skipped when its collaborator is null. Full-screen is left only when the
     * current screen state is FULL_SCREEN_VIDEO, so that the opened settings can be seen.
     */
    private void onSnackbarSettingsClick(View view) {
        if (navigationController != null) {
            navigationController.openSettings();
        }
        if (fullScreenController != null && fullScreenController.getScreenStateLive().getValue() == PlayerScreen.FULL_SCREEN_VIDEO) {
            fullScreenController.exitFullScreen();
        }
    }

    /**
     * Like showMobileDataSnackbar, it does nothing while the fragment has no view.
     */
    public void showSnackbar(int messageResource) {
        View view = getView();
        if (view != null) {
            Snackbar.make(view, messageResource, Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    public void showSnackbarMessage(String message) {
        View view = getView();
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Sticky events are redelivered to each new registration, so every handler removes its event
     * first; otherwise it would run again when the fragment registers again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLogout(final LogoutEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        logoutHandler.logout();
        // After logout the main screen is opened only if the event asks for it.
        if (event.isStartMain()) {
            navigationController.openMainPostLogout();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowAlertEvent(OnShowAlertEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Unlike most handlers, this one adds the mobile data screen without a tag or duplicate
        // check, so each event pushes a new copy.
        contentStack.add(MobileDataFragment.newInstance());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(OnShowMessageEvent event) {
        // An event marked as above the bottom bar is left sticky and shows no snackbar here.
        // Otherwise a resource message takes precedence over a text message.
        if (event.isAboveBottomBar() == false) {
            EventBus.getDefault().removeStickyEvent(event);
            if (event.hasMessageResource()) {
                showSnackbar(event.getMessageResource());
            } else {
                showSnackbarMessage(event.getMessage());
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onExpandedCCControlsEvent(final OpenCCExpandedControlsEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Goes around contentStack and adds straight to the main holder with slide animations. The
        // tag lookup searches the whole child fragment manager, so a second copy is refused
        // wherever the first one is.
        if(getChildFragmentManager().findFragmentByTag("tag_cc_expanded") == null) {
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.animator.slide_in_bottom, R.animator.slide_out_bottom)
                    .add(R.id.main_holder, ChromecastFragment.newInstanceForProgram(event.programID), "tag_cc_expanded")
                    .commit();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenChannelListGroup(OpenCatchupChannelListEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        Channel channel = event.getChannel();
        if (contentStack.isCurrentTag("tag_catchup_channel_list")) {
            return;
        }
        // The boolean passed to addWithTransition is true at every call in this class.
        contentStack.addWithTransition(
                ChannelDetailFragment.newInstance(channel),
                "tag_catchup_channel_list",
                true);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenCatchupGroup(OpenCatchupGroupEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        String groupId = event.getGroupId();
        String channelId = event.getChannelId();
        // Group and channel IDs pass straight to ChannelGroupFragment; either one may be whatever
        // the event carried.
        if (contentStack.isCurrentTag("tag_catchup_channel_group")) {
            return;
        }
        contentStack.addWithTransition(
                ChannelGroupFragment.newInstance(channelId, groupId),
                "tag_catchup_channel_group",
                true);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDuplicateReminderDialog(OpenDuplicateReminderEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (contentStack.isCurrentTag("tag_duplicate_reminder")) {
            return;
        }
        // Hands both the reminders already at that time and the new one to the dialog that offers
        // the replacement.
        contentStack.addWithTransition(
                ReplaceReminderDialog.newInstance(event.remindersAtSameTime, event.newReminder),
                "tag_duplicate_reminder",
                true);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenQRPairDevice(OpenQRPairDeviceEvent event) {
        // The QR code and the try-again flag pass straight to the pairing screen.
        EventBus.getDefault().removeStickyEvent(event);
        if (contentStack.isCurrentTag("tag_qr_pair_device")) {
            return;
        }
        contentStack.addWithTag(QrPairDeviceFragment.newInstance(event.getQrCode(), event.isTryAgain()), "tag_qr_pair_device");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenQRPairDeviceNotValid(OnQRCodeNotValidEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (contentStack.isCurrentTag("tag_qr_pair_device_code_not_valid")) {
            return;
        }
        // Opens the QR pair screen under its own tag, carrying whether the flow started from
        // settings.
        contentStack.addWithTag(QrPairFragment.newInstance(event.isFromSettings()), "tag_qr_pair_device_code_not_valid");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenRecording(OpenRecordingEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // An event without a recording is consumed and ignored.
        if (event.hasRecording()) {
            Recording recording = event.recording;
            // GROUP recordings open the recording list under "tag_recording group" (spelled with
            // the space). Every other type opens program details with the event's groupID.
            if (recording.type == RecordingType.GROUP) {
                if (contentStack.isCurrentTag("tag_recording group")) {
                    return;
                }
                contentStack.addWithTag(RecordingDetailsFragment.newInstance(event.channel, event.recording, event.recorded), "tag_recording group");
            } else {
                showRecordingDetails(event.channel, recording, event.groupID);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenRecordingStorage(OpenRecordingStorageEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (contentStack.isCurrentTag("tag_recording_storage")) {
            return;
        }
        contentStack.addWithTag(RecordingStorageFragment.newInstance(), "tag_recording_storage");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenFavoritesListsDialogPlayer(OpenFavoritesListsDialogOnPlayerEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Duplicate checks for the player stack look only at its own top, so the same tag can be
        // open in the content stack at the same time.
        if (playerStack.isCurrentTag("tag_select_favorite_list")) {
            return;
        }
        playerStack.addWithTag(ChannelsFragment.newInstance(), "tag_select_favorite_list");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenSettingsDialogPlayer(OpenSettingsDialogOnPlayerEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (playerStack.isCurrentTag("tag_settings")) {
            return;
        }
        playerStack.addWithTag(OptionsFragment.newInstance(), "tag_settings");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCloseFavoritesListsDialogPlayer(OnCloseFavoritesDialogOnPlayerEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // The fragment is looked up in the player stack only. If it is absent the event is
        // consumed with no effect.
        BaseFragment fragment = (BaseFragment) playerStack.findFragmentByTag("tag_select_favorite_list");
        if (fragment != null) {
            // Closing is delegated to the fragment's own attachToHost.
            fragment.attachToHost();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCloseStreamQualityDialogPlayer(OnCloseStreamQualityDialogOnPlayerEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        BaseFragment fragment = (BaseFragment) playerStack.findFragmentByTag("tag_stream_quality");
        if (fragment != null) {
            fragment.attachToHost();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenStreamQualityDialogPlayer(OpenQualityDialogOnPlayerEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Uses hasFragmentWithTag where most handlers use isCurrentTag, so an existing quality
        // dialog blocks a new one even when it is not on top.
        if (playerStack.hasFragmentWithTag("tag_stream_quality")) {
            return;
        }
        playerStack.addWithTag(StreamQualityDialog.newInstance(), "tag_stream_quality");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenAudioTrackDialogOnCCEvent(OpenCCAudioTrackEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // The audio track dialog for the Chromecast controls goes on the content stack, under a
        // tag separate from the player's "tag_audio_track".
        if (contentStack.isCurrentTag("tag_cc_audio_track")) {
            return;
        }
        contentStack.addWithTransition(
                AudioTrackDialogFragment.newInstance(),
                "tag_cc_audio_track",
                true);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenAudioTrackDialogPlayer(OpenAudioTrackDialogOnPlayerEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Like the quality dialog, guarded by hasFragmentWithTag rather than by the top of the
        // stack.
        if (playerStack.hasFragmentWithTag("tag_audio_track")) {
            return;
        }
        playerStack.addWithTag(AudioTrackDialog.newInstance(), "tag_audio_track");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenSearch(OpenSearchEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (contentStack.isCurrentTag("tag_search")) {
            return;
        }
        contentStack.addWithTag(SearchFragment.newInstance(), "tag_search");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenSettings(OpenSettingsEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (contentStack.isCurrentTag("tag_settings")) {
            return;
        }
        // This is app.main2.MainFragment, written out in full because its simple name is the same
        // as this class's.
        contentStack.addWithTag(app.main2.MainFragment.newInstance(), "tag_settings");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenManageFavoritesListsChannels(OpenManageFavoritesListsEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (contentStack.isCurrentTag("tag_favorite_list")) {
            return;
        }
        contentStack.addWithTag(FavoritesFragment.newInstance(), "tag_favorite_list");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenDatePicker(OpenDatePickerEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Works as a toggle: when the date picker is already on top, the event closes it and no
        // new one opens.
        if (contentStack.isCurrentTag("datePicker") == false) {
            contentStack.addWithTag(DatePickerFragment.newInstance(event.dateTime), "datePicker");
        } else {
            contentStack.removeFragment(contentStack.findFragmentByTag("datePicker"), true);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenSelectFavoriteDialog(OpenSelectFavoriteListEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // The tag is checked on contentStack, but the dialog is shown through the child fragment
        // manager under that same tag.
        if (!contentStack.isCurrentTag("tag_select_favorite_list")) {
            DialogFragment dialog;
            // In dual pane, the popup is anchored to the view carried by the event. In single
            // pane, the channel list screen opens.
            if (isDualPane) {
                dialog = PopupListsDialogFragment.newAnchoredInstance(event.anchor);
            } else {
                dialog = FavoritesListsFragment.newChannelInstance();
            }
            dialog.show(getChildFragmentManager(), "tag_select_favorite_list");
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenSelectFavoriteRadioDialog(OpenSelectFavoriteRadioListEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (!contentStack.isCurrentTag("tag_select_favorite_radio_list")) {
            DialogFragment dialog;
            // Same choice as the channel list, but the popup also takes the event's alignment and
            // the single-pane screen is the radio variant.
            if (isDualPane) {
                dialog = PopupListsDialogFragment.newAlignedInstance(event.anchor, event.alignment);
            } else {
                dialog = FavoritesListsFragment.newRadioInstance();
            }
            dialog.show(getChildFragmentManager(), "tag_select_favorite_radio_list");
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenRecordDialog(RecordDialogEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (contentStack.isCurrentTag("tag_recording_dialog")) {
            return;
        }
        DeleteOptions deleteOptions = event.deleteOptions;
        // Non-null delete options open the delete variant. Otherwise the record variant is built
        // from the event's flags. The last argument is false here and true in the player version.
        if (deleteOptions != null) {
            contentStack.addWithTransition(
                    DeleteRecordingFragment.newDeleteOptionsInstance(deleteOptions, event.isMultiple, event.isGroup, event.isRecorded, false),
                    "tag_recording_dialog",
                    true);
        } else {
            DeleteRecordingFragment record = DeleteRecordingFragment.newRecordInstance(
                    event.isAddRecord(),
                    event.isSeries(),
                    event.isRecorded(),
                    event.isGroup(),
                    event.isMultiple(),
                    event.isUnique(),
                    false);
            contentStack.addWithTransition(record, "tag_recording_dialog", true);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenRecordDialogOnPlayer(RecordDialogOnPlayerEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Same logic as onOpenRecordDialog, but on the player stack and with the final flag set to
        // true.
        if (playerStack.isCurrentTag("tag_recording_dialog")) {
            return;
        }
        DeleteOptions deleteOptions = event.deleteOptions;
        if (deleteOptions != null) {
            playerStack.addWithTransition(
                    DeleteRecordingFragment.newDeleteOptionsInstance(deleteOptions, event.isMultiple, event.isGroup, event.isRecorded, true),
                    "tag_recording_dialog",
                    true);
        } else {
            DeleteRecordingFragment record = DeleteRecordingFragment.newRecordInstance(
                    event.isAddRecord(),
                    event.isSeries(),
                    event.isRecorded(),
                    event.isGroup(),
                    event.isMultiple(),
                    event.isUnique(),
                    true);
            playerStack.addWithTransition(record, "tag_recording_dialog", true);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenStore(OpenStoreEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // A null appConfig gives a null URL, which openUrl drops. Privacy and terms below follow
        // the same path.
        String url = appConfig != null ? appConfig.getStoreUrl() : null;
        openUrl(url);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenPrivacy(OpenPrivacyEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        String url = appConfig != null ? appConfig.getPrivacyUrl() : null;
        openUrl(url);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenTerms(OpenTermsEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        String url = appConfig != null ? appConfig.getTermsUrl() : null;
        openUrl(url);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenHelp(OpenHelpEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Unlike store, privacy and terms, help opens inside the app in a WebFragment, and a URL
        // of only whitespace is also dropped.
        String url = appConfig != null ? appConfig.getHelpUrl() : null;
        if (StringUtils.isNotBlank(url)) {
            if (contentStack.isCurrentTag("tag_web") == false) {
                contentStack.addWithTag(WebFragment.newInstance(url), "tag_web");
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowMobileStreamingSnackbarEvent(ShowMobileStreamingSnackbarEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        showMobileDataSnackbar();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenSearchGroup(OpenSearchGroupEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        String groupId = event.getGroupId();
        String channelId = event.getChannelId();
        // Uses search2.SearchFragment, which is not the imported search.SearchFragment that
        // onOpenSearch opens. The filter is passed through unchanged.
        ContentType filter = event.getFilter();
        if (contentStack.isCurrentTag("tag_search_group")) {
            return;
        }
        contentStack.addWithTag(
                search2.SearchFragment.newInstance(channelId, groupId, filter),
                "tag_search_group");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenProgramDetails(OpenProgramDetailsEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // The EPG entry is taken before the duplicate check but is used only if a new details
        // screen is pushed.
        ChannelEpg channelEpg = event.getChannelEpg();
        if (contentStack.isCurrentTag("tag_details_program")) {
            return;
        }
        contentStack.addWithTag(
                ProgramDetailsFragment.newInstance(channelEpg),
                "tag_details_program");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenPlayerError(OpenPlayerErrorEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (contentStack.isCurrentTag("tag_error_player")) {
            return;
        }
        contentStack.addWithTransition(
                PlayErrorFragment.newInstance(event.getPlayInfo(), event.getErrorCode()),
                "tag_error_player",
                true);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowReminder(ShowReminderEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Reminders from a notification either play or show details. Reminders raised in the app
        // show a dialog or go to the player.
        if (event.fromNotification) {
            // A finished program that cannot be watched back opens its details instead of the stream.
            if (ZonedDateTime.now(clock)
                    .isAfter(event.reminder.program.end) &&
                    (event.reminder.program.restrictions.catchupDisabled
                    || !event.reminder.channel.permissions.catchup.isAllowed)) {
                // Any details screen on top is replaced rather than kept, so the reminder's
                // program is the one shown.
                if (contentStack.isCurrentTag("tag_details_program")) {
                    contentStack.removeFragmentByTag("tag_details_program", false);
                }
                contentStack.addWithTag(
                        ProgramDetailsFragment.newInstance(new ChannelEpg(event.reminder.channel,
                                event.reminder.program)),
                        "tag_details_program");
            } else {
                loadEpgAndShow(event.reminder.toChannelEpg());
            }
        } else {
            // With the player hidden, a ReminderDialog replaces any reminder dialog on top.
            // Otherwise the reminder goes to reminderNotifier for the player to show.
            if (fullScreenController.getCurrentScreen() == PlayerScreen.HIDDEN) {
                if (contentStack.isCurrentTag("tag_show_reminder")) {
                    contentStack.removeFragmentByTag("tag_show_reminder", false);
                }
                contentStack.addWithTransition(ReminderDialog.newInstance(event.reminder), "tag_show_reminder", true);
            } else {
                reminderNotifier.setReminder(event.reminder);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void opensharedProgramEvent(OpenSharedProgramEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Both IDs must be non-empty; otherwise the event is consumed without loading anything.
        if (StringUtils.isNotEmpty(event.channelID) && StringUtils.isNotEmpty(event.programID)) {
            final LiveData<ApiResponse<ChannelProgram>> programLive = programRepository.getChannelProgram(event.channelID, event.programID);
            programLive.observe(getSelf(), new Observer<ApiResponse<ChannelProgram>>() {
                @Override
                public void onChanged(ApiResponse<ChannelProgram> programApiResponse) {
                    // Null values are skipped and the observer keeps waiting. The first non-null
                    // response removes it, so the result is handled once.
                    if (programApiResponse != null) {
                        programLive.removeObserver(this);
                        if (programApiResponse.isSuccessful()) {
                            // The channel comes from channelLookup by the event's ID, while the
                            // program comes from the response data.
                            MainFragment.this.navigationController.openProgramDetails(
                                    MainFragment.this.channelLookup.getChannelById(event.channelID),
                                    programApiResponse.data);
                        } else {
                            MainFragment.this.showSnackbar(R.string.shared_program_not_found);
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
