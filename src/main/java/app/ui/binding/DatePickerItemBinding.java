/*
 * Gives typed access to the check icon and text view of an inflated list-item layout. inflate
 * builds the layout and passes its root to bind. bind can also be called on an existing view; it
 * looks up each required child and returns a binding only when all of them are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class DatePickerItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView datePickerItemText;

  private DatePickerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkIcon,
      @NonNull TextView datePickerItemText) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.datePickerItemText = datePickerItemText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view that was missing, so the error
    // names it; e.g. if the icon is found and the text is absent, the message names
    // date_picker_item_text.
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.date_picker_item_text;
      TextView datePickerItemText = ViewBindings.findChildViewById(rootView, id);
      if (datePickerItemText == null) {
        break missingId;
      }

      return new DatePickerItemBinding((ConstraintLayout) rootView, checkIcon, datePickerItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DatePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, and when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.date_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
