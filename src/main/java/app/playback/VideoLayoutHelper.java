/*
 * Arranges a ConstraintLayout holding a video view (video_holder) and an overlay view
 * (overlay_holder) into one of several presentations, or hides it. Each apply method makes the
 * group visible, sets its background, copies the group's current constraints into a ConstraintSet,
 * rewrites the video and overlay constraints and writes them back with applyTo. Because each set
 * starts as a clone, any constraint a method does not set carries over from the layout applied
 * before, so a call's result can depend on the previous call. Only applyDefaultLayout clears
 * video_holder first.
 */
package app.playback;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import nl.caiway.R;

public class VideoLayoutHelper {

    /**
     * Uses INVISIBLE rather than GONE, so the group keeps its place in its parent; constraints are
     * left untouched, so the next apply call starts from the last applied layout.
     */
    public void hideLayout(ConstraintLayout layoutGroup) {
        layoutGroup.setVisibility(View.INVISIBLE);
        layoutGroup.setBackgroundResource(R.color.transparent);
    }

    public void applyDefaultLayout(ConstraintLayout layoutGroup) {
        layoutGroup.setVisibility(View.VISIBLE);
        layoutGroup.setBackgroundResource(R.color.c10);

        // Cloning keeps the constraints of every other child, and clear then drops all constraints
        // on video_holder, so this layout rebuilds that view from nothing whatever the previous
        // call left.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layoutGroup);
        constraintSet.clear(R.id.video_holder);
        // Pinning all four sides to the parent centres the video, and the 16:9 ratio ties its
        // height to its width.
        constraintSet.connect(R.id.video_holder, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.video_holder, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.video_holder, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(R.id.video_holder, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constraintSet.setDimensionRatio(R.id.video_holder, "16:9");
        // MATCH_CONSTRAINT_SPREAD is zero, which ConstraintSet treats as match-constraint, so the
        // height comes from the anchors and the ratio rather than from a fixed size.
        constraintSet.constrainHeight(R.id.video_holder, ConstraintSet.MATCH_CONSTRAINT_SPREAD);
        // Margins are set on LEFT/RIGHT and on START/END alike so the same value holds in both
        // left-to-right and right-to-left layouts.
        constraintSet.setMargin(R.id.video_holder, ConstraintSet.RIGHT, 0);
        constraintSet.setMargin(R.id.video_holder, ConstraintSet.LEFT, 0);
        constraintSet.setMargin(R.id.video_holder, ConstraintSet.END, 0);
        constraintSet.setMargin(R.id.video_holder, ConstraintSet.START, 0);
        constraintSet.setMargin(R.id.video_holder, ConstraintSet.BOTTOM, 0);

        // Here the overlay fills the parent, whereas the margin and offset layouts pin it to the
        // video's edges.
        constraintSet.connect(R.id.overlay_holder, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.overlay_holder, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.overlay_holder, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(R.id.overlay_holder, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);

        constraintSet.applyTo(layoutGroup);


    }

    public void applyMarginLayout(ConstraintLayout layoutGroup, int videoHeight, int bottomMargin, int leftMargin) {
        layoutGroup.setVisibility(View.VISIBLE);
        layoutGroup.setBackgroundResource(R.color.transparent);


        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layoutGroup);
        // Connecting a side to UNSET detaches it, so only the right and bottom anchors remain and
        // the video sits in the parent's bottom-right corner.
        constraintSet.connect(R.id.video_holder, ConstraintSet.TOP, ConstraintSet.UNSET, ConstraintSet.TOP);
        constraintSet.connect(R.id.video_holder, ConstraintSet.LEFT, ConstraintSet.UNSET, ConstraintSet.LEFT);
        constraintSet.connect(R.id.video_holder, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constraintSet.connect(R.id.video_holder, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.setDimensionRatio(R.id.video_holder, "16:9");
        // videoHeight is a fixed height in pixels; at 16:9 a height of 270 goes with a width of
        // 480.
        constraintSet.constrainHeight(R.id.video_holder, videoHeight);
        // leftMargin is used for the right, left, start and end sides alike; with only the right
        // anchor attached it sets the gap to the parent's right edge, while bottomMargin lifts the
        // video off the bottom.
        constraintSet.setMargin(R.id.video_holder, ConstraintSet.RIGHT, leftMargin);
        constraintSet.setMargin(R.id.video_holder, ConstraintSet.LEFT, leftMargin);
        constraintSet.setMargin(R.id.video_holder, ConstraintSet.END, leftMargin);
        constraintSet.setMargin(R.id.video_holder, ConstraintSet.START, leftMargin);
        constraintSet.setMargin(R.id.video_holder, ConstraintSet.BOTTOM, bottomMargin);

        // Pinning the overlay to the video's four edges makes it cover exactly the inset video and
        // move with it.
        constraintSet.connect(R.id.overlay_holder, ConstraintSet.TOP, R.id.video_holder, ConstraintSet.TOP);
        constraintSet.connect(R.id.overlay_holder, ConstraintSet.BOTTOM, R.id.video_holder, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.overlay_holder, ConstraintSet.LEFT, R.id.video_holder, ConstraintSet.LEFT);
        constraintSet.connect(R.id.overlay_holder, ConstraintSet.RIGHT, R.id.video_holder, ConstraintSet.RIGHT);

        constraintSet.applyTo(layoutGroup);
    }

    public void applyOffsetLayout(ConstraintLayout layoutGroup, int bottomMargin) {
        layoutGroup.setVisibility(View.VISIBLE);
        layoutGroup.setBackgroundResource(R.color.transparent);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layoutGroup);
        constraintSet.connect(R.id.video_holder, ConstraintSet.TOP, ConstraintSet.UNSET, ConstraintSet.TOP);
        constraintSet.connect(R.id.video_holder, ConstraintSet.LEFT, ConstraintSet.UNSET, ConstraintSet.LEFT);
        constraintSet.connect(R.id.video_holder, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constraintSet.connect(R.id.video_holder, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        // Passing null removes the aspect ratio and height 0 is match-constraint, so neither a
        // ratio nor a fixed height sizes the video; its anchors and margins do.
        constraintSet.setDimensionRatio(R.id.video_holder, null);
        constraintSet.constrainHeight(R.id.video_holder, 0);
        constraintSet.setMargin(R.id.video_holder, ConstraintSet.RIGHT, 0);
        constraintSet.setMargin(R.id.video_holder, ConstraintSet.LEFT, 0);
        constraintSet.setMargin(R.id.video_holder, ConstraintSet.END, 0);
        constraintSet.setMargin(R.id.video_holder, ConstraintSet.START, 0);
        // Only the bottom margin comes from the caller; the horizontal margins are reset to zero
        // so values left by applyMarginLayout do not carry over through the clone.
        constraintSet.setMargin(R.id.video_holder, ConstraintSet.BOTTOM, bottomMargin);

        constraintSet.connect(R.id.overlay_holder, ConstraintSet.TOP, R.id.video_holder, ConstraintSet.TOP);
        constraintSet.connect(R.id.overlay_holder, ConstraintSet.BOTTOM, R.id.video_holder, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.overlay_holder, ConstraintSet.LEFT, R.id.video_holder, ConstraintSet.LEFT);
        constraintSet.connect(R.id.overlay_holder, ConstraintSet.RIGHT, R.id.video_holder, ConstraintSet.RIGHT);

        constraintSet.applyTo(layoutGroup);
    }

    public void applyFullLayout(ConstraintLayout layoutGroup) {
        layoutGroup.setVisibility(View.VISIBLE);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layoutGroup);
        // The background is not part of the ConstraintSet, so setting it after the clone has the
        // same effect as before it.
        layoutGroup.setBackgroundResource(R.color.transparent);

        constraintSet.connect(R.id.video_holder, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        // Top, left and right are pinned while the bottom is detached, so the video spans the
        // parent's width at the top and its height follows the 16:9 ratio, e.g. a 1920-pixel-wide
        // parent gives a 1080-pixel-high video.
        constraintSet.connect(R.id.video_holder, ConstraintSet.BOTTOM, ConstraintSet.UNSET, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.video_holder, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(R.id.video_holder, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constraintSet.setDimensionRatio(R.id.video_holder, "16:9");
        constraintSet.constrainHeight(R.id.video_holder, ConstraintSet.MATCH_CONSTRAINT_SPREAD);

        // Zeroing every margin removes insets left by the margin or offset layouts, which the
        // clone would otherwise keep.
        constraintSet.setMargin(R.id.video_holder, ConstraintSet.RIGHT, 0);
        constraintSet.setMargin(R.id.video_holder, ConstraintSet.LEFT, 0);
        constraintSet.setMargin(R.id.video_holder, ConstraintSet.END, 0);
        constraintSet.setMargin(R.id.video_holder, ConstraintSet.START, 0);
        constraintSet.setMargin(R.id.video_holder, ConstraintSet.BOTTOM, 0);

        // The overlay covers the whole parent again, not just the video strip at the top.
        constraintSet.connect(R.id.overlay_holder, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.overlay_holder, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.overlay_holder, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(R.id.overlay_holder, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);

        constraintSet.applyTo(layoutGroup);
    }
}
