/*
 * Shows the details of one channel program: the ChannelEpg passed in the arguments is handed to
 * ProgramDetailViewModel, and that view model's LiveData streams drive the binding of title,
 * images, action buttons, badges, rating icons, storage warnings and the list of related programs.
 * Observers are attached in onStart and removed in onStop. A Handler re-runs refreshRunnable after
 * the first start and again when a shown future program starts or a live one ends, so the
 * status-dependent parts re-bind. Button and list clicks go to the view model, while sticky
 * EventBus events trigger deletes, recordings or a resumed action. Closing, back press and a click
 * on the root view all go through attachToHost, which resets the view model first.
 */
package app.programdetails;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.repository.RecordingRepository2;

import app.ui.binding.ProgramDetailsBinding;

import app.navigation.Navigator;

import app.fragment.BaseFragment;

import app.ui2.ArgsBuilder;
import app.ui2.ChannelRestrictions;
import app.ui2.ErrorMapper;
import app.ui2.ErrorResolver;
import app.ui2.MenuController;
import app.ui2.ClickTouchListener;
import app.ui2.ProgramPolicy;
import app.ui2.ProgramStateHelper;
import app.ui2.RequestListenerProvider;
import app.ui2.ResourceProvider;
import app.ui2.AccessChecker;
import app.ui2.TimeFormatter;

import app.repository.ChannelRepository;

import app.player.clock.Clock;

import app.recordings2.RecordingStorageMessenger;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;
import com.soldetor.ott.android.library.main.model.guide.Kijkwijzer;
import com.soldetor.ott.android.library.main.model.recordings.Recording;

import logging.Logger;

import chromecast.ui.PlayerFragmentLoader;

import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;

import epg.guide.ClickListener;

import glide.GlideAccess;

import app.image.ImageResolver;

import upnext.UpNextAdapter;

import app.list.ListDividerDecoration;

import org.threeten.bp.ZonedDateTime;

import org.apache.commons.lang3.StringUtils;

import javax.inject.Inject;

import nl.caiway.R;
import nl.soldetor.delta.model.ChannelEpg;
import nl.soldetor.delta.model.ChronoStatus;
import nl.soldetor.delta.model.DeleteOptions;
import nl.soldetor.delta.model.NetworkStreamingStatus;
import nl.soldetor.delta.model.RecordingStorage;
import nl.soldetor.delta.model.Reminder;
import nl.soldetor.delta.model.StreamType;
import nl.soldetor.delta.model.event.DeleteRecordingEvent;
import nl.soldetor.delta.model.event.OnDeleteRecordingFromDetailsEvent;
import nl.soldetor.delta.model.event.OnShowMessageEvent;
import nl.soldetor.delta.model.event.OnUserLoggedEvent;
import nl.soldetor.delta.model.event.RecordThisEpisodeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Implements ClickListener<Epg> so clicks on items of the up-next list arrive in onClick and
 * switch the shown program inside this same fragment.
 */
public class ProgramDetailsFragment extends BaseFragment implements ClickListener<Epg> {

    /**
     * Key under which newInstance stores the ChannelEpg parcelable; onCreateView and
     * updateProgress read it back from the arguments.
     */
    public static final String ARG_CHANNEL_WITH_PROGRAM = "ARG_CHANNEL_WITH_PROGRAM";

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    ResourceProvider resources;
    @Inject
    ImageResolver imageUrls;
    /**
     * Its isRestricted() result hides most actions, badges and storage information in
     * bindStatusButtons, bindBadges, loadStorageInfo and showStorageStatus.
     */
    @Inject
    AccessChecker session;
    /**
     * Answers canPlay, canRecord, canRestart and stream-type support for a channel and program
     * pair; the program argument may be null when the Epg is not a GuideProgram.
     */
    @Inject
    ProgramPolicy channelAccess;
    /**
     * Channel-only checks: canWatch decides whether any watch action or badge is shown at all,
     * hasCatchup feeds bindLiveIndicator.
     */
    @Inject
    ChannelRestrictions channelFeatures;
    /**
     * Gives the ChronoStatus of an Epg and the isRecorded flag that bindRecordButton and
     * shouldLoadStorage read.
     */
    @Inject
    ProgramStateHelper statusResolver;
    /**
     * Maps a failed program load to a string resource id; an id of 0 means no Snackbar is shown.
     */
    @Inject
    ErrorResolver errorMapper;
    /**
     * Maps failed record or delete responses to an ErrorType that showRecordError switches on.
     */
    @Inject
    ErrorMapper recordingErrors;
    @Inject
    UpNextAdapter upNextAdapter;
    /**
     * Decides per channel ID whether the logo is requested and supplies the Glide listener for
     * that request.
     */
    @Inject
    RequestListenerProvider channelLogos;
    /**
     * Opens the settings screen and the record dialog.
     */
    @Inject
    Navigator recordingActions;
    @Inject
    RecordingStorageMessenger storageDialogs;
    @Inject
    Clock playbackHelper;
    @Inject
    ChannelRepository dateFormatter;
    @Inject
    MenuController appBarHelper;
    /**
     * Consulted in showDeleteOptions to tell whether the current program already has a recording.
     */
    @Inject
    RecordingRepository2 recordings;

