/*
 * Fragment for a small overlay over the player that passes swipes and taps to a PlayerViewModel
 * and reacts to the view model's live data. onCreateView inflates the view and wires the gestures,
 * and onResume attaches the observers. The play-info observer caches the play info, which the
 * channel observer reads. For live streams, the channel observer selects the first channel when
 * the current EPG's channel is missing from the list, then watches the EPG so that later values
 * reload it.
 */
package app.player3;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.soldetor.ott.android.library.main.model.channel.Channel;

import app.fragment.BaseFragment;
import app.player.PlayerState;
import app.ui.binding.PipOverlayBinding;

import java.util.List;

import nl.soldetor.delta.model.ChannelEpgFull;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.StreamType;

import gesture.SwipeListener;

public class ControlsFragment extends BaseFragment {

     /**
      * Must be set before onCreateView, because the ViewModelProvider there is built with it.
      */
     ViewModelProvider.Factory viewModelFactory;

     private PlayerViewModel viewModel;

     private GestureDetector gestureDetector;
     private PipOverlayBinding binding;

     private PlayInfo playInfo = null;

    /**
     * The observers are kept as fields so that the same instances are registered again on each
     * resume instead of new ones.
     */
    private final Observer<ChannelEpgFull> epgObserver = this::refreshEpg;
    private final Observer<PlayerState> errorStateObserver = this::setErrorVisibility;
    private final Observer<PlayInfo> playInfoObserver = this::setPlayInfo;
    private final Observer<List<Channel>> channelsObserver = this::onChannelsChanged;

    private void setErrorVisibility(PlayerState state) {
        // INVISIBLE keeps the error text's layout space while it is hidden.
        binding.errorText.setVisibility(state == PlayerState.ERROR ? View.VISIBLE : View.INVISIBLE);
    }

    private void setPlayInfo(PlayInfo playInfo) {
        this.playInfo = playInfo;
    }

    private void refreshEpg(ChannelEpgFull epgFull) {
        viewModel.reloadEpg();
    }

    private void onChannelsChanged(List<Channel> channels){
        // Channel updates are ignored until play info has arrived.
        if (playInfo != null) {
            if(playInfo.type == StreamType.LIVE && channels != null && !channels.isEmpty()) {
                boolean isCurrentChannelInList = false;
                for (Channel channel : channels) {
                    // A channel counts as a match only when the current EPG has a channel with an
                    // ID. Otherwise the first channel ends up selected.
                    if(viewModel.getCurrentEpg() != null && viewModel.getCurrentEpg().channel != null && viewModel.getCurrentEpg().channel.ID != null){
                        if(channel.getID().equals(viewModel.getCurrentEpg().channel.ID)){
                            isCurrentChannelInList = true;
                        }
                    }
                }
                if(!isCurrentChannelInList && !channels.isEmpty()){
                    // Current channel not found in list. Refresh epg with first channel
                    viewModel.selectChannel(channels.get(0));
                    // Observing the EPG makes each later EPG value call reloadEpg.
                    LiveData<ChannelEpgFull> epgLive = viewModel.getEpgLive();
                    epgLive.observe(getSelf(), epgObserver);
                }
            }
        }
    }

    private boolean onTouchEvent(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private void onPlayerClick(View v){
        viewModel.togglePlayerControls();
    }

    public static ControlsFragment newInstance() {
        ControlsFragment fragment = new ControlsFragment();
        return fragment;
    }

    private void setupGestures() {
        // Left and right swipes switch the channel; any other direction is reported as unhandled.
        gestureDetector = new GestureDetector(binding.getRoot().getContext(), new SwipeListener(){
            @Override
            public boolean onSwipe(Direction direction) {
                switch (direction) {
                    case left:
                    case right:
                        viewModel.switchChannel();
                        return true;
                    default:
                        return false;
                }
            }
        });

        binding.miniSwipePipBorder.setOnTouchListener(this::onTouchEvent);
        binding.miniSwipePipBorder.setOnClickListener(this::onPlayerClick);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PipOverlayBinding.inflate(inflater, container, false);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(PlayerViewModel.class);

        // The binding must exist first, because setupGestures reads its root context and border
        // view.
        setupGestures();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The error, play-info and channel streams are observed here rather than in onCreateView.
        viewModel.getErrorStateLive().observe(getSelf(), errorStateObserver);

        viewModel.getPlayInfoLive().observe(getSelf(), playInfoObserver);

        viewModel.getChannelsLive().observe(getSelf(), channelsObserver);
    }
}
