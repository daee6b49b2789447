/*
 * Holds the views of one RecyclerView item, built from either of two binding types. Both
 * constructors fill the same final fields, so code using the holder can treat both layouts alike,
 * except that the alternate image exists only for the second binding.
 */
package channel.guide;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import app.ui.binding.SvodAssetBinding2;
import app.ui.binding.SvodAssetBinding3;

public class ChannelViewHolder extends RecyclerView.ViewHolder {

    final RoundedImageView assetImage;
    final AppCompatImageView assetImageAlt;
    final AppCompatImageView badgeImage;
    final AppCompatTextView titleText;
    final AppCompatTextView subtitleText;
    final ProgressBar progressBar;
    final View overlay;
    final AppCompatImageView channelLogo;
    final FrameLayout lockContainer;

    public ChannelViewHolder(@NonNull SvodAssetBinding2 binding) {
        super(binding.getRoot());

        assetImage = binding.svodImage;
        // SvodAssetBinding2 offers no view for this slot, so it stays null and any reader must
        // check for null first.
        assetImageAlt = null;
        badgeImage = binding.iconLock;
        titleText = binding.titleText;
        subtitleText = binding.timeText;
        progressBar = binding.playbackProgress;
        overlay = binding.overlayImage;
        channelLogo = binding.logoImage;
        lockContainer = binding.lockedView;
    }

    public ChannelViewHolder(@NonNull SvodAssetBinding3 binding) {
        super(binding.getRoot());

        assetImage = binding.svodImage;
        // Note the crossed names: the binding's channelLogo view fills assetImageAlt, while its
        // logoImage view fills channelLogo.
        assetImageAlt = binding.channelLogo;
        badgeImage = binding.iconLock;
        titleText = binding.titleText;
        subtitleText = binding.timeText;
        progressBar = binding.playbackProgress;
        overlay = binding.overlayImage;
        channelLogo = binding.logoImage;
        lockContainer = binding.lockedView;
    }
}
