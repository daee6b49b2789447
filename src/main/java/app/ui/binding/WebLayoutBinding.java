/*
 * Gives typed access to a web screen under a ConstraintLayout root: an app bar with toolbar, title
 * and back button, web back and forward buttons, a WebView, a dragger view and a nested player
 * holder. inflate builds the web_layout tree and delegates to bind. bind resolves each id in order
 * and wraps the player holder in its own CastRadioControllerBinding. It either returns a complete
 * binding or throws, naming the first missing id. Every field is final and set exactly once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import nl.caiway.R;

public final class WebLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton backButton;

  /**
   * dragger is held as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View dragger;

  /**
   * This field is a nested binding, not a view. The holder view and its children are reached
   * through that binding.
   */
  @NonNull
  public final CastRadioControllerBinding miniPlayersHolder;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton webBackButton;

  @NonNull
  public final ImageButton webForwardButton;

  @NonNull
  public final WebView webView;

  private WebLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageButton backButton, @NonNull View dragger,
      @NonNull CastRadioControllerBinding miniPlayersHolder, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull ImageButton webBackButton,
      @NonNull ImageButton webForwardButton, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.dragger = dragger;
    this.miniPlayersHolder = miniPlayersHolder;
    this.title = title;
    this.toolbar = toolbar;
    this.webBackButton = webBackButton;
    this.webForwardButton = webForwardButton;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error that names its id.
    int id;
    // Lookups stop at the first absent id. For example, with toolbar missing, web_back_button,
    // web_forward_button and webView are never searched.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dragger;
      View dragger = ViewBindings.findChildViewById(rootView, id);
      if (dragger == null) {
        break missingId;
      }

      id = R.id.mini_players_holder;
      // The holder is found as a plain View first, so an absent holder is reported by this
      // method's own error naming mini_players_holder.
      View miniPlayersHolder = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayersHolder == null) {
        break missingId;
      }
      // The nested bind runs as soon as the holder is found and takes the holder as its root.
      // Anything it throws leaves this method before title and the later ids are looked up.
      CastRadioControllerBinding binding_miniPlayersHolder = CastRadioControllerBinding.bind(miniPlayersHolder);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_back_button;
      ImageButton webBackButton = ViewBindings.findChildViewById(rootView, id);
      if (webBackButton == null) {
        break missingId;
      }

      id = R.id.web_forward_button;
      ImageButton webForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (webForwardButton == null) {
        break missingId;
      }

      // This id is written webView in camel case, unlike the others. The R field name must match
      // the id spelled in the layout exactly.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The nested binding is passed here in place of the raw holder view, and the root cast runs
      // only after every lookup succeeds.
      return new WebLayoutBinding((ConstraintLayout) rootView, appBarLayout, backButton, dragger,
          binding_miniPlayersHolder, title, toolbar, webBackButton, webForwardButton, webView);
    }
    // The id on failure is always one of this method's own ids, because a failure inside the
    // nested bind exits before reaching this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
