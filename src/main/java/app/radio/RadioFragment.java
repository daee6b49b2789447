/*
 * Shows a mini player for the radio channel now playing, with its name, its logo, a loader, a
 * play/pause button and a close button. onCreateView inflates the binding and creates the view
 * model. onResume observes the view model's playback state, and each change goes through
 * onRadioStateChanged into bindChannel. Clicks and a sticky stop event call back into the view
 * model to toggle or stop playback.
 */
package app.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.soldetor.ott.android.library.main.model.channel.Channel;

import app.ui.binding.RadioMiniPlayerBinding;

import app.fragment.BaseFragment;

import glide.GlideAccess;

import app.image.ImageResolver;

import nl.caiway.R;
import nl.soldetor.delta.model.PlayInfo;
import nl.soldetor.delta.model.event.RadioServiceState;
import nl.soldetor.delta.model.event.StopRadioEvent;
import nl.soldetor.delta.player.audio.AudioPlayer;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RadioFragment extends BaseFragment {

    /**
     * Not assigned here, but onCreateView calls create on it, so it must be set before the view is
     * created.
     */
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Used in bindChannel to pick the logo from the channel's images, so it must be set before any
     * non-null channel is bound.
     */
    ImageResolver imageResolver;

    private RadioViewModel viewModel;
    private RadioMiniPlayerBinding binding;

    public static RadioFragment newInstance() {
        return new RadioFragment();
    }

    /**
     * A null state shows the play image. STATE_STOPPED only hides the loader and keeps whatever
     * button image was last set.
     */
    private void updateButtons(AudioPlayer.PlayState state) {
        if (state != null) {
            switch (state) {
                case STATE_PAUSED:
                case STATE_IDLE: {
                    binding.playerButton.setImageResource(R.drawable.button_play_player_small);
                    binding.loader.hide();
                    return;
                }
                case STATE_LOADING:
                case STATE_BUFFERING: {
                    binding.loader.show();
                    binding.playerButton.setImageResource(R.drawable.button_stop_small);
                    return;
                }
                case STATE_PLAYING: {
                    binding.loader.hide();
                    binding.playerButton.setImageResource(R.drawable.button_stop_small);
                    return;
                }
                case STATE_STOPPED: {
                    binding.loader.hide();
                    return;
                }
                default:
                    return;
            }
        }

        binding.playerButton.setImageResource(R.drawable.button_play_player_small);
    }

    public void hideContent() {
        if (binding != null) {
            binding.getRoot().setVisibility(View.GONE);
        }
    }

    public void showContent() {
        if (binding != null) {
            binding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * The root is shown only if both the channel and the state are non-null. IDLE and STOPPED
     * still fill in the text and the logo while hidden, so the view is current when a later state
     * shows it again.
     */
    public void bindChannel(Channel channel, AudioPlayer.PlayState state) {
        if (channel != null && state != null) {
            switch (state) {
                case STATE_PAUSED:
                case STATE_PLAYING: {
                    binding.loader.hide();
                    showContent();
                    break;
                }
                case STATE_LOADING:
                case STATE_BUFFERING: {
                    binding.loader.show();
                    showContent();
                    break;
                }
                case STATE_IDLE:
                case STATE_STOPPED: {
                    hideContent();
                    break;
                }
                default:
                    break;
            }

            // This runs after the switch, so the button image follows the same state. For example,
            // BUFFERING shows the loader and then the stop image.
            updateButtons(state);

            binding.radioText.setText(channel.getName());

            GlideAccess.getRequests(binding.channelLogo)
                    .load(imageResolver.logos().resolve(channel.images))
                    .placeholder(R.drawable.placeholder_type_b)
                    .fitCenter().into(binding.channelLogo);
        } else {
            hideContent();
        }
    }

    private void onStopClick(View v) {
        viewModel.stopPlayback();
    }

    private void onPlayPauseClick(View v) {
        viewModel.togglePlayback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RadioMiniPlayerBinding.inflate(inflater, container, false);
        binding.closeButton.setOnClickListener(this::onStopClick);
        binding.playerButton.setOnClickListener(this::onPlayPauseClick);

        viewModel = viewModelFactory.create(RadioViewModel.class);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops earlier observers first. Otherwise each resume would add another one, and every
        // state change would call onRadioStateChanged once per resume.
        viewModel.getPlaybackState().removeObservers(getSelf());
        viewModel.getPlaybackState().observe(getSelf(), this::onRadioStateChanged);
    }

    private void onRadioStateChanged(RadioServiceState state) {
        if (state == null) {
            hideContent();
        } else {
            PlayInfo playInfo = state.getPlayInfo();
            // A missing play info gives a null channel, which bindChannel handles by hiding the
            // player.
            Channel channel = playInfo != null ? playInfo.channel : null;

            bindChannel(channel, state.getPlayState());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveRadioStop(StopRadioEvent event) {
        // Clears the sticky event so later subscribers don't receive it and stop playback again.
        EventBus.getDefault().removeStickyEvent(event);

        // A sticky event can arrive before onCreateView has created the view model. In that case
        // the stop is skipped.
        if (viewModel != null) {
            viewModel.stopPlayback();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
