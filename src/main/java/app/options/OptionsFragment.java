/*
 * Shows a settings overlay whose rows open the quality, audio-track and favorites-list dialogs
 * through the injected Navigator. Picking a row, tapping the dialog window or pressing back each
 * ends with attachToHost. The favorites row is shown only while the repository's
 * hasSuccessfulLists value is true. Both injected fields are written by OptionsFragmentInjector
 * and must be set before onStart runs.
 */
package app.options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.repository.ChannelListsRepository;

import app.ui.binding.OverlayLandscapeSettingsDialogBinding;

import app.navigation.Navigator;

import app.fragment.BaseFragment;

public class OptionsFragment extends BaseFragment {
    private OverlayLandscapeSettingsDialogBinding binding;

    Navigator presenter;

    ChannelListsRepository viewModel;

    public static OptionsFragment newInstance() {
        return new OptionsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OverlayLandscapeSettingsDialogBinding.inflate(inflater, container, false);

        binding.dialogWindow.setOnClickListener(this::onDismissClicked);
        // The handler names do not follow screen order: quality is tertiary, audio is primary and
        // favorites is secondary.
        binding.qualityOptionLayout.setOnClickListener(this::onTertiaryClicked);
        binding.audioOptionLayout.setOnClickListener(this::onPrimaryClicked);
        binding.favoriteOptionLayout.setOnClickListener(this::onSecondaryClicked);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The observer is registered with getSelf() as the lifecycle owner on each onStart, so the
        // favorites row tracks the repository's latest value.
        viewModel.hasSuccessfulLists().observe(getSelf(), this::applyVisibility);
    }

    private void applyVisibility(Boolean visible) {
        // Expects a non-null value, since a null Boolean would throw when unboxed; GONE removes
        // the row from the layout instead of leaving a gap.
        binding.favoriteOptionLayout.setVisibility(visible ? View.VISIBLE:View.GONE);
    }

    @Override
    public boolean handlesBackPress() {
        // Returning true consumes the back press after handing control back to the host.
        attachToHost();
        return true;
    }

    private void onDismissClicked(View clickedView) {
        attachToHost();
    }

    private void onPrimaryClicked(View clickedView) {
        onPrimaryAction();
    }

    private void onSecondaryClicked(View clickedView) {
        onSecondaryAction();
    }

    private void onTertiaryClicked(View clickedView) {
        onTertiaryAction();
    }

    /**
     * The Navigator call runs before attachToHost, so the next dialog is requested before this
     * overlay hands back.
     */
    public void onPrimaryAction() {
        presenter.openAudioTrackDialogOnPlayer();
        attachToHost();
    }

    public void onSecondaryAction() {
        presenter.openFavoritesListsDialogOnPlayer();
        attachToHost();
    }

    public void onTertiaryAction() {
        presenter.openQualityDialogOnPlayer();
        attachToHost();
    }
}
