/*
 * Holds typed references to the five children of R.layout.refresh_token_error_layout: an image
 * button, two buttons, a ContentLoadingProgressBar and a text view. inflate builds the layout and
 * delegates to bind. bind finds each child by id, throws a NullPointerException naming the first
 * one it cannot find, and otherwise returns a binding with every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import nl.caiway.R;

public final class RefreshTokenErrorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatButton goToLoginButton;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final AppCompatButton tryAgainButton;

  @NonNull
  public final AppCompatTextView unexpectedProblemText;

  private RefreshTokenErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull AppCompatButton goToLoginButton,
      @NonNull ContentLoadingProgressBar loader, @NonNull AppCompatButton tryAgainButton,
      @NonNull AppCompatTextView unexpectedProblemText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.goToLoginButton = goToLoginButton;
    this.loader = loader;
    this.tryAgainButton = tryAgainButton;
    this.unexpectedProblemText = unexpectedProblemText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshTokenErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the parent only provides layout parameters; the view is added below
    // when requested. attachToParent true with a null parent throws at parent.addView.
    View root = inflater.inflate(R.layout.refresh_token_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshTokenErrorBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Any null lookup breaks out of this labeled block with id set to that view's id, bypassing
    // the return. If loader and try_again_button are both absent, only loader is named, because it
    // is checked first.
    missingId: {
      id = R.id.back_button;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.go_to_login_button;
      AppCompatButton goToLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (goToLoginButton == null) {
        break missingId;
      }

      id = R.id.loader;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      AppCompatButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.unexpected_problem_text;
      AppCompatTextView unexpectedProblemText = ViewBindings.findChildViewById(rootView, id);
      if (unexpectedProblemText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even after all five
      // lookups succeed.
      return new RefreshTokenErrorBinding((ConstraintLayout) rootView, backButton, goToLoginButton,
          loader, tryAgainButton, unexpectedProblemText);
    }
    // The qualified resource name ends in a form such as id/back_button, which identifies exactly
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
