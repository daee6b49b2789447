package app.ui.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.fragment.BaseFragment;

import app.navigation.Navigator;

import app.ui.binding.LoginDialogBinding;

/**
 * Fragment that displays detailed information about an item.
 */
public class DetailFragment extends BaseFragment {

    /**
     * Navigator instance.
     */
    Navigator presenter;

    private LoginDialogBinding binding;

    /**
     * Called when the first button is clicked.
     */

    private void onFirstClick(View view1) {
        attachToHost();
    }

    /**
     * Called when the second button is clicked.
     */

    private void onSecondClick(View view1) {
        presenter.openLogin(true);
    }

    /**
     * Creates a new instance.
     */
    public static DetailFragment newInstance() {
        return new DetailFragment();
    }

    /**
     * Indicates that this fragment can handle back press.
     */
    @Override
    public boolean handlesBackPress() {

        attachToHost();
        return true;
    }

    /**
     * Called to create the UI of the fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LoginDialogBinding.inflate(inflater, container, false);
        binding.cancelButton.setOnClickListener(view -> onFirstClick(view));
        binding.loginButton.setOnClickListener(view -> onSecondClick(view));

        return binding.getRoot();
    }
}
