/*
 * Exposes the twelve required child views of the login_layout tree, from the back button through
 * the password field, as public final fields. inflate builds the tree from that resource and
 * passes the root to bind, and bind can also wrap a tree inflated elsewhere. bind looks up every
 * child by id and returns a complete instance, or throws a NullPointerException naming the first
 * id not found. The binding only holds references and sets no listeners or text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class LoginBinding {
  /**
   * Private and returned by getRoot; bind casts the root to RelativeLayout when constructing.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatEditText emailField;

  /**
   * A LinearLayoutCompat found under its own id, separate from forgottenPassText; both ids must be
   * present for bind to succeed.
   */
  @NonNull
  public final LinearLayoutCompat forgottenPass;

  @NonNull
  public final AppCompatTextView forgottenPassText;

  @NonNull
  public final AppCompatTextView gotoText;

  @NonNull
  public final AppCompatTextView linkText;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatTextView loginText;

  @NonNull
  public final AppCompatImageView logoDelta;

  @NonNull
  public final View overlayLogin;

  @NonNull
  public final AppCompatEditText passwordField;

  /**
   * Takes the twelve children in the same alphabetical order in which bind finds them; only bind
   * calls it, after every lookup succeeded.
   */
  private LoginBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageButton backButton,
      @NonNull AppCompatEditText emailField, @NonNull LinearLayoutCompat forgottenPass,
      @NonNull AppCompatTextView forgottenPassText, @NonNull AppCompatTextView gotoText,
      @NonNull AppCompatTextView linkText, @NonNull ContentLoadingProgressBar loader,
      @NonNull AppCompatButton loginButton, @NonNull AppCompatTextView loginText,
      @NonNull AppCompatImageView logoDelta, @NonNull View overlayLogin,
      @NonNull AppCompatEditText passwordField) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emailField = emailField;
    this.forgottenPass = forgottenPass;
    this.forgottenPassText = forgottenPassText;
    this.gotoText = gotoText;
    this.linkText = linkText;
    this.loader = loader;
    this.loginButton = loginButton;
    this.loginText = loginText;
    this.logoDelta = logoDelta;
    this.overlayLogin = overlayLogin;
    this.passwordField = passwordField;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params at this point; attaching is done
    // separately below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go alphabetically by field name and set id before each test; for example, if the
    // first six views exist but loader is missing, id holds loader at the break, the message names
    // it, and login_button through password_field are never searched.
    missingId: {
      id = R.id.back_button;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.email_field;
      AppCompatEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.forgotten_pass;
      LinearLayoutCompat forgottenPass = ViewBindings.findChildViewById(rootView, id);
      if (forgottenPass == null) {
        break missingId;
      }

      id = R.id.forgotten_pass_text;
      AppCompatTextView forgottenPassText = ViewBindings.findChildViewById(rootView, id);
      if (forgottenPassText == null) {
        break missingId;
      }

      id = R.id.goto_text;
      AppCompatTextView gotoText = ViewBindings.findChildViewById(rootView, id);
      if (gotoText == null) {
        break missingId;
      }

      id = R.id.link_text;
      AppCompatTextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.login_button;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_text;
      AppCompatTextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.logo_delta;
      AppCompatImageView logoDelta = ViewBindings.findChildViewById(rootView, id);
      if (logoDelta == null) {
        break missingId;
      }

      id = R.id.overlay_login;
      View overlayLogin = ViewBindings.findChildViewById(rootView, id);
      if (overlayLogin == null) {
        break missingId;
      }

      id = R.id.password_field;
      AppCompatEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all twelve lookups, so a root of another type is
      // reported as ClassCastException rather than as a missing view.
      return new LoginBinding((RelativeLayout) rootView, backButton, emailField, forgottenPass,
          forgottenPassText, gotoText, linkText, loader, loginButton, loginText, logoDelta,
          overlayLogin, passwordField);
    }
    // Only a break reaches here, so id is always the id of a view that was searched for and not
    // found; getResourceName renders it in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
