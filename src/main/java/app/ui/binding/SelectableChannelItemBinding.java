/*
 * Wraps the layout for one selectable channel row. inflate builds it and bind finds the logo, name
 * and check views by id in that order, throwing with the resource name of the first one missing.
 * The root ConstraintLayout is returned by getRoot and also stored as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import nl.caiway.R;

public final class SelectableChannelItemBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView channelLogo;

  public final AppCompatTextView channelName;

  /**
   * Found through the id check_button, which the audio-track item also uses. The lookup is limited
   * to this root's subtree, so the shared id does not clash.
   */
  public final AppCompatImageView checkButton;

  /**
   * The same reference as the root, because bind uses the cast rootView for both fields.
   */
  public final ConstraintLayout container;

  private SelectableChannelItemBinding(ConstraintLayout rootView,
      AppCompatImageView channelLogo, AppCompatTextView channelName,
      AppCompatImageView checkButton, ConstraintLayout container) {
    this.rootView = rootView;
    this.channelLogo = channelLogo;
    this.channelName = channelName;
    this.checkButton = checkButton;
    this.container = container;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SelectableChannelItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent with attach false, and addView attaches the view afterwards
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.selectable_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectableChannelItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run logo, then name, then check button. A row missing both the name and the check
      // button is therefore reported as missing channel_name.
      id = R.id.channel_logo;
      AppCompatImageView channelLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.channel_name;
      AppCompatTextView channelName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.check_button;
      AppCompatImageView checkButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, because findChildViewById looks only at
      // descendants. A root of another class throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new SelectableChannelItemBinding((ConstraintLayout) rootView, channelLogo, channelName,
          checkButton, container);
    }
    // Only reached through a break. id then still names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
