package app.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

/**
 * Gives access to resources of the given context.
 */
public class ResourceProvider {
    private final Context context;
    private final Resources resources;

    public ResourceProvider(Context context) {
        this.context = context;
        this.resources = context.getResources();
    }

    /**
     * Load an animation from a resource ID.
     *
     * @param animResId the animation resource ID
     * @return the loaded Animation
     */
    public Animation loadAnimation(int animResId) {
        return AnimationUtils.loadAnimation(context, animResId);
    }

    /**
     * Get a boolean from a resource.
     */
    public boolean getBoolean(int resId) {
        return resources.getBoolean(resId);
    }

    /**
     * Get a color from a resource.
     */
    public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /**
     * Get a dimension in pixels from a resource.
     */
    public int getDimensionPixelSize(int resId) {
        return resources.getDimensionPixelSize(resId);
    }

    /**
     * Get a drawable from a resource.
     */
    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * Get an integer from a resource.
     */
    public int getInteger(int resId) {
        return resources.getInteger(resId);
    }

    /**
     * Get a plural string from a resource with a count.
     */
    public CharSequence getQuantityString(int resId, int quantity) {
        return resources.getQuantityString(resId, quantity);
    }

    /**
     * Get a string from a resource.
     */
    public String getString(int resId) {
        return resources.getString(resId);
    }
}
