/*
 * Shows a horizontally paging carousel of channel programs, a row of dot indicators, and a details
 * area that crossfades between two containers. The view model's programs LiveData is observed from
 * onStart and feeds onProgramsLoaded and showPrograms. These fill the carousel adapter, reset the
 * position to 0 and show the first program. Scroll and page events from the carousel select the
 * matching dot and call showProgram, which binds the hidden container and animates it in while the
 * visible one slides out. Clicks on the buttons, titles, details or a carousel item open a program
 * through the view model.
 */
package app.banner;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.BaseFragment;
import app.listener.BannerListener;
import app.ui.binding.BannerBinding;
import app.ui2.ResourceProvider;
import app.ui2.TimeFormatter;
import org.apache.commons.lang3.StringUtils;
import app.widget.PagingScrollListener;
import app.widget.SpacingItemDecoration;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.ChannelProgram;

import epg.guide.ClickListener;

import glide.GlideAccess;

import java.util.List;

import javax.inject.Inject;

import nl.caiway.R;

/**
 * Serves as its own dot count source, so the indicator shows as many dots as the carousel adapter
 * holds.
 */
public class BannerFragment extends BaseFragment implements ClickListener<ChannelProgram>, DotIndicatorAdapter.ItemCountProvider {

    /**
     * These package-private fields are set through BannerFragmentInjector and must be filled
     * before onCreateView, which reads the factory and resources and wires the adapter.
     */
    @Inject
    BannerAdapter adapter;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    ResourceProvider resources;

    private BannerListener listener;
    private BannerViewModel viewModel;
    private LinearLayoutManager layoutManager;
    private DotIndicatorAdapter indicatorAdapter;
    /**
     * Holds the program last bound or passed to showProgram; it outlives the view, so onCreateView
     * can rebind it into the first container.
     */
    private ChannelProgram currentProgram;
    /**
     * Horizontal slide distance in pixels, read from a dimension resource in onCreateView;
     * showProgram negates it for rightward pages.
     */
    float moveAmount;
    private BannerBinding binding;

    /**
     * Index of the page last shown, compared with the settled page to choose the slide direction
     * and reset to 0 whenever a new list arrives.
     */
    private int currentPosition = 0;

