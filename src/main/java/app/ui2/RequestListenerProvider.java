package app.ui2;

import android.graphics.drawable.Drawable;

import i2.f_2;

public interface RequestListenerProvider {

    f_2<Drawable> createListener(String url);

    boolean shouldRequest(String url);
}
