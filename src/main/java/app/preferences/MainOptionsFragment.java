/*
 * Shows a two-option menu. Each button asks the Navigator to open the audio preference screen with
 * id 0 or 1. The title and subtitle show the view model's selected id and name, both passed
 * through translate. They are set directly on resume and then kept current by LiveData observers.
 * callbacks, viewModelFactory and isTv are not assigned here and must be set before use. On non-TV
 * devices, the back button, the back press and a click on the dragger all return to the host.
 */
package app.preferences;

import android.os.Build;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.BaseFragment;
import app.navigation.Navigator;
import app.ui.binding.MainOptionsBinding;
import app.ui2.ClickTouchListener;

public class MainOptionsFragment extends BaseFragment {
    Navigator callbacks;
    ViewModelProvider.Factory viewModelFactory;
    boolean isTv;
    private MainOptionsBinding binding;
    /**
     * These ids have the same values as FIRST_PREFERENCE and SECOND_PREFERENCE in
     * AudioPreferenceFragment.
     */
    private static int firstOptionId = 0;
    private static int secondOptionId = 1;
    PreferencesViewModel viewModel;

    public static MainOptionsFragment newInstance() {
        return new MainOptionsFragment();
    }

    /**
     * Forwards the id unchecked; callbacks must be non-null.
     */
    public void selectOption(int optionId){
        callbacks.openAudioPreference(optionId);
    }

    private void applySafeInsets() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (getActivity() == null || getActivity().getWindow() == null) {
                return;
            }
            View decorView = getActivity().getWindow().getDecorView();
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets != null) {
                DisplayCutout cutout = windowInsets.getDisplayCutout();
                if (cutout != null) {
                    int safeInsetTop = cutout.getSafeInsetTop();
                    // Same cutout handling as the preference screen, but applied to the whole
                    // layout container rather than a toolbar.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.layout.getLayoutParams();
                    params.setMargins(params.leftMargin, safeInsetTop, params.rightMargin, params.bottomMargin);
                    binding.layout.setLayoutParams(params);
                }
            }
        }
    }

    @Override
    public boolean handlesBackPress() {
        // On TV, returns false so the caller handles back. Elsewhere it returns to the host and
        // consumes the press.
        if(isTv){
            return false;
        }
        attachToHost();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MainOptionsBinding.inflate(inflater, container, false);
        binding.backButton.setOnClickListener((view)->onBackOptionClick(view));
        binding.firstOptionButton.setOnClickListener((view)->onFirstOptionClick(view));
        binding.secondOptionButton.setOnClickListener((view)->onSecondOptionClick(view));
        viewModel = viewModelFactory.create(PreferencesViewModel.class);
        applySafeInsets();
        if(!isTv){
            binding.getRoot().setBackgroundResource(nl.caiway.R.drawable.gradient_bg);
            binding.dragger.setOnTouchListener(new ClickTouchListener(binding.getRoot(), null, new ClickTouchListener.ClickListener() {
                @Override
                public boolean onTouchDown(Object view) {
                    return true;
                }

                @Override
                public void onClick(View view, Object data) {
                    attachToHost();
                }
            }));
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On TV the back button is hidden, matching handlesBackPress, which leaves back handling
        // to the caller there.
        binding.backButton.setVisibility(isTv ? View.GONE : View.VISIBLE);
        // Observers are removed first so that repeated resumes do not stack duplicates on the same
        // owner.
        viewModel.getSelectedIdLiveData().removeObservers(MainOptionsFragment.this);
        viewModel.getSelectedIdLiveData().observe(MainOptionsFragment.this, item -> showTitle(item));
        viewModel.getSelectedNameLiveData().removeObservers(MainOptionsFragment.this);
        viewModel.getSelectedNameLiveData().observe(MainOptionsFragment.this, item -> showSubtitle(item));
        // Sets both texts straight from the current values, in addition to whatever the observers
        // deliver.
        binding.title.setText(viewModel.translate(viewModel.getSelectedId()));
        binding.subtitle.setText(viewModel.translate(viewModel.getSelectedName()));
    }

    private void onBackOptionClick(View view){
        attachToHost();
    }

    private void onFirstOptionClick(View view){
        selectOption(firstOptionId);
    }

    private void onSecondOptionClick(View view){
        selectOption(secondOptionId);
    }

    private void showTitle(String id){
        binding.title.setText(viewModel.translate(id));
    }

    private void showSubtitle(String name){
        binding.subtitle.setText(viewModel.translate(name));
    }
}
