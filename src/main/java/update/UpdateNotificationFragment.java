/*
 * Reads the version config from its arguments when the view is made. When the config has a
 * notification, the title, message and button text are filled from it. A blocked config hides the
 * close button and makes back only consume the press; otherwise close and back both call
 * attachToHost. The store button shows when the config is blocked or asks for a store button.
 */
package update;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.fragment.BaseFragment;
import app.navigation.Navigator;
import app.ui.binding.UpdateNotificationBinding;

import nl.soldetor.delta.model.NotificationConfig;
import nl.soldetor.delta.model.VersionConfig;

/** Tells of a new version of the app, with a button to the store; a blocked version can't be closed. */
public class UpdateNotificationFragment extends BaseFragment {

    /**
     * The argument key under which newInstance stores the config and onCreateView reads it back.
     */
    private static final String ARG_VERSION = "version_config";

    /**
     * Written from outside through UpdateNotificationFragment_MembersInjector.
     */
    Navigator navigator;

    private UpdateNotificationBinding binding;
    private VersionConfig versionConfig;

    public static UpdateNotificationFragment newInstance(VersionConfig versionConfig) {
        UpdateNotificationFragment fragment = new UpdateNotificationFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_VERSION, versionConfig);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean handlesBackPress() {
        // Relies on versionConfig having been read in onCreateView.
        if (!versionConfig.isBlocked()) {
            attachToHost();
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = UpdateNotificationBinding.inflate(inflater, container, false);
        versionConfig = getSafeArguments().getParcelable(ARG_VERSION);
        NotificationConfig notification = versionConfig.getNotification();
        // Without a notification, the layout's own texts are left as they are.
        if (notification != null) {
            binding.updateTitle.setText(notification.getTitle());
            binding.updateMessage.setText(notification.getMessage());
            binding.updateButton.setText(notification.getButton());
        }
        // For example, blocked=false with storeButton=true shows the button, and blocked=false
        // with storeButton=false hides it.
        binding.updateButton.setVisibility(versionConfig.isBlocked() || versionConfig.isStoreButton() ? View.VISIBLE : View.GONE);
        binding.updateButton.setOnClickListener(view -> navigator.openStore());
        binding.closeButton.setVisibility(versionConfig.isBlocked() ? View.GONE : View.VISIBLE);
        binding.closeButton.setOnClickListener(view -> attachToHost());
        return binding.getRoot();
    }
}
