/*
 * Gives typed access to a date-picker layout whose only required child is the date list; the close
 * button, background, dropdown pointer and status-bar frame may be absent, so their fields can be
 * null. inflate builds the layout and delegates to bind, which throws only when the list is
 * missing and otherwise casts the root to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class DatePickerLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView datePickerList;

  @Nullable
  public final ConstraintLayout dialogBackground;

  @Nullable
  public final ImageView pointDropdown;

  @Nullable
  public final FrameLayout translucentStatusBar;

  private DatePickerLayoutBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageView closeButton, @NonNull RecyclerView datePickerList,
      @Nullable ConstraintLayout dialogBackground, @Nullable ImageView pointDropdown,
      @Nullable FrameLayout translucentStatusBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.datePickerList = datePickerList;
    this.dialogBackground = dialogBackground;
    this.pointDropdown = pointDropdown;
    this.translucentStatusBar = translucentStatusBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerLayoutBinding bind(@NonNull View rootView) {
    // Only the date list is required; the other views may be absent in some layout variants.
    ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);

    // If a view with this id exists but is not a RecyclerView, the assignment throws
    // ClassCastException rather than the missing-view error.
    RecyclerView datePickerList = ViewBindings.findChildViewById(rootView, R.id.date_picker_list);
    if (datePickerList == null) {
      // The message carries the full package:type/entry resource name of the list's id, so the
      // missing view can be found in the layout.
      String missingId = rootView.getResources().getResourceName(R.id.date_picker_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ConstraintLayout dialogBackground = ViewBindings.findChildViewById(rootView,
        R.id.dialog_background);
    ImageView pointDropdown = ViewBindings.findChildViewById(rootView, R.id.point_dropdown);
    FrameLayout translucentStatusBar = ViewBindings.findChildViewById(rootView,
        R.id.translucent_status_bar);

    return new DatePickerLayoutBinding((ConstraintLayout) rootView, closeButton, datePickerList,
        dialogBackground, pointDropdown, translucentStatusBar);
  }

  @NonNull
  public static DatePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent supply layout params without
    // attaching, and attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.date_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