    ProgramDetailsBinding binding;
    /**
     * Copied from each successfully bound ChannelEpg; handleDeleteResult uses it to decide between
     * closing the details and refreshing them after a delete.
     */
    ChannelEpg.ProgramType programType;
    private ProgramDetailViewModel viewModel;
    /**
     * Header image width in pixels, passed to imageUrls.resize in bindProgram.
     */
    private int imageWidth;
    /**
     * Format strings read once in onCreateView and filled in bindProgram and bindAvailableUntil.
     */
    private String durationFormat;
    private String availableUntilFormat;
    private final EpgFormatter epgFormatter = new EpgFormatter();
    private final PlaybackAction initialState = PlaybackAction.NONE;
    boolean refreshPending;
    /**
     * Set after a successful delete of a non-recording program so the next storage response is
     * shown even when storage is near or over full; cleared once used.
     */
    boolean showStorageOnNextLoad = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment; it runs
     * refreshRunnable both right after onStart and at the delays scheduled in bindProgram.
     */
    private final Handler handler = new Handler();
    // Re-binds the program from the view model's current state.
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // A new observer added while the lifecycle is started receives the current state
                // at once, so a delayed run re-binds with a freshly computed ChronoStatus; onStop
                // removes these observers from the state LiveData.
                viewModel.getState().observe(getSelf(), state -> showState(state));
            } catch (Exception e) {
                Logger.error(e);
            }
        }

        // Prefers a ChronoStatus computed now from the response's Epg, so a program reached by a
        // delayed refresh moves from IN_FUTURE to LIVE or from LIVE to IN_PAST; state.chronoStatus
        // is used when the response carries no Epg.
        private void showState(ProgramDetailViewModel.DetailState state) {
            ChronoStatus status;
            if (state != null && state.response != null && state.response.data != null && state.response.data.epg != null) {
                status = statusResolver.getChronoStatus(state.response.data.epg);
            } else {
                status = state.chronoStatus;
            }
            bindProgram(state.response, state.available, status);
        }
    };

    /**
     * Logs only the response code; onStart wires it to the delete result stream.
     */
    private static void logOpenProgram(ApiResponse apiResponse) {
        Logger.info("analytics openProgram %d", apiResponse.code);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProgramDetailsBinding.inflate(inflater, container, false);

        // Values read per view creation; they must be set before the first bindProgram, which runs
        // only after onStart.
        imageWidth = resources.getDimensionPixelSize(R.dimen.program_details_image_width);
        durationFormat = resources.getString(R.string.program_details_duration);
        availableUntilFormat = resources.getString(R.string.program_details_available_until);

        // The view model must exist before setSelectedEpg below and before onStart attaches
        // observers to its LiveData.
        viewModel = viewModelFactory.create(ProgramDetailViewModel.class);

        // The layout may come in a dialog variant: when dialogCastController exists the dialog
        // container ids host the cast and radio player fragments, otherwise the regular ones do.
        PlayerFragmentLoader.addFragments(this,
                binding.dialogCastController != null ? R.id.dialog_cast_controller : R.id.cast_controller,
                binding.dialogCastController != null ? R.id.dialog_radio_controller : R.id.radio_controller);

        // The loader starts hidden; handleLoadState shows it on LOADING and hides it on most other
        // statuses.
        binding.loader.hide();

        appBarHelper.showProgramDetailsMenu(binding.toolbar);

        // Needs the inflated toolbar, whose layout params it edits.
        applyCutoutInset();

        setupUpNextList();

        // Gives the argument ChannelEpg to the view model; the state bound later by
        // refreshRunnable is derived from it.
        viewModel.setSelectedEpg(getSafeArguments().getParcelable(ARG_CHANNEL_WITH_PROGRAM));

        // A click on the root view, as reported by ClickTouchListener, closes the details the same
        // way as the close button.
        binding.getRoot().setOnTouchListener(new ClickTouchListener(binding.getRoot(), null, new ClickTouchListener.ClickListener() {
            @Override
            public boolean onTouchDown(Object even) {
                return true;
            }

            @Override
            public void onClick(View view, Object event) {
                ProgramDetailsFragment.this.attachToHost();
            }
        }));

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Listeners are set on every start. Each button calls the handler named here: the record
        // button opens the delete or record options, the reminder button toggles the reminder, the
        // share button asks the view model to open the player.
        binding.programDetailsWatchButton.setOnClickListener(this::onPlayLiveClick);
        binding.programDetailsRestartButton.setOnClickListener(this::onPlayStreamClick);
        binding.programDetailsRecordButton.setOnClickListener(this::onDeleteRecordingClick);
        binding.programDetailsReminderButton.setOnClickListener(this::onRecordClick);
        binding.programDetailsShareButton.setOnClickListener(this::onCatchupClick);
        binding.closeButton.setOnClickListener(this::onCloseClick);

        // dialogBackground is null in layouts without the dialog background, so a tap outside the
        // dialog closes it only in the dialog variant.
        if (binding.dialogBackground != null) {
            binding.dialogBackground.setOnClickListener(this::onBackButtonClick);
        }

        // The adapter is released in onStop, so its click listener is set again on each start.
        upNextAdapter.setClickListener(this);

        viewModel.getRelatedEpgs().observe(getSelf(), this::updateEpisodes);

        viewModel.getStreamingState().observe(getSelf(), this::handleLoadState);

        // Posted rather than run inline, so the first state observer and bind happen after onStart
        // has finished attaching the other observers.
        handler.post(refreshRunnable);

        viewModel.getReminder().observe(getSelf(), this::updateReminder);
        viewModel.getPosition().observe(getSelf(), this::updateProgress);
        // The delete result stream is only logged here; the actual outcome of a delete is handled
        // through getRecordingActions below.
        viewModel.getDeleteResult().observe(getSelf(), ProgramDetailsFragment::logOpenProgram);

        viewModel.getRecordingStorage().observe(getSelf(), this::handleStorageResponse);
        // observeNew skips the value each LiveData already holds, so a record or delete result
        // from an earlier start isn't handled again after a restart.
        observeNew(viewModel.getRecordingUpdates(), this::handleRecordResult);
        observeNew(viewModel.getRecordingActions(), this::handleDeleteResult);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the initial post and any delayed refresh scheduled by bindProgram, so nothing
        // re-binds while stopped.
        handler.removeCallbacks(refreshRunnable);
        // Observers this owner registered on these LiveData are removed so the next onStart
        // doesn't stack a second set of callbacks.
        viewModel.getRelatedEpgs().removeObservers(getSelf());
        viewModel.getStreamingState().removeObservers(getSelf());
        viewModel.getState().removeObservers(getSelf());
        viewModel.getPosition().removeObservers(getSelf());
        viewModel.getDeleteResult().removeObservers(getSelf());
        viewModel.getRecordingStorage().removeObservers(getSelf());
        viewModel.getRecordingUpdates().removeObservers(getSelf());
        viewModel.getRecordingActions().removeObservers(getSelf());
        // The adapter is released on each stop while still set on the list; setupUpNextList keeps
        // it as the list's adapter.
        if (upNextAdapter != null) {
            upNextAdapter.release();
        }
    }

    @Override
    public Transition getTransition() {
        // Slides the dialog container and fades its background together; targets are matched by
        // view id, so a layout without those ids simply has no animation for them.
        TransitionSet transition = new TransitionSet();

        Transition viewTransition = new Slide();
        viewTransition.addTarget(R.id.dialog);
        transition.addTransition(viewTransition);

        Transition backgroundTransition = new Fade();
        backgroundTransition.addTarget(R.id.dialog_background);
        transition.addTransition(backgroundTransition);

        return transition;
    }

    @Override
    public void attachToHost() {
        // The view model is reset before the base implementation runs, so the next program shown
        // starts from a clean state.
        viewModel.reset();
        super.attachToHost();
    }

    /**
     * On API 28 and later moves the toolbar down by the display cutout's safe top inset: an inset
     * of 80 px becomes the top margin while left, right and bottom margins stay. It does nothing
     * when the window, the root insets or the cutout is unavailable, which getRootWindowInsets
     * reports as null while the decor view is not attached.
     */
    private void applyCutoutInset() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (getActivity() != null && getActivity().getWindow() != null) {
                WindowInsets windowInsets = getActivity().getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets != null) {
                    DisplayCutout cutout = windowInsets.getDisplayCutout();
                    if (cutout != null) {
                        int topInset = cutout.getSafeInsetTop();
                        // The cast relies on the toolbar's parent being a CollapsingToolbarLayout.
                        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) binding.toolbar.getLayoutParams();
                        layoutParams.setMargins(layoutParams.leftMargin, topInset, layoutParams.rightMargin,
                                layoutParams.bottomMargin);
                        binding.toolbar.setLayoutParams(layoutParams);
                    }
                }
            }

        }
    }

    /**
     * Both checks keep a reused RecyclerView from getting a second layout manager, a second
     * divider decoration or a replaced adapter.
     */
    private void setupUpNextList() {
        if (binding.programDetailsUpcomingProgramsList.getLayoutManager() == null) {
            binding.programDetailsUpcomingProgramsList.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.VERTICAL, false));
            ListDividerDecoration divider = new ListDividerDecoration(binding.getRoot().getContext(), R.drawable.upcoming_program_divider_line,
                    R.dimen.program_details_next_up_item_divider_height);
            binding.programDetailsUpcomingProgramsList.addItemDecoration(divider);
        }
        if (binding.programDetailsUpcomingProgramsList.getAdapter() == null) {
            binding.programDetailsUpcomingProgramsList.setAdapter(upNextAdapter);
        }
    }

    @Override
    public boolean handlesBackPress() {
        // Back press is always consumed and closes the details like the close button.
        attachToHost();
        return true;
    }

    @Override
    public void onClick(int gridPosition, Epg item) {
        // Scrolls to the top and expands the app bar so the newly selected program's header is
        // visible while the view model loads it.
        binding.scroll.smoothScrollTo(0, 0);
        binding.appBarLayout.setExpanded(true, true);
        viewModel.selectEpg(item);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Sets the reminder, watch, restart and record buttons from the session restriction, channel
     * access and ChronoStatus. buttonReplacement names the one button hidden at the single exit at
     * the end; early returns skip that hiding. Example: not restricted, watchable, LIVE,
     * canRestart false sets watch visible, then restart is hidden at the end.
     */
    public void bindStatusButtons(ChronoStatus status, ChannelEpg channelWithEpg, boolean available) {
        View buttonReplacement;

        if (session.isRestricted()) {
            binding.programDetailsReminderButton.setVisibility(View.GONE);

            // Restricted sessions lose reminder, restart and record; only the watch button can
            // remain, and not for programs that haven't started.
            if (status == ChronoStatus.IN_FUTURE) {
                binding.programDetailsWatchButton.setVisibility(View.GONE);
            } else {
                binding.programDetailsWatchButton.setVisibility(View.VISIBLE);
            }

            binding.programDetailsRestartButton.setVisibility(View.GONE);
            buttonReplacement = binding.programDetailsRecordButton;
        } else {
            // Updated before the null checks, so it stays in step with the status even when the
            // others are left as they were.
            binding.programDetailsReminderButton.setVisibility(status == ChronoStatus.IN_FUTURE ? View.VISIBLE : View.GONE);

            // Without a channel or an Epg, only the reminder button changes; watch, restart and
            // record keep their previous state.
            if (channelWithEpg == null) {
                return;
            }

            GuideProgram guideProgram = null;
            if (channelWithEpg.epg == null) {
                return;
            }

            // guideProgram stays null for any other Epg type, such as a Recording, and the access
            // checks receive that null.
            if (channelWithEpg.epg instanceof GuideProgram) {
                guideProgram = (GuideProgram) channelWithEpg.epg;
            }

            // A channel the user can't watch hides restart and watch here and record at the end.
            if (!channelFeatures.canWatch(channelWithEpg.channel)) {
                binding.programDetailsRestartButton.setVisibility(View.GONE);
                binding.programDetailsWatchButton.setVisibility(View.GONE);
                buttonReplacement = binding.programDetailsRecordButton;
            } else {
                // The record button is fully set by bindRecordButton; the branches below only
                // touch watch and restart.
                bindRecordButton(channelAccess.canRecord(channelWithEpg.channel, guideProgram), available, channelWithEpg.epg);

                if (status == ChronoStatus.IN_FUTURE) {
                    binding.programDetailsWatchButton.setVisibility(View.GONE);
                } else if (status == ChronoStatus.LIVE) {
                    binding.programDetailsWatchButton.setVisibility(View.VISIBLE);
                    // Restart appears for a live program only when the channel allows restarting
                    // it; otherwise restart is hidden at the end.
                    if (channelAccess.canRestart(channelWithEpg.channel, guideProgram)) {
                        binding.programDetailsRestartButton.setVisibility(View.VISIBLE);
                        return;
                    }
                } else if (status == ChronoStatus.IN_PAST) {
                    // A past program can be watched when the state marks it available or channel
                    // access allows playing it; both buttons show then.
                    boolean isAvailable = available || channelAccess.canPlay(channelWithEpg.channel, guideProgram);
                    if (isAvailable) {
                        binding.programDetailsWatchButton.setVisibility(View.VISIBLE);
                        binding.programDetailsRestartButton.setVisibility(View.VISIBLE);
                        return;
                    }

                    binding.programDetailsWatchButton.setVisibility(View.GONE);
                } else {
                    // Any other status leaves watch and restart untouched.
                    return;
                }

                buttonReplacement = binding.programDetailsRestartButton;
            }
        }
        buttonReplacement.setVisibility(View.GONE);
    }

    /**
     * Sets the locked, no-catchup, no-fastforward and no-recording icons for the shown program.
     * Restricted sessions hide the last three and leave iconLocked unchanged; a channel that can't
     * be watched shows only the locked icon.
     */
    public void bindBadges(ChronoStatus status, ChannelEpg channelWithEpg, boolean available) {
        if (!session.isRestricted()) {

            if (channelWithEpg == null) {
                return;
            }

            GuideProgram guideProgram = null;
            if (channelWithEpg.epg == null) {
                return;
            }

            if (channelWithEpg.epg instanceof GuideProgram) {
                guideProgram = (GuideProgram) channelWithEpg.epg;
            }

            // Both checks run before the canWatch test even though their results are only used
            // past it.
            boolean isPlayable = channelAccess.canPlay(channelWithEpg.channel, guideProgram);
            boolean isRecordable = channelAccess.canRecord(channelWithEpg.channel, guideProgram);

            if (!channelFeatures.canWatch(channelWithEpg.channel)) {
                binding.iconsLayout.iconNoCatchup.setVisibility(View.GONE);
                binding.iconsLayout.iconNoFastforward.setVisibility(View.GONE);
                binding.iconsLayout.iconNoRecording.setVisibility(View.GONE);
                binding.iconsLayout.iconLocked.setVisibility(View.VISIBLE);
                return;
            } else {
                binding.iconsLayout.iconLocked.setVisibility(View.GONE);
            }

            if (!isPlayable) {
                binding.iconsLayout.iconNoCatchup.setVisibility(View.VISIBLE);
            } else {
                binding.iconsLayout.iconNoCatchup.setVisibility(View.GONE);
            }

            // Which stream type is checked for the no-fastforward icon depends on the status: LIVE
            // for live programs, RECORDING or CATCHUP for past ones, upcoming support for future
            // ones. Any other status leaves the icon as it was.
            if (status == ChronoStatus.LIVE) {
                if (!channelAccess.supportsStreamType(channelWithEpg.channel, StreamType.LIVE)) {
                    binding.iconsLayout.iconNoFastforward.setVisibility(View.VISIBLE);
                } else {
                    binding.iconsLayout.iconNoFastforward.setVisibility(View.GONE);
                }
            } else if (status == ChronoStatus.IN_PAST) {
                boolean notRecordable;

                // Example: a past, available program on a channel without RECORDING stream support
                // shows the no-fastforward icon.
                if (available) {
                    notRecordable = !channelAccess.supportsStreamType(channelWithEpg.channel, StreamType.RECORDING);
                } else {
                    // When not available, the icon only shows for playable programs lacking
                    // CATCHUP support; unplayable ones already carry iconNoCatchup.
                    notRecordable = isPlayable && !channelAccess.supportsStreamType(channelWithEpg.channel, StreamType.CATCHUP);
                }

                if (notRecordable) {
                    binding.iconsLayout.iconNoFastforward.setVisibility(View.VISIBLE);
                } else {
                    binding.iconsLayout.iconNoFastforward.setVisibility(View.GONE);
                }
            } else if (status == ChronoStatus.IN_FUTURE) {
                if (!channelAccess.supportsUpcoming(channelWithEpg.channel)) {
                    binding.iconsLayout.iconNoFastforward.setVisibility(View.VISIBLE);
                } else {
                    binding.iconsLayout.iconNoFastforward.setVisibility(View.GONE);
                }
            }

            // Past programs never show the no-recording icon, whatever canRecord says.
            if (isRecordable || status == ChronoStatus.IN_PAST) {
                binding.iconsLayout.iconNoRecording.setVisibility(View.GONE);
            } else {
                binding.iconsLayout.iconNoRecording.setVisibility(View.VISIBLE);
            }
        } else {
            binding.iconsLayout.iconNoCatchup.setVisibility(View.GONE);
            binding.iconsLayout.iconNoFastforward.setVisibility(View.GONE);
            binding.iconsLayout.iconNoRecording.setVisibility(View.GONE);
        }
    }

    /**
     * A null, empty or unsuccessful response only shows the mapped error in a Snackbar when a view
     * exists and the message id is non-zero; the shown content stays unchanged. A successful one
     * schedules the next refresh, loads logo and header images and calls each bind helper.
     */
    private void bindProgram(ApiResponse<ChannelEpg> channelApiResponse, boolean available, ChronoStatus status) {
        try {
            if (channelApiResponse == null || channelApiResponse.data == null || !channelApiResponse.isSuccessful()) {
                if (channelApiResponse != null) {
                    int errorMessage = errorMapper.getErrorMessageRes(channelApiResponse);
                    if (errorMessage != 0) {
                        View host = getView();
                        if (host != null) {
                            Snackbar snackbar = Snackbar.make(host, errorMessage, Snackbar.LENGTH_LONG);
                            snackbar.show();
                        }
                    }
                }
            } else {
                ChannelEpg channelEpg = channelApiResponse.data;

                // Stored for handleDeleteResult before anything else can fail in the bind below.
                programType = channelEpg.treatAsProgramType;

                Channel channel = channelEpg.channel;
                Epg epg = channelEpg.epg;
                long start;
                long now;
                // Refresh once the program starts or ends.
                if (status == ChronoStatus.IN_FUTURE) {
                    start = epg.start().toInstant().toEpochMilli();
                    now = ZonedDateTime.now().toInstant().toEpochMilli();
                    // Delay is the time until the start plus 1 ms, so the runnable fires just
                    // after the boundary where ChronoStatus changes; a start 60000 ms away posts
                    // with 60001. Each bind posts another run, and onStop removes them all.
                    handler.postDelayed(refreshRunnable, (start - now) + 1);
                }
                else if (status == ChronoStatus.LIVE){
                    long end = epg.end().toInstant().toEpochMilli();
                    now = ZonedDateTime.now().toInstant().toEpochMilli();
                    // The same plus-1 rule at the program end, after which showState recomputes
                    // the status as past.
                    handler.postDelayed(refreshRunnable, (end - now) + 1);
                }

                // When the logo isn't requested, the placeholder is set directly instead of
                // loading anything.
                if (channelLogos.shouldRequest(channel.ID)) {
                    GlideAccess.getRequests(binding.logoImage).load(imageUrls.logos().resolve(channel.getImages())).placeholder(R.drawable.placeholder_channellogo)
                            .error(R.drawable.placeholder_channellogo).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().listener(channelLogos.createListener(channel.getID()))
                            .error(R.drawable.placeholder_channellogo).into(binding.logoImage);
                } else {
                    binding.logoImage.setImageResource(R.drawable.placeholder_channellogo);
                }

                if (epg != null) {

                    // Header image failures are only logged so the text fields below still bind.
                    try {
                        GlideAccess.getRequests(binding.programDetailsImage).load(imageUrls.resize(imageUrls.getImageUrlBuilder().findUrlString(epg.images()), imageWidth)).dontAnimate()
                                .placeholder(R.drawable.placeholder_details_header).into(binding.programDetailsImage);
                    } catch (Exception ex) {
                        Logger.error(ex);
                    }

                    binding.programDetailsTitle.setText(epg.title());
                    binding.programDetailsDescription.setText(epg.description());
                    binding.programDetailsSubtext.setText(epgFormatter.formatDayAndTimeRange(epg));
                    bindLiveIndicator(status, channelEpg);
                    // All four helpers take the same status and ChannelEpg; each returns early on
                    // a missing Epg or channel without clearing earlier state.
                    bindStatusButtons(status, channelEpg, available);
                    bindBadges(status, channelEpg, available);
                    bindAvailableUntil(channelEpg, available);
                    // May add a storage observer that removes itself in showStorageStatus after
                    // its first response.
                    loadStorageInfo(channelEpg, available);
                    bindAgeRatings(epg.parentalGuidance().getKijkwijzer());

                    String durationSting = String.format(durationFormat, TimeFormatter.formatDuration(epg.durationMs()));
                    // Falls back to "0" only when the formatted string comes out empty.
                    binding.programDetailsDurationText.setText(StringUtils.defaultIfEmpty(durationSting, "0"));


                    // Recordings and catch-up programs label the related list as other episodes,
                    // guide programs as upcoming on this channel; UNKNOWN clears the heading.
                    switch (channelEpg.treatAsProgramType()) {
                        case GUIDE:
                            binding.programDetailsUpcomingOnThisChannel.setText(R.string.program_details_upcoming_on_this_channel);
                            break;
                        case RECORDING:
                        case CATCHUP:
                            binding.programDetailsUpcomingOnThisChannel.setText(R.string.program_details_other_episodes);
                            break;
                        case UNKNOWN:
                            binding.programDetailsUpcomingOnThisChannel.setText(null);
                            break;
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception while binding is reported through the same error mapping as a failed
            // response; the mapper receives the response as passed, which can be null here.
            int errorMessage = errorMapper.getErrorMessageRes(channelApiResponse);
            if (errorMessage != 0) {
                View view = getView();
                if (view != null) {
                    Snackbar snackbar = Snackbar.make(view, errorMessage, Snackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }
        }
    }

    /**
     * Shows the label when availableUntil is set and the state marks the program available, or it
     * hasn't ended yet and is playable. Example: a playable program ending in ten minutes shows
     * it; after its end and not available it's hidden.
     */
    private void bindAvailableUntil(ChannelEpg channelEpg, boolean available) {

        if (channelEpg == null || channelEpg.epg == null) {
            return;
        }

        GuideProgram guideProgram = null;

        if (channelEpg.epg instanceof GuideProgram) {
            guideProgram = (GuideProgram) channelEpg.epg;
        }

        boolean isPlayable = channelAccess.canPlay(channelEpg.channel, guideProgram);

        if ((available || ( !ZonedDateTime.now().isAfter(channelEpg.epg.end()) && isPlayable ) ) && channelEpg.epg.availableUntil() != null) {
            binding.programDetailsAvailableUntil.setVisibility(View.VISIBLE);
            String availableUntil = String.format(availableUntilFormat, TimeFormatter.formatTime(channelEpg.epg.availableUntil()));
            binding.programDetailsAvailableUntil.setText(availableUntil);
        } else {
            binding.programDetailsAvailableUntil.setVisibility(View.GONE);
        }

    }

    /**
     * Shows durationLayout for a recording that has started, or for a started program on a
     * catch-up channel or a live one, provided it's playable or not past. Example: LIVE on a
     * channel without catch-up shows it; a past, unplayable program on a catch-up channel hides
     * it.
     */
    private void bindLiveIndicator(ChronoStatus status, ChannelEpg programWithChannel) {

        if (programWithChannel == null || programWithChannel.epg == null) {
            return;
        }

        GuideProgram guideProgram = null;

        if (programWithChannel.epg instanceof GuideProgram) {
            guideProgram = (GuideProgram) programWithChannel.epg;
        }

        if ((programWithChannel.treatAsProgramType == ChannelEpg.ProgramType.RECORDING && status != ChronoStatus.IN_FUTURE) ||
                (status != ChronoStatus.IN_FUTURE && (channelFeatures.hasCatchup(programWithChannel.channel) || status == ChronoStatus.LIVE) &&
                        (channelAccess.canPlay(programWithChannel.channel, guideProgram) || status != ChronoStatus.IN_PAST))) {

            binding.durationLayout.setVisibility(View.VISIBLE);

        } else {
            binding.durationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When available, isRecording and isRecorded are exact opposites, so every available program
     * takes the first branch and the button is activated and enabled. Otherwise canRecord chooses
     * between enabled but not activated, and hidden.
     */
    private void bindRecordButton(boolean canRecord, boolean available, Epg epg) {
        boolean isRecording = false;
        boolean isRecorded = false;

        if (available) {
            isRecording = statusResolver.isRecorded(epg);
            isRecorded = !isRecording;
        }

        if (isRecorded || isRecording) {
            binding.programDetailsRecordButton.setActivated(true);
            binding.programDetailsRecordButton.setEnabled(true);
            binding.programDetailsRecordButton.setVisibility(View.VISIBLE);
        } else if (canRecord) {
            binding.programDetailsRecordButton.setEnabled(true);
            binding.programDetailsRecordButton.setActivated(false);
            binding.programDetailsRecordButton.setVisibility(View.VISIBLE);
        } else {
            binding.programDetailsRecordButton.setActivated(false);
            binding.programDetailsRecordButton.setEnabled(false);
            binding.programDetailsRecordButton.setVisibility(View.GONE);
        }
    }

    /**
     * Every rating icon is hidden first so icons from a previously shown program don't remain;
     * then one icon is shown per listed value. Duplicates just show the same icon again and values
     * without a case are ignored.
     */
    private void bindAgeRatings(List<Kijkwijzer> kijkwijzers) {
        binding.iconsLayout.iconKijkwijzer6.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzer9.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzer12.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzer14.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzer16.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzer18.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzerAlleLeeftijden.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzerDiscriminatie.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzerDrugsAlcohol.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzerGeweld.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzerGrofTaalgebruik.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzerSeks.setVisibility(View.GONE);
        binding.iconsLayout.iconKijkwijzerAngst.setVisibility(View.GONE);
        for (Kijkwijzer kijkwijzer : kijkwijzers) {
            switch (kijkwijzer) {
                case AGE_6:
                    binding.iconsLayout.iconKijkwijzer6.setVisibility(View.VISIBLE);
                    break;
                case AGE_9:
                    binding.iconsLayout.iconKijkwijzer9.setVisibility(View.VISIBLE);
                    break;
                case AGE_12:
                    binding.iconsLayout.iconKijkwijzer12.setVisibility(View.VISIBLE);
                    break;
                case AGE_14:
                    binding.iconsLayout.iconKijkwijzer14.setVisibility(View.VISIBLE);
                    break;
                case AGE_16:
                    binding.iconsLayout.iconKijkwijzer16.setVisibility(View.VISIBLE);
                    break;
                case AGE_18:
                    binding.iconsLayout.iconKijkwijzer18.setVisibility(View.VISIBLE);
                    break;
                case ALL_AGES:
                    binding.iconsLayout.iconKijkwijzerAlleLeeftijden.setVisibility(View.VISIBLE);
                    break;
                case WARNING_DISCRIMINATIE:
                    binding.iconsLayout.iconKijkwijzerDiscriminatie.setVisibility(View.VISIBLE);
                    break;
                case WARNING_DRUGS:
                    binding.iconsLayout.iconKijkwijzerDrugsAlcohol.setVisibility(View.VISIBLE);
                    break;
                case WARNING_GEWELD:
                    binding.iconsLayout.iconKijkwijzerGeweld.setVisibility(View.VISIBLE);
                    break;
                case WARNING_GROF_TAALGEBRUIK:
                    binding.iconsLayout.iconKijkwijzerGrofTaalgebruik.setVisibility(View.VISIBLE);
                    break;
                case WARNING_SEKS:
                    binding.iconsLayout.iconKijkwijzerSeks.setVisibility(View.VISIBLE);
                    break;
                case WARNING_ANGST:
                    binding.iconsLayout.iconKijkwijzerAngst.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Storage is only observed for unrestricted sessions when shouldLoadStorage allows it.
     */
    private void loadStorageInfo(ChannelEpg channelWithEpg, boolean available) {

        if (channelWithEpg == null || channelWithEpg.epg == null) {
            return;
        }

        GuideProgram guideProgram = null;

        if (channelWithEpg.epg instanceof GuideProgram) {
            guideProgram = (GuideProgram) channelWithEpg.epg;
        }

        boolean canRecord = channelAccess.canRecord(channelWithEpg.channel, guideProgram);
        if (shouldLoadStorage(canRecord, available, channelWithEpg.epg) && !session.isRestricted()) {
            viewModel.getStorageStatus().observe(getSelf(), response -> showStorageStatus(response));
        }
    }

    /**
     * Works out to available || canRecord, because when available exactly one of isRecording and
     * isRecorded is true.
     */
    private boolean shouldLoadStorage(boolean canRecord, boolean available, Epg epg) {
        boolean isRecording = false;
        boolean isRecorded = false;

        if (available) {
            isRecording = statusResolver.isRecorded(epg);
            isRecorded = !isRecording;
        }

        if (isRecorded || isRecording) {
            return true;
        } else if (canRecord) {
            return true;
        }
        return false;
    }

    /**
     * A full warning with the red background takes priority, then a near-full warning with the
     * percentage and blue background, else the warning is hidden.
     */
    private void showStorageStatus(ApiResponse<RecordingStorage> response) {

        RecordingStorage recordingStorage = response.data;
        if (!session.isRestricted()) {
            if (binding != null && recordingStorage != null) {
                if (recordingStorage.isOverFullStoredAndScheduled()) {
                    binding.recordingsStorageWarningLayout.setVisibility(View.VISIBLE);
                    binding.recordingStorageMessage.setText(resources.getString(R.string.recording_storage_program_details_full));
                    binding.notificationContainerView.setBackground(resources.getDrawable(R.drawable.left_red_view_notification));
                } else if(recordingStorage.isNearFullStored()){
                    binding.recordingsStorageWarningLayout.setVisibility(View.VISIBLE);
                    // percentageUsed is treated as a fraction and truncated by the int cast: 0.873
                    // gives 87.
                    int storagePercent = (int) (recordingStorage.percentageUsed() * 100);
                    binding.recordingStorageMessage.setText(String.format(resources.getString(R.string.recording_storage_title_near_full), storagePercent));
                    binding.notificationContainerView.setBackground(resources.getDrawable(R.drawable.left_blue_view_notification));
                } else {
                    binding.recordingsStorageWarningLayout.setVisibility(View.GONE);
                }
            }
        } else {
            binding.recordingsStorageWarningLayout.setVisibility(View.GONE);
        }

        // Removed after the first response so each bind loads storage once; the next bindProgram
        // adds a fresh observer.
        viewModel.getStorageStatus().removeObservers(getSelf());

    }

    private void onPlayLiveClick(View v) {
        playLive();
    }

    private void onPlayStreamClick(View view) {
        playStream();
    }

    /**
     * A null position counts as 0. The text becomes continue-watch only for a non-live program
     * with a positive position; a negative position leaves the text as it was, and every other
     * case resets it to watch.
     */
    private void updateProgress(Integer position) {
        if (position == null) {
            position = 0;
        }

        Logger.debug("Progress %d", position);

        binding.programDetailsPlaybackProgress.setProgress(position);

        // The check uses the Epg from the fragment arguments, not one selected later through the
        // up-next list.
        ChannelEpg arguments = getSafeArguments().getParcelable(ARG_CHANNEL_WITH_PROGRAM);
        if (arguments != null) {
            Epg epg = arguments.epg;
            if (epg != null && statusResolver.getChronoStatus(epg) != ChronoStatus.LIVE && position != 0) {
                if (position > 0) {
                    binding.programDetailsWatchButton.setText(R.string.program_details_continue_watch);
                }
                return;
            }
        }

        binding.programDetailsWatchButton.setText(R.string.program_details_watch);
    }

    /**
     * Messages are posted as OnShowMessageEvent only while the view exists. For generic failures
     * isNew picks the add or remove wording; unlisted error types fall back to the generic error.
     */
    public void showRecordError(ApiResponse result, boolean isNew) {

        ErrorMapper.ErrorType error = recordingErrors.mapError(result);
        if (getView() != null) {
            switch (error) {
                case INSUFFICIENT_STORAGE:
                    EventBus.getDefault().post(new OnShowMessageEvent(resources.getString(R.string.program_details_error_add_recording_storage_full), false));
                    break;
                case ALREADY_RECORDED:
                    EventBus.getDefault().post(new OnShowMessageEvent(resources.getString(R.string.program_details_error_add_recording_already_recorded), false));
                    break;
                case NOT_ALLOWED:
                case NOT_FOUND:
                case NOT_AVAILABLE:
                case ERROR:
                    if (isNew) {
                        EventBus.getDefault().post(new OnShowMessageEvent(resources.getString(R.string.program_details_error_add_recording), false));
                    } else {
                        EventBus.getDefault().post(new OnShowMessageEvent(resources.getString(R.string.program_details_error_remove_recording), false));
                    }
                    break;
                default:
                    EventBus.getDefault().post(new OnShowMessageEvent(resources.getString(R.string.error_generic), false));
            }
        }
    }

    public void showMessage(int resource) {
        EventBus.getDefault().post(new OnShowMessageEvent(resource, false));
    }

    /**
     * The Snackbar's settings action opens settings through recordingActions.
     */
    public void showMobileDataWarning() {
        View view = getView();
        if (view != null) {
            Snackbar
                    .make(view,
                            R.string.mobile_data_message, Snackbar.LENGTH_LONG)
                    .setAction(R.string.settings, this::onOpenSettingsClick).show();
        }
    }

    private void updateReminder(Reminder reminder) {
        // The reminder button shows as activated exactly when a Reminder exists.
        binding.programDetailsReminderButton.setActivated(reminder != null);
    }

    /**
     * LOADING shows the loader and returns; every listed status, including the silent IDLE,
     * MAX_CONCURRENT_STREAMS, OUT_OF_HOME and IN_FUTURE, hides it after any message; unlisted
     * statuses leave it as is.
     */
    private void handleLoadState(StreamViewModel.StreamState state) {
        if (state != null && state.status != null) {
            switch (state.status) {
                case IDLE:
                case MAX_CONCURRENT_STREAMS:
                case OUT_OF_HOME:
                case IN_FUTURE:
                    break;
                case LOADING:
                    binding.loader.show();
                    return;
                case NOT_AVAILABLE:
                case NOT_FOUND:
                    showMessage(R.string.program_not_available);
                    break;
                case NO_CONNECTION:
                    showMessage(R.string.no_internet_connection);
                    break;
                case GENERIC_ERROR:
                case INVALID_INPUT:
                    showMessage(R.string.error_generic);
                    break;
                case NOT_SUBSCRIBED:
                    showMessage(R.string.channel_not_subscribed);
                    break;
                case GEO_BLOCKED:
                    showMessage(R.string.geoblocked);
                    break;
                case STB_ONLY:
                    showMessage(R.string.stb_only);
                    break;
                case NOT_FAVORITE:
                    showMessage(R.string.channel_is_not_in_favorite_list);
                    break;
                default:
                    return;
            }
            binding.loader.hide();
        }
    }

    /**
     * The only argument is the ChannelEpg, which onCreateView and updateProgress read back.
     */
    public static ProgramDetailsFragment newInstance(ChannelEpg channelWithEpg) {
        ProgramDetailsFragment result = new ProgramDetailsFragment();

        Bundle bundle = new ArgsBuilder().put(ARG_CHANNEL_WITH_PROGRAM, channelWithEpg).build();

        result.setArguments(bundle);

        return result;
    }

    /**
     * Wraps a Recording as the Epg of a ChannelEpg treated as RECORDING, the type that
     * bindLiveIndicator and handleDeleteResult check.
     */
    public static ProgramDetailsFragment newRecordingInstance(Channel channel, Recording recording, String currentGroup) {
        return newInstance(new ChannelEpg().withEpg(recording).withChannel(channel).withGroupID(currentGroup)
                .withThreadAsProgramType(ChannelEpg.ProgramType.RECORDING));
    }

    private void onOpenSettingsClick(View v) {
        recordingActions.openSettings();
    }

    private void onDeleteRecordingClick(View view) {
        showDeleteOptions();
    }

    private void onRecordClick(View view) {
        viewModel.toggleReminder();
    }

    private void onCatchupClick(View view) {
        viewModel.openInPlayer();
    }

    private void onCloseClick(View view) {
        attachToHost();
    }

    private void onBackButtonClick(View view) {
        attachToHost();
    }

    private void updateEpisodes(List<Epg> episodes) {
        // The adapter receives the list as given; the heading is hidden when it is null or empty.
        upNextAdapter.setItems(episodes);
        binding.programDetailsUpcomingOnThisChannel.setVisibility(episodes == null || episodes.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * If the current program has a recording, delete options are fetched and the record dialog
     * opens with them; otherwise the dialog opens for a new recording, with the series option when
     * seriesID is set.
     */
    public void showDeleteOptions() {
        ChannelEpg channelWithEpg = viewModel.getCurrentEpg();
        if (channelWithEpg != null) {
            if (channelWithEpg.epg != null) {
                if (recordings.isRecording(channelWithEpg.epg.ID())) {
                    LiveData<ApiResponse<DeleteOptions>> deleteOptions = viewModel.getDeleteOptionsForProgram();
                    // The observer removes itself after the first non-null response so a later
                    // emission doesn't reopen the dialog; a response without data that is
                    // successful shows nothing.
                    deleteOptions.observe(getSelf(), new Observer<ApiResponse<DeleteOptions>>() {
                        @Override
                        public void onChanged(ApiResponse<DeleteOptions> deleteOptionsApiResponse) {
                            if (deleteOptionsApiResponse != null) {
                                deleteOptions.removeObserver(this);
                                if (deleteOptionsApiResponse.data != null) {
                                    recordingActions.openRecordDialog(deleteOptionsApiResponse.data, false,
                                            false, deleteOptionsApiResponse.data.isRecorded());
                                } else if (!deleteOptionsApiResponse.isSuccessful()) {
                                    showMessage(R.string.error_generic);
                                }
                            }
                        }
                    });
                } else {
                    recordingActions.openRecordDialog(true, channelWithEpg.epg.seriesID() != null, false);
                }
            }
        }
    }

    /**
     * Shows the storage hours only when storage is neither near nor over full, except once right
     * after a delete, when showStorageOnNextLoad forces it regardless of fill level.
     */
    private void handleStorageResponse(ApiResponse<RecordingStorage> storageApiResponse) {
        if (storageApiResponse != null) {
            if (storageApiResponse.isSuccessful()) {
                if (storageApiResponse.data != null) {
                    if (showStorageOnNextLoad) {
                        storageDialogs.showStorageHours(getView(), storageApiResponse.data, RecordingStorageMessenger.MessageLocation.IN_VIEW);
                        showStorageOnNextLoad = false;
                    } else if(!storageApiResponse.data.isNearFullStored() &&
                            !storageApiResponse.data.isOverFullStoredAndScheduled()){
                        storageDialogs.showStorageHours(getView(), storageApiResponse.data, RecordingStorageMessenger.MessageLocation.IN_VIEW);
                    }
                }
            }
        }
    }

    /** Observes only the answers that come from now on (the shared LiveData keeps its last one). */
    private <T> void observeNew(LiveData<T> answers, Observer<T> observer) {
        // Compared by reference: a new response object passes even if equal in content, while the
        // held object delivered again on start is skipped.
        T held = answers.getValue();
        answers.observe(getSelf(), answer -> { if (answer != held) observer.onChanged(answer); });
    }

    private void handleRecordResult(ApiResponse<Recording> apiResponse) {
        if (apiResponse != null && apiResponse.isSuccessful()) {
            // A successful recording clears the cached recordings in the view model.
            viewModel.clearRecordingCache();
        } else if (apiResponse != null) {
            showRecordError(apiResponse, true);
        }
    }

    private void handleDeleteResult(ApiResponse<Void> apiResponse) {
        if (apiResponse != null && apiResponse.isSuccessful()) {
            // Deleting the program being shown as a recording posts an event and closes; for other
            // types the storage hours are shown once on the next storage response.
            if (programType == ChannelEpg.ProgramType.RECORDING) {
                EventBus.getDefault().post(new OnDeleteRecordingFromDetailsEvent());
                attachToHost();
            } else {
                showStorageOnNextLoad = true;
                viewModel.clearRecordingCache();
            }
        } else if (apiResponse != null) {
            showRecordError(apiResponse, false);
        }
    }

    public void playStream() {
        // Only STREAMING_ALLOWED restarts the program; STREAMING_DISALLOWED shows the mobile data
        // warning and other values do nothing.
        NetworkStreamingStatus status = viewModel.getStreamingStatus().getValue();
        switch (status) {
            case STREAMING_ALLOWED:
                viewModel.restartProgram();
                break;

            case STREAMING_DISALLOWED:
                showMobileDataWarning();
                break;

            default:
        }
    }

    public void playLive() {
        // Same status gate as playStream, but starts watching instead of restarting.
        NetworkStreamingStatus status = viewModel.getStreamingStatus().getValue();
        switch (status) {
            case STREAMING_ALLOWED:
                viewModel.watchProgram();
                break;

            case STREAMING_DISALLOWED:
                showMobileDataWarning();
                break;

            default:
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteRecording(DeleteRecordingEvent deleteEvent) {
        // The sticky event is removed first so it's handled once and isn't delivered again at the
        // next registration.
        EventBus.getDefault().removeStickyEvent(deleteEvent);
        if (viewModel != null && deleteEvent != null && deleteEvent.deleteOptions != null) {
            DeleteRecordingEvent.Delete command = deleteEvent.command;
            // A missing command deletes the single recording.
            if (command == null || command == DeleteRecordingEvent.Delete.SINGLE) {
                viewModel.deleteRecordingById(deleteEvent.deleteOptions);
                return;
            }
            // Each group command maps to its own view model call; a command with no case does
            // nothing.
            switch (command) {
                case ALL_SCHEDULED:
                    viewModel.deleteRecordingGroupAll(deleteEvent.deleteOptions);
                    break;
                case ALL_RECORDED:
                    viewModel.deleteRecordingGroup(deleteEvent.deleteOptions);
                    break;
                case ALL:
                    viewModel.deleteRecordingGroupOnly(deleteEvent.deleteOptions);
                    break;
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRecordThisEpisode(RecordThisEpisodeEvent episodeEvent) {
        // Removed for the same reason; isAllEpisodes chooses between this episode and the whole
        // series in the view model request.
        EventBus.getDefault().removeStickyEvent(episodeEvent);
        if (viewModel != null) {
            viewModel.getRecordingByProgram(episodeEvent.isAllEpisodes());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserLogged(OnUserLoggedEvent event) {
        // Removed before acting so the resume happens once per login event.
        EventBus.getDefault().removeStickyEvent(event);
        viewModel.resumeAction();
    }
}
