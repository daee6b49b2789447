/*
 * Shows a dialog for a playback error code. The close button, a tap on the background or a back
 * press close it, and the retry button resumes playback with the stored PlayInfo. newInstance puts
 * the code and PlayInfo in the arguments, onCreateView loads the out-of-home text and wires the
 * buttons, and onStart reads the arguments and fills in the title and message.
 */
package app.playerror;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.fragment.BaseFragment;
import app.playback2.StreamPlayer;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;
import androidx.transition.Slide;
import app.ui.binding.PlayerErrorLayoutBinding;
import app.ui2.ArgsBuilder;
import app.ui2.ResourceProvider;

import nl.caiway.R;
import nl.soldetor.delta.model.PlayInfo;

public class PlayErrorFragment extends BaseFragment {

    StreamPlayer playerController;
    ResourceProvider strings;

    private PlayerErrorLayoutBinding binding;
    /**
     * Static, so it is shared by all instances; newInstance sets it, and onStart sets it again
     * from this fragment's own arguments.
     */
    private static PlayInfo playInfo;
    private String message;

    private void onCloseClick(View view) {
        attachToHost();
    }

    private void onDismissClick(View view) {
        attachToHost();
    }

    private void onPlayClick(View view) {
        playerController.resumePlayback(playInfo);
        attachToHost();
    }

    public static PlayErrorFragment newInstance(PlayInfo playInfo, int errorCode) {
        PlayErrorFragment fragment = new PlayErrorFragment();
        PlayErrorFragment.playInfo = playInfo;

        fragment.setArguments(new ArgsBuilder()
                .putInt("ARG_ERROR_CODE", errorCode)
                .putParcelable("ARG_PLAY_INFO", playInfo)
                .build());
        return fragment;
    }

    public void showError(int errorCode) {
        String message;
        // Only 405 and 403 set any text; other codes, including the 404 default used when the
        // argument is missing, keep whatever the layout shows.
        switch(errorCode){
            case 405: // OUT_OF_HOME
                // Passes the out_of_home text through String.format with one name argument.
                message = String.format(this.message, "ExampleNet");
                binding.errorTitle.setText(R.string.out_of_home_error_title);
                binding.errorMessage.setText(message);
                break;
            case 403: // MAX_CONCURRENT_STREAMS
                binding.errorTitle.setText(R.string.max_concurrent_streams_error_title);
                binding.errorMessage.setText(R.string.max_concurrent_streams);
                break;
        }
    }

    @Override
    public boolean handlesBackPress() {
        attachToHost();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PlayerErrorLayoutBinding.inflate(inflater, container, false);

        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.dialogBackground.setOnClickListener(this::onDismissClick);
        binding.tryAgainButton.setOnClickListener(this::onPlayClick);

        // Loaded here because showError, called from onStart once the view exists, formats it.
        message = strings.getString(R.string.out_of_home);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reading PlayInfo back from the arguments makes the retry use this fragment's own value,
        // even if another newInstance call changed the static field since.
        playInfo = getSafeArguments().getParcelable("ARG_PLAY_INFO");
        showError(getSafeArguments().getInt("ARG_ERROR_CODE", 404));
    }

    @Override
    public Transition getTransition() {
        // The dialog slides in while its background fades, both at once, since a TransitionSet
        // plays its members together by default.
        TransitionSet set = new TransitionSet();

        Transition slideUp = new Slide();
        slideUp.addTarget(R.id.dialog);
        set.addTransition(slideUp);

        Transition backgroundFade = new Fade();
        backgroundFade.addTarget(R.id.dialog_background);
        set.addTransition(backgroundFade);

        return set;
    }

}
