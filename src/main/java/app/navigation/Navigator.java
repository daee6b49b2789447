/*
 * Turns navigation requests from anywhere in the app into event objects posted on the default
 * EventBus, so a caller asks for a screen, dialog or tab without holding whatever shows it. Each
 * method builds one event from its arguments and posts it, and the subscribers registered for that
 * event type decide what opens. Navigator has no fields, so every instance behaves the same and
 * calls need no particular order. Only the catch-up group method filters its input, and the
 * program-details methods first turn channel and program data into a ChannelEpg.
 */
package app.navigation;

import android.view.View;

import app.favorites2.PopupListsDialogFragment;
import app.ui2.ContentType;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.ChannelProgram;
import com.soldetor.ott.android.library.main.model.lists.Lists;
import com.soldetor.ott.android.library.main.model.recordings.Recording;
import com.soldetor.ott.android.library.main.model.vod.Asset;
import com.soldetor.ott.android.library.main.model.vod.AssetType;
import com.soldetor.ott.android.library.main.model.vod.OverallAssetListItem;

import nl.soldetor.delta.model.ChannelEpg;
import nl.soldetor.delta.model.DeleteOptions;
import nl.soldetor.delta.model.Reminder;
import nl.soldetor.delta.model.event.OnLoginRequiredEvent;
import nl.soldetor.delta.model.event.OnOpenLoginEvent;
import nl.soldetor.delta.model.event.OnSelectFavoriteChannelsListEvent;
import nl.soldetor.delta.model.event.OpenAudioPreferenceEvent;
import nl.soldetor.delta.model.event.OpenAudioTrackDialogOnPlayerEvent;
import nl.soldetor.delta.model.event.OpenCCAudioTrackEvent;
import nl.soldetor.delta.model.event.OpenCCExpandedControlsEvent;
import nl.soldetor.delta.model.event.OpenCatchupChannelListEvent;
import nl.soldetor.delta.model.event.OpenCatchupGroupEvent;
import nl.soldetor.delta.model.event.OpenCatchupTabEvent;
import nl.soldetor.delta.model.event.OpenCreateNewFavoritesListEvent;
import nl.soldetor.delta.model.event.OpenDatePickerEvent;
import nl.soldetor.delta.model.event.OpenDuplicateReminderEvent;
import nl.soldetor.delta.model.event.OpenFavoritesListsDialogOnPlayerEvent;
import nl.soldetor.delta.model.event.OpenHelpEvent;
import nl.soldetor.delta.model.event.OpenLiveTabEvent;
import nl.soldetor.delta.model.event.OpenMainEvent;
import nl.soldetor.delta.model.event.OpenMainPostLogoutEvent;
import nl.soldetor.delta.model.event.OpenPrivacyEvent;
import nl.soldetor.delta.model.event.OpenProgramDetailsEvent;
import nl.soldetor.delta.model.event.OpenQualityDialogOnPlayerEvent;
import nl.soldetor.delta.model.event.OpenRecorderTabEvent;
import nl.soldetor.delta.model.event.OpenRecordingEvent;
import nl.soldetor.delta.model.event.OpenRecordingStorageEvent;
import nl.soldetor.delta.model.event.OpenSearchEvent;
import nl.soldetor.delta.model.event.OpenSearchGroupEvent;
import nl.soldetor.delta.model.event.OpenSelectFavoriteListEvent;
import nl.soldetor.delta.model.event.OpenSelectFavoriteRadioListEvent;
import nl.soldetor.delta.model.event.OpenSettingsEvent;
import nl.soldetor.delta.model.event.OpenStoreEvent;
import nl.soldetor.delta.model.event.OpenTermsEvent;
import nl.soldetor.delta.model.event.RecordDialogEvent;
import nl.soldetor.delta.model.event.RecordDialogOnPlayerEvent;

import org.greenrobot.eventbus.EventBus;

import org.threeten.bp.ZonedDateTime;

import timber.log.Timber;

/**
 * NavigatorProvider creates a new Navigator on each get(), which costs nothing in behaviour
 * because no state is kept here.
 */
public class Navigator {
    /**
     * Static so code without a Navigator can post on the same bus; EventBus.getDefault() returns
     * one process-wide bus, so only subscribers registered on that default bus see these events.
     */
    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public void openRecordingStorage() {
        getEventBus().post(new OpenRecordingStorageEvent());
    }

    public void openSearch() {
        getEventBus().post(new OpenSearchEvent());
    }

    public void openSearchGroup(String groupID, String name, ContentType cType) {
        getEventBus().post(new OpenSearchGroupEvent(groupID, name, cType));
    }

    public void openAudioPreference(int mediaType) {
        getEventBus().post(new OpenAudioPreferenceEvent(mediaType));
    }

    public void openSelectFavoriteChannelsList(Lists list) {
        getEventBus().post(new OnSelectFavoriteChannelsListEvent(list));
    }

    /**
     * The caller's View is passed into the event as given; the radio-list variant below also
     * carries a PopupListsDialogFragment.Alignment with it.
     */
    public void openSelectFavoriteList(View view) {
        getEventBus().post(new OpenSelectFavoriteListEvent(view));
    }

    public void openSelectFavoriteRadioList(View view, PopupListsDialogFragment.Alignment alignment) {
        getEventBus().post(new OpenSelectFavoriteRadioListEvent(view, alignment));
    }

    public void openSettings() {
        getEventBus().post(new OpenSettingsEvent());
    }

    public void openStore() {
        getEventBus().post(new OpenStoreEvent());
    }

    public void openQualityDialogOnPlayer() {
        getEventBus().post(new OpenQualityDialogOnPlayerEvent());
    }

    public void openTerms() {
        getEventBus().post(new OpenTermsEvent());
    }

