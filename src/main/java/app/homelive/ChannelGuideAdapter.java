/*
 * Binds channels into horizontal cards showing a backdrop image, a locked overlay, an optional
 * logo, and the program now airing with its progress. Each channel's programs are looked up by
 * channel ID in a map set through setPrograms. A click packs the channel ID and that program into
 * a ChannelProgram and hands it to the listener set through setProgramClickListener. That listener
 * must be set before any card is clicked.
 */
package app.homelive;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.SvodAssetBinding;
import app.ui2.ChannelRestrictions;
import app.ui2.ProgramStateHelper;
import app.ui2.RequestListenerProvider;
import app.ui2.TimeFormatter;
import util.ImageUrlResolver;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.ChannelProgram;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import epg.guide.ClickListener;

import glide.GlideAccess;

import app.image.ImageResolver;

import java.util.List;
import java.util.Map;

import nl.caiway.R;

import app.widget.list.BaseListAdapter;

public class ChannelGuideAdapter extends BaseListAdapter<Channel, ChannelViewHolder> {

    /**
     * Supplies separate resolvers for backdrops and logos, each picking an image from the
     * channel's image list.
     */
    private final ImageResolver imageConfig;
    private final ChannelRestrictions availabilityChecker;
    private final ProgramStateHelper programHelper;
    private final RequestListenerProvider logoHelper;
    /**
     * Stays null until setPrograms is called, and cards fall back to showing only the channel name
     * meanwhile.
     */
    private Map<String, List<GuideProgram>> programs;
    private final ImageUrlResolver imageUrlResolver = new ImageUrlResolver();
    private ClickListener<ChannelProgram> programClickListener;

    public ChannelGuideAdapter(
            ImageResolver imageConfig,
            ChannelRestrictions availabilityChecker,
            ProgramStateHelper programHelper,
            RequestListenerProvider logoHelper
    ) {
        this.imageConfig = imageConfig;
        this.availabilityChecker = availabilityChecker;
        this.programHelper = programHelper;
        this.logoHelper = logoHelper;
    }

    /**
     * Builds a fresh ChannelProgram on each click, so the receiver gets the channel ID even when
     * program is null.
     */
    private void onItemClick(Channel channel, GuideProgram program, int position, View itemView) {
        ChannelProgram cp = new ChannelProgram();
        cp.channelID = channel.ID;
        cp.program = program;

        programClickListener.onClick(position, cp);
    }

    /**
     * Only stores the map; the caller must call notifyDataSetChanged for bound cards to show the
     * change.
     */
    public void setPrograms(Map<String, List<GuideProgram>> programs) {
        this.programs = programs;
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder viewHolder, int position) {
        Channel channel = getItem(position);

        GlideAccess.getRequests(viewHolder.binding.svodImage.getContext())
                .load(imageUrlResolver.resolve(imageConfig.backdrops().resolve(channel.images)))
                .placeholder(R.drawable.placeholder_type_a)
                .into(viewHolder.binding.svodImage);

        // Both branches set visibility because holders are recycled, and a card reused from a
        // locked channel would otherwise keep its overlay.
        if (availabilityChecker.canWatch(channel)) {
            viewHolder.binding.lockedView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.binding.lockedView.setVisibility(View.VISIBLE);
        }

        // The logo view can be null in some layouts of this binding, so the whole logo step is
        // skipped then.
        if (viewHolder.binding.channelLogo != null) {
            // When logoHelper declines the request, the placeholder is set explicitly so a
            // recycled card doesn't show another channel's logo.
            if (logoHelper.shouldRequest(channel.ID)) {
                GlideAccess.getRequests(viewHolder.itemView.getContext())
                        .load(imageConfig.logos().resolve(channel.images))
                        .placeholder(R.drawable.placeholder_channellogo)
                        .fitCenter()
                        .listener(logoHelper.createListener(channel.getID()))
                        .into(viewHolder.binding.channelLogo);
            } else {
                viewHolder.binding.channelLogo.setImageResource(R.drawable.placeholder_channellogo);
            }
        }

        // The lookup key is channel.ID, so a map keyed any other way leaves every card without a
        // program.
        final GuideProgram currentProgram = (programs != null ? programHelper.findCurrentProgram(programs.get(channel.ID)) : null);

        if (currentProgram != null) {
            viewHolder.binding.titleText.setText(currentProgram.getTitle());
            // Produces text like "News, 20:00 - 20:30", with the channel name first and the start
            // and end times formatted by TimeFormatter.
            viewHolder.binding.timeText.setText(String.format("%s, %s - %s", channel.name, TimeFormatter.formatTime(currentProgram.start), TimeFormatter.formatTime(currentProgram.end)));
            viewHolder.binding.playbackProgress.setVisibility(View.VISIBLE);
            viewHolder.binding.playbackProgress.setProgress(programHelper.getProgress(currentProgram));
        } else {
            // The title is cleared so a recycled card doesn't keep the previous channel's program
            // title.
            viewHolder.binding.titleText.setText(null);
            viewHolder.binding.timeText.setText(channel.name);
            viewHolder.binding.playbackProgress.setVisibility(View.INVISIBLE);
        }

        // currentProgram may be null here; the click still fires, and the listener decides what to
        // do with a missing program.
        viewHolder.binding.getRoot().setOnClickListener(v -> onItemClick(channel, currentProgram, position, v));
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SvodAssetBinding binding = SvodAssetBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ChannelViewHolder(binding);
    }

    public void setProgramClickListener(ClickListener<ChannelProgram> programClickListener) {
        this.programClickListener = programClickListener;
    }

    // Shows at most ten channels.
    @Override
    public int getItemCount() {
        // For example, with 25 channels this returns 10, so rows from index 10 on are never
        // created or bound.
        return Math.min(super.getItemCount(), 10);
    }

}
