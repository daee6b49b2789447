/*
 * Wraps the layout for one selectable audio-track row. inflate creates the view and hands it to
 * bind, which finds the track-name text and the check image by id and throws with the first
 * missing id's resource name. The root ConstraintLayout is exposed both by getRoot and as
 * container.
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

public final class SelectableAudioTrackItemBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView audioTrackName;

  public final AppCompatImageView checkButton;

  /**
   * The same object as the root. bind casts rootView once for this field and once for the root,
   * and both casts yield the same reference.
   */
  public final ConstraintLayout container;

  private SelectableAudioTrackItemBinding(ConstraintLayout rootView,
      AppCompatTextView audioTrackName, AppCompatImageView checkButton,
      ConstraintLayout container) {
    this.rootView = rootView;
    this.audioTrackName = audioTrackName;
    this.checkButton = checkButton;
    this.container = container;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SelectableAudioTrackItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only provides layout params. addView attaches the view
    // afterwards when requested.
    View root = inflater.inflate(R.layout.selectable_audio_track_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectableAudioTrackItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The name is checked before check_button, so when both are missing the exception names
      // audio_track_name.
      id = R.id.audio_track_name;
      AppCompatTextView audioTrackName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (audioTrackName == null) {
        break missingId;
      }

      id = R.id.check_button;
      AppCompatImageView checkButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root itself is taken as
      // container directly.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new SelectableAudioTrackItemBinding((ConstraintLayout) rootView, audioTrackName,
          checkButton, container);
    }
    // getResourceName turns the id left by the break into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
