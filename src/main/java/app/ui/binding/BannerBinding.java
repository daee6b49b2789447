/*
 * Holds typed references to the child views of R.layout.banner_layout, so callers can reach each
 * view without repeated lookups. An instance comes either from inflate, which builds the layout
 * and then delegates to bind, or from bind called directly on an existing view tree. bind resolves
 * every child by id and throws a NullPointerException as soon as a required child is absent.
 * Otherwise it passes all references to the private constructor, so each field is assigned exactly
 * once. Two fields may be null because bind looks them up without checking them.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

/**
 * Instances can only be obtained through bind, because the constructor is private. The root must
 * be a ConstraintLayout, since bind casts it to one.
 */
public final class BannerBinding {
  /**
   * This is the same object that was passed to bind, and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerButton;

  @NonNull
  public final TextView bannerButton2;

  @NonNull
  public final TextView bannerDetails;

  @NonNull
  public final TextView bannerDetails2;

  @NonNull
  public final ConstraintLayout bannerDetailsContainer;

  @NonNull
  public final ConstraintLayout bannerDetailsContainer2;

  @NonNull
  public final RecyclerView bannerRecyclerView;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final TextView bannerTitle2;

  @NonNull
  public final View gradientView;

  /**
   * This is null when the bound tree has no gradient_view_horizontal child, because bind stores
   * the lookup result without a check. Callers must test it before use.
   */
  @Nullable
  public final View gradientViewHorizontal;

  /**
   * Like gradientViewHorizontal, this holds whatever the unchecked lookup returned, so it can be
   * null.
   */
  @Nullable
  public final Guideline guideLineHorizontal15Image;

  @NonNull
  public final Guideline guideLineVerticalHalf;

  @NonNull
  public final ImageView placeholderImageError;

  @NonNull
  public final RecyclerView viewDotsRecyclerView;

  /**
   * The constructor only stores references. Every presence check for the non-null fields has
   * already passed in bind before it is called.
   */
  private BannerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bannerButton,
      @NonNull TextView bannerButton2, @NonNull TextView bannerDetails,
      @NonNull TextView bannerDetails2, @NonNull ConstraintLayout bannerDetailsContainer,
      @NonNull ConstraintLayout bannerDetailsContainer2, @NonNull RecyclerView bannerRecyclerView,
      @NonNull TextView bannerTitle, @NonNull TextView bannerTitle2,
      @NonNull View gradientView, @Nullable View gradientViewHorizontal,
      @Nullable Guideline guideLineHorizontal15Image, @NonNull Guideline guideLineVerticalHalf,
      @NonNull ImageView placeholderImageError, @NonNull RecyclerView viewDotsRecyclerView) {
    this.rootView = rootView;
    this.bannerButton = bannerButton;
    this.bannerButton2 = bannerButton2;
    this.bannerDetails = bannerDetails;
    this.bannerDetails2 = bannerDetails2;
    this.bannerDetailsContainer = bannerDetailsContainer;
    this.bannerDetailsContainer2 = bannerDetailsContainer2;
    this.bannerRecyclerView = bannerRecyclerView;
    this.bannerTitle = bannerTitle;
    this.bannerTitle2 = bannerTitle2;
    this.gradientView = gradientView;
    this.gradientViewHorizontal = gradientViewHorizontal;
    this.guideLineHorizontal15Image = guideLineHorizontal15Image;
    this.guideLineVerticalHalf = guideLineVerticalHalf;
    this.placeholderImageError = placeholderImageError;
    this.viewDotsRecyclerView = viewDotsRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attach set to false, so the parent only supplies layout
   * parameters; the view is then added explicitly below. Passing attachToParent true with a null
   * parent therefore fails with a NullPointerException at parent.addView.
   */
  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Going through bind gives a freshly inflated tree the same required-view checks as a tree
    // supplied by the caller.
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's id.
    // The return at the end of the block is reached only when every required lookup succeeded.
    // Checks run in the order written, so if banner_title and gradient_view are both absent, only
    // banner_title is named.
    missingId: {
      id = R.id.banner_button;
      TextView bannerButton = ViewBindings.findChildViewById(rootView, id);
      if (bannerButton == null) {
        break missingId;
      }

      id = R.id.banner_button_2;
      TextView bannerButton2 = ViewBindings.findChildViewById(rootView, id);
      if (bannerButton2 == null) {
        break missingId;
      }

      id = R.id.banner_details;
      TextView bannerDetails = ViewBindings.findChildViewById(rootView, id);
      if (bannerDetails == null) {
        break missingId;
      }

      id = R.id.banner_details_2;
      TextView bannerDetails2 = ViewBindings.findChildViewById(rootView, id);
      if (bannerDetails2 == null) {
        break missingId;
      }

      id = R.id.banner_details_container;
      ConstraintLayout bannerDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerDetailsContainer == null) {
        break missingId;
      }

      id = R.id.banner_details_container_2;
      ConstraintLayout bannerDetailsContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (bannerDetailsContainer2 == null) {
        break missingId;
      }

      id = R.id.banner_recycler_view;
      RecyclerView bannerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerRecyclerView == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.banner_title_2;
      TextView bannerTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle2 == null) {
        break missingId;
      }

      id = R.id.gradient_view;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      // These two views are optional in some layout variants
      View gradientViewHorizontal = ViewBindings.findChildViewById(rootView,
          R.id.gradient_view_horizontal);

      Guideline guideLineHorizontal15Image = ViewBindings.findChildViewById(rootView,
          R.id.guide_line_horizontal_1_5_image);

      // id must be reassigned here, because the two optional lookups above left it holding
      // gradient_view's id.
      id = R.id.guide_line_vertical_half;
      Guideline guideLineVerticalHalf = ViewBindings.findChildViewById(rootView, id);
      if (guideLineVerticalHalf == null) {
        break missingId;
      }

      id = R.id.placeholder_image_error;
      ImageView placeholderImageError = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImageError == null) {
        break missingId;
      }

      id = R.id.view_dots_recycler_view;
      RecyclerView viewDotsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (viewDotsRecyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of any other type throws ClassCastException
      // here, after all lookups have succeeded.
      return new BannerBinding((ConstraintLayout) rootView, bannerButton, bannerButton2,
          bannerDetails, bannerDetails2, bannerDetailsContainer, bannerDetailsContainer2,
          bannerRecyclerView, bannerTitle, bannerTitle2, gradientView, gradientViewHorizontal,
          guideLineHorizontal15Image, guideLineVerticalHalf, placeholderImageError,
          viewDotsRecyclerView);
    }
    // getResourceName returns the qualified package:type/entry name, so the message ends in a form
    // such as id/banner_button for the first required view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so bind and inflate never hand back a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