    public void openMain() {
        getEventBus().post(new OpenMainEvent());
    }

    public void openMainPostLogout() {
        getEventBus().post(new OpenMainPostLogoutEvent());
    }

    public void openCCAudioTrack() {
        getEventBus().post(new OpenCCAudioTrackEvent());
    }

    public void openAudioTrackDialogOnPlayer() {
        getEventBus().post(new OpenAudioTrackDialogOnPlayerEvent());
    }

    public void openCCExpandedControls(String mediaType) {
        getEventBus().post(new OpenCCExpandedControlsEvent(mediaType));
    }

    public void openCatchupChannelList(Channel channel) {
        getEventBus().post(new OpenCatchupChannelListEvent(channel));
    }

    /**
     * Posts only when group and asset are non-null and asset.type is AssetType.GROUP, otherwise it
     * returns without posting or reporting anything, and only asset.ID is forwarded. For example,
     * group "news" with a GROUP asset of ID X posts an event carrying "news" and X, while the same
     * call with a non-group asset posts nothing.
     */
    public void openCatchupGroup(String group, Asset asset) {
        if (group != null && asset != null && asset.type == AssetType.GROUP)
            getEventBus().post(new OpenCatchupGroupEvent(group, asset.ID));
    }

    public void openCatchupTab() {
        getEventBus().post(new OpenCatchupTabEvent());
    }

    public void openCreateNewFavoritesList() {
        getEventBus().post(new OpenCreateNewFavoritesListEvent());
    }

    public void openDatePicker(ZonedDateTime date) {
        getEventBus().post(new OpenDatePickerEvent(date));
    }

    public void openDuplicateReminder(Reminder reminder, Reminder duplicate) {
        getEventBus().post(new OpenDuplicateReminderEvent(reminder, duplicate));
    }

    public void openFavoritesListsDialogOnPlayer() {
        getEventBus().post(new OpenFavoritesListsDialogOnPlayerEvent());
    }

    public void openHelp() {
        getEventBus().post(new OpenHelpEvent());
    }

    public void openLiveTab() {
        getEventBus().post(new OpenLiveTabEvent());
    }

    public void openLogin(boolean silently) {
        getEventBus().post(new OnOpenLoginEvent(silently));
    }

    public void openLoginRequired() {
        getEventBus().post(new OnLoginRequiredEvent());
    }

    public void openPrivacy() {
        getEventBus().post(new OpenPrivacyEvent());
    }

    /**
     * Converts channel and program with ChannelEpg.fromChannelProgram first, so
     * OpenProgramDetailsEvent always carries a ChannelEpg, the same payload type as the ChannelEpg
     * overload below.
     */
    public void openProgramDetails(Channel channel, ChannelProgram program) {
        getEventBus().post(new OpenProgramDetailsEvent(ChannelEpg.fromChannelProgram(channel, program)));
    }

    /**
     * Builds the ChannelEpg step by step from channel, the item's asset and groupID, tagged with
     * ProgramType.CATCHUP; program must be non-null because program.asset and program.toString()
     * are both read.
     */
    public void openCatchupProgramDetails(Channel channel, OverallAssetListItem program, String groupID) {
        getEventBus().post(new OpenProgramDetailsEvent(new ChannelEpg().withChannel(channel).withEpg(program.asset).withGroupID(groupID).withThreadAsProgramType(ChannelEpg.ProgramType.CATCHUP)));
        // EventBus runs POSTING-mode subscribers synchronously inside post(), so this line logs
        // after those handlers return; Timber prints nothing if no tree is planted.
        Timber.d("Catchup Open programDetails %s", program.toString());
    }

    public void openProgramDetails(ChannelEpg channelEpg) {
        getEventBus().post(new OpenProgramDetailsEvent(channelEpg));
    }

    /**
     * Only this overload and its player counterpart carry DeleteOptions, and they take just three
     * episode flags through a different event constructor.
     */
    public void openRecordDialog(DeleteOptions deleteOptions, boolean episode1, boolean episode2, boolean episode3) {
        getEventBus().post(new RecordDialogEvent(deleteOptions, episode1, episode2, episode3));
    }

    /**
     * Pads to six flags with false, so openRecordDialog(true, false, true) posts the same event as
     * openRecordDialog(true, false, true, false, false, false).
     */
    public void openRecordDialog(boolean episode1, boolean episode2, boolean episode3) {
        getEventBus().post(new RecordDialogEvent(episode1, episode2, episode3, false, false, false));
    }

    public void openRecordDialog(boolean episode1, boolean episode2, boolean episode3, boolean episode4, boolean episode5, boolean episode6) {
        getEventBus().post(new RecordDialogEvent(episode1, episode2, episode3, episode4, episode5, episode6));
    }

    /**
     * Player variants post RecordDialogOnPlayerEvent instead; there is no six-flag player
     * overload.
     */
    public void openRecordDialogOnPlayer(DeleteOptions deleteOptions, boolean episode1, boolean episode2, boolean episode3) {
        getEventBus().post(new RecordDialogOnPlayerEvent(deleteOptions, episode1, episode2, episode3));
    }

    /**
     * Same padding as the three-flag openRecordDialog: flags four to six are always false.
     */
    public void openRecordDialogOnPlayer(boolean episode1, boolean episode2, boolean episode3) {
        getEventBus().post(new RecordDialogOnPlayerEvent(episode1, episode2, episode3, false, false, false));
    }

    public void openRecorderTab() {
        getEventBus().post(new OpenRecorderTabEvent());
    }

    public void openRecording(Channel channel, Recording recording, String title, boolean startPlayer) {
        getEventBus().post(new OpenRecordingEvent(channel, recording, title, startPlayer));
    }
}
