/*
 * Holds typed references to the children of R.layout.live_layout, whose root must be a
 * CoordinatorLayout containing an AppBarLayout, a Toolbar, a TabLayout and a ViewPager, among
 * other views. inflate builds the layout and hands it to bind. bind looks up each child by id and
 * throws a NullPointerException as soon as one is absent; otherwise it fills every field through
 * the private constructor. No field here is optional, so any binding that is returned has all its
 * references non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import nl.caiway.R;

public final class LiveBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatTextView favoriteRadioPickerText;

  @NonNull
  public final ConstraintLayout listPickerLayout;

  /**
   * This is the same object as rootView: bind casts the root instead of looking up a child, so
   * this field and getRoot return one instance.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatTextView nowLiveText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout tabLayoutRelative;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final AppCompatImageView toolbarTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor only stores references; bind has already confirmed that every one is non-null.
   */
  private LiveBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatTextView favoriteRadioPickerText,
      @NonNull ConstraintLayout listPickerLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppCompatTextView nowLiveText, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout tabLayoutRelative, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarLayout, @NonNull AppCompatImageView toolbarTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.favoriteRadioPickerText = favoriteRadioPickerText;
    this.listPickerLayout = listPickerLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.nowLiveText = nowLiveText;
    this.tabLayout = tabLayout;
    this.tabLayoutRelative = tabLayoutRelative;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id set to that view's id, which skips
    // the return and leads to the error path. If both now_live_text and view_pager are missing,
    // only now_live_text is reported, because it is checked first.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.favorite_radio_picker_text;
      AppCompatTextView favoriteRadioPickerText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRadioPickerText == null) {
        break missingId;
      }

      id = R.id.list_picker_layout;
      ConstraintLayout listPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (listPickerLayout == null) {
        break missingId;
      }

      // The root itself serves as the coordinatorLayout child, so no lookup or null check is
      // needed. A root of another type throws ClassCastException here, before the lookups that
      // follow run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.now_live_text;
      AppCompatTextView nowLiveText = ViewBindings.findChildViewById(rootView, id);
      if (nowLiveText == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_relative;
      RelativeLayout tabLayoutRelative = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutRelative == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatImageView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail, because the identical cast above already
      // succeeded.
      return new LiveBinding((CoordinatorLayout) rootView, appBarLayout, favoriteRadioPickerText,
          listPickerLayout, coordinatorLayout, nowLiveText, tabLayout, tabLayoutRelative, toolbar,
          toolbarLayout, toolbarTitle, viewPager);
    }
    // getResourceName yields the qualified package:type/entry form, so the message ends in, for
    // example, id/now_live_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
