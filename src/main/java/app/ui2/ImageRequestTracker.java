/*
 * Tracks Glide image loads by URL. Listeners made by createListener record 404 failures and
 * successful loads in this tracker's shared maps and list. shouldRequest reads those records to
 * hold back a URL that recently returned 404 and has never loaded. A listener and the gate only
 * see each other's data when they come from the same tracker instance.
 */
package app.ui2;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageRequestTracker implements RequestListenerProvider {

    /**
     * Time in milliseconds of the last request that shouldRequest allowed, per URL.
     */
    private final Map<String, Long> requestTimes = new HashMap<>();

    /**
     * Time of the most recent 404 per URL; a later 404 overwrites it, and this class never removes
     * entries.
     */
    private final Map<String, Long> notFoundTimes = new HashMap<>();

    /**
     * URLs that loaded at least once; a URL that loads again is appended again.
     */
    private final ArrayList<String> loadedUrls = new ArrayList<>();

    @Override
    public RequestListener<Drawable> createListener(String url) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                // Scans every root cause. A 404 HttpException stores the time and returns true,
                // which tells Glide the failure is handled, so the target's own error callback is
                // skipped.
                if (e != null) {
                    for (Throwable rootCause : e.getRootCauses()) {
                        if (rootCause instanceof com.bumptech.glide.load.HttpException && ((com.bumptech.glide.load.HttpException) rootCause).getStatusCode() == 404) {
                            notFoundTimes.put(url, System.currentTimeMillis());
                            return true;
                        }
                    }
                }
                // Any other failure returns false, so Glide handles it as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                loadedUrls.add(url);
                // False lets Glide go on and set the drawable on the target.
                return false;
            }
        };
    }

    /**
     * Blocks only when a 404 is recorded, is at most 60000 ms old and the URL never loaded;
     * otherwise it stamps the time and returns true. E.g. with a 404 at t=1000 and no load, a call
     * at t=50000 returns false (50000 <= 61000), and one at t=62000 returns true.
     */
    @Override
    public boolean shouldRequest(String url) {
        // skip urls that returned 404 within the last minute and never loaded
        if (!(notFoundTimes.containsKey(url) && (!notFoundTimes.containsKey(url) || System.currentTimeMillis() <= notFoundTimes.get(url) + 1000 * 60) && !loadedUrls.contains(url))) {
            requestTimes.put(url, System.currentTimeMillis());
            return true;
        }
        return false;
    }
}
