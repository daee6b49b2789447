/*
 * Shows the live-channel strip on the home screen: a horizontal list of up to ten channel cards
 * fed by a view model. Each resume re-registers observers for channels, per-channel programs and
 * periodic update ticks, and each one pushes data into the adapter or rebinds it. The parent
 * fragment acts as a VisibilityController and hides or shows this section as the channel list
 * turns empty or not. A card click opens program details when a program is attached, and otherwise
 * posts a sticky error message.
 */
package app.homelive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.BaseFragment;
import app.navigation.Navigator;
import app.repository.ChannelRepository;
import app.ui.binding.HomeLiveBinding;
import app.ui2.ChannelRestrictions;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.ChannelProgram;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import org.threeten.bp.Instant;

import epg.guide.ClickListener;

import home.VisibilityController;

import java.util.List;
import java.util.Map;

import nl.soldetor.delta.model.event.OnShowMessageEvent;

import nl.caiway.R;

import org.greenrobot.eventbus.EventBus;

import app.widget.SpacingItemDecoration;

public class HomeLiveFragment extends BaseFragment implements ClickListener<ChannelProgram> {

    /**
     * These four fields aren't assigned in this class; viewModelFactory and adapter must be set
     * before onCreateView, which uses both.
     */
    ViewModelProvider.Factory viewModelFactory;

    ChannelGuideAdapter adapter;

    ChannelRestrictions availabilityChecker;

    Navigator navigator;

    ChannelRepository programRouter;

    private HomeLiveViewModel viewModel;
    private HomeLiveBinding binding;
    private VisibilityController visibilityController;

    public static HomeLiveFragment newInstance() {
        return new HomeLiveFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeLiveBinding.inflate(inflater, container, false);
        viewModel = viewModelFactory.create(HomeLiveViewModel.class);
        setupRecyclerView();
        return binding.getRoot();
    }

    private void setupRecyclerView() {
        binding.homeLiveRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        binding.homeLiveRecyclerView.addItemDecoration(new SpacingItemDecoration(binding.homeLiveRecyclerView.getContext(), 0, 0, R.dimen.home_screen_horizontal_scroll_item_space, 0));
        // With no animator, the frequent notifyDataSetChanged calls rebind cards without change
        // animations.
        binding.homeLiveRecyclerView.setItemAnimator(null);
        binding.homeLiveRecyclerView.setAdapter(adapter);
        adapter.setProgramClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            visibilityController = (VisibilityController) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(getSelf().toString()
                    + " must implement " + VisibilityController.class.getName());
        }
        // Observers are removed before being added so repeated resumes don't stack up duplicate
        // callbacks for the same owner.
        viewModel.getChannels().removeObservers(getSelf());
        viewModel.getEpgByChannel().removeObservers(getSelf());
        viewModel.getUpdateEvents().removeObservers(getSelf());
        viewModel.getChannels().observe(getSelf(), this::onChannelsChanged);
        viewModel.getEpgByChannel().observe(getSelf(), this::onProgramsChanged);
        viewModel.getUpdateEvents().observe(getSelf(), this::onRefreshRequested);
    }

    /**
     * Each tick rebinds all cards so progress bars and the current program move forward with time,
     * skipping the work when the list is empty.
     */
    private void onRefreshRequested(Instant e) {
        if (adapter.getItemCount() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onChannelsChanged(List<Channel> channels) {
        adapter.setItems(channels);
        // A null or empty list hides the section with GONE, so it takes up no space on the home
        // screen.
        visibilityController.setSectionVisibility("HomeLiveFragment", channels == null || channels.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    private void onProgramsChanged(Map<String, List<GuideProgram>> epgByChannel) {
        adapter.setPrograms(epgByChannel);
        // The full rebind is needed because setPrograms alone doesn't refresh cards that are
        // already bound.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(int position, ChannelProgram item) {
        // A null program means the channel had no current program at bind time, so a generic error
        // is shown instead of navigating.
        if (item.program != null) {
            navigator.openProgramDetails(programRouter.getChannelById(item.channelID), item);
        } else {
            EventBus.getDefault().postSticky(new OnShowMessageEvent(R.string.error_generic,true));
        }
    }

}
