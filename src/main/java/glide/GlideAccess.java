/*
 * Returns the app's `GlideRequests` for a `Context` or `View` by casting Glide's request manager.
 * This only works when Glide is set up to create `GlideRequests`.
 */
package glide;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public final class GlideAccess {

    public static GlideRequests getRequests(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests getRequests(View view) {
        return (GlideRequests) Glide.with(view);
    }
}