    /**
     * Covers two routes to a page change: the paging callback from PagingScrollListener, and a
     * check when scrolling goes idle.
     */
    private final PagingScrollListener scrollListener = new PagingScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // When scrolling settles, the first fully visible item is taken as the current page;
            // with no layout manager, page 0 is assumed.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager layoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
                int i;
                if (layoutManager1 != null) {
                    i = layoutManager1.findFirstCompletelyVisibleItemPosition();
                } else {
                    i = 0;
                }
                // This passes the dot row's layout manager field rather than the carousel's,
                // because selectPosition scrolls the dots.
                indicatorAdapter.selectPosition(layoutManager, i);
                // Example: going from page 2 to page 3 slides RIGHT, going to page 1 slides LEFT,
                // and staying on 2 passes null for a plain crossfade.
                if(i == currentPosition){
                    showProgram(adapter.getItem(i), null);
                }else if(i > currentPosition){
                    showProgram(adapter.getItem(i), PagingScrollListener.Direction.RIGHT);
                }else{
                    showProgram(adapter.getItem(i), PagingScrollListener.Direction.LEFT);
                }
                currentPosition = i;
            }
        }

        @Override
        protected void onPageChanged(Direction direction, int nextPage) {
            indicatorAdapter.selectPosition(layoutManager, nextPage);
            showProgram(adapter.getItem(nextPage), direction);
            currentPosition = nextPage;
        }

    };

    /**
     * The fully opaque container is treated as outgoing; the other receives the new text and fades
     * in from an offset, while the outgoing one fades out and slides the opposite way.
     */
    private void showProgram(ChannelProgram program, @Nullable PagingScrollListener.Direction direction){
        if(program == null || program.getProgram() == null){
            // Nothing to animate; only remember the program
            currentProgram = program;
            return;
        }
        // A repeat call for the same program does nothing once the first title has text; while
        // that title is empty, a matching program is still bound and animated.
        if(program.equals(currentProgram) && !StringUtils.isEmpty(binding.bannerTitle.getText())){
            return;
        }
        View oldView;
        View newView;
        // Only a container at full alpha counts as visible, so mid-animation, when both are below
        // 1, the first container becomes the incoming one.
        if(binding.bannerDetailsContainer.getAlpha() >= 1.0f){
            oldView = binding.bannerDetailsContainer;
            newView = binding.bannerDetailsContainer2;
        }else{
            oldView = binding.bannerDetailsContainer2;
            newView = binding.bannerDetailsContainer;
        }

        // Example with moveAmount 40: RIGHT gives -40, so the new view starts at +40 and slides to
        // 0 while the old one slides to -40. LEFT mirrors this, and null keeps both at 0.
        float moveDistance = 0;
        if(direction != null) {
            switch (direction) {
                case RIGHT:
                    moveDistance = moveAmount * -1;
                    break;
                case LEFT:
                    moveDistance = moveAmount;
                    break;
            }
        }

        newView.setAlpha(0);
        newView.setTranslationX(-1 * moveDistance);
        // The text is bound while the view is still transparent, so it is already in place when
        // the fade begins.
        bindDetails(program, newView);

        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(newView, "translationX", 0);
        showAnimator.setDuration(400);
        showAnimator.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator animator = ObjectAnimator.ofFloat(newView, "alpha", 1);
        animator.setDuration(400);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(showAnimator).with(animator);

        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(oldView, "alpha", 0);
        hideAnimator.setDuration(400);
        ObjectAnimator hideTranslatorAnimator = ObjectAnimator.ofFloat(oldView, "translationX", moveDistance);
        hideTranslatorAnimator.setInterpolator(new DecelerateInterpolator());
        hideTranslatorAnimator.setDuration(400);
        AnimatorSet animatorSet2 = new AnimatorSet();
        // The outgoing fade and slide start 80 ms after the set begins, so the incoming view
        // starts appearing first.
        animatorSet2.play(hideAnimator).with(hideTranslatorAnimator).after(80);

        AnimatorSet animatorSet3 = new AnimatorSet();
        animatorSet3.play(animatorSet2).with(animatorSet);
        animatorSet3.start();
    }

    /**
     * Every button, title and details click opens the program at currentPosition, whichever
     * container was clicked.
     */
    private void onButtonClicked(View view){
        reloadCurrentItem();
    }

    private void onButton2Clicked(View view){
        reloadCurrentItem();
    }

    private void onFirstTitleClicked(View view){
        reloadCurrentItem();
    }

    private void onSecondTitleClicked(View view){
        reloadCurrentItem();
    }

    private void onFirstDetailsClicked(View view){
        reloadCurrentItem();
    }

    private void onSecondDetailsClicked(View view){
        reloadCurrentItem();
    }

    /**
     * A null response, null data or an empty list all reduce to null, which showPrograms treats as
     * no programs and answers with the placeholder image.
     */
    private void onProgramsLoaded(ApiResponse<List<ChannelProgram>> response) {
        List<ChannelProgram> programs = null;
        if (response != null && response.data != null && response.data.size() >= 1) {
            programs = response.data;
        }

        showPrograms(programs);
    }

    public static BannerFragment newInstance() {
        return new BannerFragment();
    }

    /**
     * The layout manager and spacing decoration are added only while the dots view has no layout
     * manager, since a second decoration would add its offsets again. The adapter is kept across
     * view recreations and reattached.
     */
    private void setupIndicator() {
        if (binding.viewDotsRecyclerView.getLayoutManager() == null) {
            layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            binding.viewDotsRecyclerView.setLayoutManager(layoutManager);
            binding.viewDotsRecyclerView.setItemAnimator(null);
            binding.viewDotsRecyclerView.addItemDecoration(new SpacingItemDecoration(binding.getRoot().getContext(), 0, 0, R.dimen.dot_offset, R.dimen.dot_offset));
        }

        if (indicatorAdapter == null) {
            indicatorAdapter = new DotIndicatorAdapter();
            indicatorAdapter.setCountSource(this);
        }
        binding.viewDotsRecyclerView.setAdapter(indicatorAdapter);
    }

    /**
     * The container id picks which title and details pair receives the text; an id matching
     * neither changes nothing, not even currentProgram. Details read "channel name, start time"
     * when the repository finds the channel, otherwise only the formatted start time.
     */
    private void bindDetails(ChannelProgram program, View newView){
        TextView newTitle = null;
        TextView newDetails = null;

        if(newView.getId() == R.id.banner_details_container){
            newTitle = binding.bannerTitle;
            newDetails = binding.bannerDetails;
        }else if(newView.getId() == R.id.banner_details_container_2){
            newTitle = binding.bannerTitle2;
            newDetails = binding.bannerDetails2;
        }

        if( newTitle != null & newDetails != null ){
            newTitle.setText(program.getProgram().title);
            Channel channel = viewModel.getChannelRepository().getChannelById(program.channelID);
            if(channel != null && channel.getName() != null) {
                newDetails.setText(String.format(
                        "%s, %s",
                        channel.getName(),
                        TimeFormatter.formatTime(program.getProgram().start)
                ));
            }else{
                newDetails.setText(TimeFormatter.formatTime(program.getProgram().start));
            }
            currentProgram = program;
        }
    }

    private void setupCarousel() {
        // These checks prevent double setup on the same view; PagerSnapHelper installs itself as
        // the fling listener, and attaching it again would throw.
        if (binding.bannerRecyclerView.getLayoutManager() == null) {
            binding.bannerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            binding.bannerRecyclerView.setItemAnimator(null);
        }

        if (binding.bannerRecyclerView.getOnFlingListener() == null) {
            new PagerSnapHelper().attachToRecyclerView(binding.bannerRecyclerView);
        }

        adapter.setItemClickListener(this);

        binding.bannerRecyclerView.setAdapter(adapter);
        binding.bannerRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Opens the program at currentPosition; an empty or shortened list fails the bounds check and
     * does nothing, as does a null item.
     */
    public void reloadCurrentItem(){
        ChannelProgram program;
        if (adapter.getItemCount() > currentPosition) {
            program = adapter.getItem(currentPosition);
            if(program != null) {
                viewModel.openProgram(program);
            }
        }
    }

    /**
     * Carousel item taps open the tapped item directly, independent of currentPosition.
     */
    @Override
    public void onClick(int position, ChannelProgram item) {
        viewModel.openProgram(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BannerBinding.inflate(inflater, container, false);

        binding.bannerButton.setOnClickListener(this::onButtonClicked);
        binding.bannerButton2.setOnClickListener(this::onButton2Clicked);

        binding.bannerTitle.setOnClickListener(this::onFirstTitleClicked);
        binding.bannerTitle2.setOnClickListener(this::onSecondTitleClicked);
        binding.bannerDetails.setOnClickListener(this::onFirstDetailsClicked);
        binding.bannerDetails2.setOnClickListener(this::onSecondDetailsClicked);

        moveAmount = resources.getDimensionPixelSize(R.dimen.banner_animation_move_amount);

        viewModel = viewModelFactory.create(BannerViewModel.class);

        // Carousel and indicator are set up before any programs arrive, because showPrograms uses
        // the adapter, the dot adapter and the dot layout manager.
        setupCarousel();

        setupIndicator();

        // On first creation the first container stays hidden until a program arrives. On
        // recreation it is shown at once with the last program, which makes it the outgoing view
        // for the next showProgram.
        if(currentProgram == null) {
            binding.bannerDetailsContainer.setAlpha(0.0f);
        }else{
            binding.bannerDetailsContainer.setAlpha(1.0f);
            bindDetails(currentProgram, binding.bannerDetailsContainer);
        }

        return binding.getRoot();
    }

    /**
     * Resets the carousel and dots to the first page for each new list. An empty or null list
     * makes the carousel invisible, keeping its space, and shows a placeholder image; otherwise
     * the first program is shown without a slide. The parent listener is told the fragment is
     * ready in both cases.
     */
    public void showPrograms(List<ChannelProgram> programs) {
        ChannelProgram program;

        adapter.setItems(programs);
        // The dot adapter reads its count from this fragment, so it only needs a change
        // notification once the carousel adapter has the list.
        indicatorAdapter.notifyDataSetChanged();
        currentPosition = 0;
        binding.bannerRecyclerView.scrollToPosition(0);

        // Dot 0 is selected only when the count is non-zero.
        if (indicatorAdapter.getItemCount() > 0) {
            indicatorAdapter.selectPosition(layoutManager, 0);
        }

        if (programs == null || programs.isEmpty()) {
            binding.bannerRecyclerView.setVisibility(View.INVISIBLE);

            GlideAccess.getRequests(binding.placeholderImageError.getContext())
                    .load(R.drawable.placeholder_hero_16_9)
                    .centerCrop().into(binding.placeholderImageError);
            binding.placeholderImageError.setVisibility(View.VISIBLE);
        } else {
            binding.bannerRecyclerView.setVisibility(View.VISIBLE);
            binding.placeholderImageError.setVisibility(View.GONE);

            program = programs.get(0);
            showProgram(program, null);
        }

        listener.onFragmentReady("BannerFragment", 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The listener must be the parent fragment. A parent that does not implement
            // BannerListener fails the cast, and the rethrown exception carries the activity class
            // name when an activity exists.
            listener = (BannerListener) getParentFragment();
        } catch (ClassCastException e) {
            FragmentActivity activity = getActivity();
            throw new ClassCastException(activity != null ? activity.getClass().getName() : "activity must implement " + BannerListener.class.getName());
        }
        // The latest list is delivered to onProgramsLoaded while the view lifecycle is started,
        // and delivery stops when that view is destroyed.
        viewModel.getProgramsLiveData().observe(getViewLifecycleOwner(), this::onProgramsLoaded);
    }

    @Override
    public int getItemCount() {
        // Returns zero before injection, so the dot adapter can ask for a count at any time.
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
