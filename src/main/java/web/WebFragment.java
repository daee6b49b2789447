/*
 * Shows the page at the URL given to newInstance in a WebView with JavaScript on, under the help
 * title. The on-screen buttons and the system back key step through the page's history. Stepping
 * back past its first page leaves through attachToHost.
 */
package web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import app.fragment.BaseFragment;
import app.ui.binding.WebLayoutBinding;

import nl.caiway.R;

/** A web page in the app (the help page), with back and forward through its history. */
public class WebFragment extends BaseFragment {

    private static final String ARG_URL = "url";

    private WebLayoutBinding binding;

    /**
     * The URL travels in the arguments bundle, which onCreateView reads back under ARG_URL.
     */
    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Always answers true, so the press is never passed on. It goes back in the page history while
     * there is one, and only from its first page does it leave.
     */
    @Override
    public boolean handlesBackPress() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            attachToHost();
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WebLayoutBinding.inflate(inflater, container, false);
        binding.title.setText(R.string.help_title);
        binding.backButton.setOnClickListener(view -> attachToHost());
        binding.webBackButton.setOnClickListener(view -> binding.webView.goBack());
        binding.webForwardButton.setOnClickListener(view -> binding.webView.goForward());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links load inside this WebView instead of being handed to a
        // browser app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(getSafeArguments().getString(ARG_URL));
        return binding.getRoot();
    }
}
