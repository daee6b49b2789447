/*
 * Shows a selectable list of audio track preferences built from the view model's settings map. The
 * int passed to newInstance (0 or 1) is stored in the arguments and read back in onCreateView. It
 * picks the title and the adapter's selection mode, and it decides whether a click adds or removes
 * the item in the view model. On each resume the list is rebuilt and the view model observers are
 * re-registered, so changes to the selected id redraw the type 0 screen and changes to the
 * selected name redraw the type 1 screen.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import app.fragment.BaseFragment;
import app.widget.SpacingItemDecoration;
import app.ui.binding.AudioPreferenceSelectionBinding;
import app.ui2.ArgsBuilder;
import app.ui2.ClickTouchListener;
import app.ui2.ResourceProvider;

import epg.guide.ClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AudioPreferenceFragment extends BaseFragment implements ClickListener<AudioTrackPreference> {
    private static String PREFERENCE_ID_KEY = "preference_id_key";
    private static int FIRST_PREFERENCE = 0;
    private static int SECOND_PREFERENCE = 1;
    /**
     * These fields are not assigned in this class and must be set before onCreateView, which
     * dereferences viewModelFactory, stringResolver and adapter.
     */
    SelectableListAdapter adapter;
    ViewModelProvider.Factory viewModelFactory;
    boolean isTv;
    ResourceProvider stringResolver;
    private AudioPreferenceSelectionBinding binding;
    PreferencesViewModel viewModel;
    /**
     * Any value other than 0 or 1 leaves the title unset, makes clicks do nothing and triggers no
     * redraws.
     */
    int preferenceType;

    /**
     * On API 28 and above, pushes the toolbar down by the display cutout's top safe inset and
     * keeps its other margins. It returns without change when there is no activity, window, insets
     * or cutout. The cast requires the toolbar's layout params to be RelativeLayout params.
     */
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
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.toolbar.getLayoutParams();
                    params.setMargins(params.leftMargin, safeInsetTop, params.rightMargin, params.bottomMargin);
                    binding.toolbar.setLayoutParams(params);
                }
            }
        }
    }

    private void setupRecyclerView() {
        binding.audioTrackRecyclerView.addItemDecoration(new SpacingItemDecoration(binding.audioTrackRecyclerView.getContext()));
        binding.audioTrackRecyclerView.setLayoutManager(new LinearLayoutManager(binding.audioTrackRecyclerView.getContext()));
        // With no item animator, full refreshes from notifyDataSetChanged redraw without change
        // animations.
        binding.audioTrackRecyclerView.setItemAnimator(null);
        binding.audioTrackRecyclerView.setAdapter(adapter);
    }

    private void onBackClick(View view) {
        attachToHost();
    }

    /**
     * Both observers run on every screen, and each one redraws only for its own type. The argument
     * itself is unused, because the adapter re-reads the state.
     */
    private void onFirstPreferenceChanged(String preferenceId) {
        if(preferenceType == FIRST_PREFERENCE){
            adapter.notifyDataSetChanged();
        }
    }

    private void onSecondPreferenceChanged(String preferenceId) {
        if(preferenceType == SECOND_PREFERENCE){
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * The type goes into the fragment arguments rather than a field, so it survives fragment
     * recreation.
     */
    public static AudioPreferenceFragment newInstance(int preferenceType) {
        AudioPreferenceFragment fragment = new AudioPreferenceFragment();
        fragment.setArguments(new ArgsBuilder().put(PREFERENCE_ID_KEY, preferenceType).build());
        return fragment;
    }

    @Override
    public void onClick(int index, AudioTrackPreference item) {
        // For example, a click on the type 1 screen calls removeItem with the tapped preference.
        if(preferenceType == FIRST_PREFERENCE){
            viewModel.addItem(item);
        } else if(preferenceType == SECOND_PREFERENCE){
            viewModel.removeItem(item);
        }
    }

    @Override
    public boolean handlesBackPress() {
        // On TV, returns false and leaves back handling to the caller. Elsewhere it returns to the
        // host and consumes the press.
        if(isTv){
            return false;
        }
        attachToHost();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AudioPreferenceSelectionBinding.inflate(inflater, container, false);
        binding.backButton.setOnClickListener((view) -> onBackClick(view));
        viewModel = viewModelFactory.create(PreferencesViewModel.class);

        preferenceType = getSafeArguments().getInt(PREFERENCE_ID_KEY);

        if (preferenceType == FIRST_PREFERENCE) {
            binding.audioPreferenceSelectionTitle.setText(stringResolver.getString(nl.caiway.R.string.first_audio_preference));
        }
        if (preferenceType == SECOND_PREFERENCE) {
            binding.audioPreferenceSelectionTitle.setText(stringResolver.getString(nl.caiway.R.string.second_audio_preference));
        }
        setupRecyclerView();
        applySafeInsets();
        // Only non-TV devices get the gradient background and the dragger. The dragger claims
        // every touch-down and returns to the host on a click.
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
        // Each settings entry's key and value become one AudioTrackPreference. A null map gives an
        // empty list.
        List<AudioTrackPreference> list = new ArrayList<>();
        if (viewModel.getSettings() != null) {
            for (Map.Entry<String, String> entry : viewModel.getSettings().entrySet()) {
                list.add(new AudioTrackPreference(entry.getKey(), entry.getValue()));
            }
        }
        adapter.setListener(this);
        // The adapter receives the same 0/1 value as its selection mode.
        adapter.setSelectionMode(preferenceType);
        adapter.setItems(list);
        // Removing before observing keeps a single observer per LiveData, because the fragment
        // stays the owner across repeated resumes.
        viewModel.getSelectedIdLiveData().removeObservers(AudioPreferenceFragment.this);
        viewModel.getSelectedIdLiveData().observe(AudioPreferenceFragment.this, item -> onFirstPreferenceChanged(item));
        viewModel.getSelectedNameLiveData().removeObservers(AudioPreferenceFragment.this);
        viewModel.getSelectedNameLiveData().observe(AudioPreferenceFragment.this, item -> onSecondPreferenceChanged(item));
    }

}
