/*
 * Contract for per-URL Glide request listeners, plus a gate that decides whether a URL is
 * requested.
 */
package app.ui2;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestListener;

public interface RequestListenerProvider {

    RequestListener<Drawable> createListener(String url);

    boolean shouldRequest(String url);
}
