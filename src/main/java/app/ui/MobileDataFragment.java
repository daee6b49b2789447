/*
 * Shows a notice about mobile data in the shared error dialog layout; the dismiss button, a tap on
 * the dialog frame and the back key all end in attachToHost.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.fragment.BaseFragment;
import app.ui.binding.ErrorDialogLayoutBinding;

import nl.caiway.R;

public class MobileDataFragment extends BaseFragment {
    private ErrorDialogLayoutBinding binding;

    private void onPositiveClick(View v) {
        attachToHost();
    }

    private void onNegativeClick(View v) {
        attachToHost();
    }

    public static MobileDataFragment newInstance() {
        return new MobileDataFragment();
    }

    /**
     * Needs the binding inflated by onCreateView first, since every view is read from it.
     */
    private void setupViews() {
        binding.errorTitle.setText(R.string.attention);
        binding.errorDescription.setText(R.string.mobile_data_message);

        binding.dismiss.setOnClickListener(this::onPositiveClick);

        binding.dialogFrame.setOnClickListener(this::onNegativeClick);
    }

    /**
     * Returns true so the back press counts as handled and goes no further than attachToHost.
     */
    @Override
    public boolean handlesBackPress() {
        attachToHost();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ErrorDialogLayoutBinding.inflate(inflater, container, false);
        setupViews();
        return binding.getRoot();
    }
}
