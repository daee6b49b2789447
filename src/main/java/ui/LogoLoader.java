package ui;

import android.content.Context;

import glide.GlideAccess;
import glide.GlideRequests;

/** Gives a screen the Glide requests its channel logos are loaded with. */
public class LogoLoader {

    public GlideRequests from(Context context) {
        return GlideAccess.getRequests(context);
    }
}
