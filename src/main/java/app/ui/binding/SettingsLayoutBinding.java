/*
 * Gives typed access to R.layout.settings_layout, where only options_holder is required. bind
 * throws NullPointerException naming that ID if it is absent. details_holder and vertical_stroke
 * are stored as null when not found, so callers must check them before use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class SettingsLayoutBinding {
  /**
   * The root is kept as a plain View, so bind applies no cast and accepts a root of any type.
   */
  private final View rootView;

  // May be null.
  public final FrameLayout detailsHolder;

  public final FrameLayout optionsHolder;

  // May be null.
  public final View verticalStroke;

  private SettingsLayoutBinding(View rootView, FrameLayout detailsHolder,
      FrameLayout optionsHolder, View verticalStroke) {
    this.rootView = rootView;
    this.detailsHolder = detailsHolder;
    this.optionsHolder = optionsHolder;
    this.verticalStroke = verticalStroke;
  }

  public View getRoot() {
    return rootView;
  }

  public static SettingsLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsLayoutBinding bind(View rootView) {
    FrameLayout detailsHolder = ViewBindings.findChildViewById(rootView, R.id.details_holder);

    FrameLayout optionsHolder = ViewBindings.findChildViewById(rootView, R.id.options_holder);
    // Only this child has a check. A missing options_holder stops bind before vertical_stroke is
    // searched.
    if (optionsHolder == null) {
      String missingId = rootView.getResources().getResourceName(R.id.options_holder);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This lookup runs only after the required check has passed.
    View verticalStroke = ViewBindings.findChildViewById(rootView, R.id.vertical_stroke);

    return new SettingsLayoutBinding(rootView, detailsHolder, optionsHolder, verticalStroke);
  }
}
