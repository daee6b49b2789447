package nl.soldetor.delta.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import g2.a_2;

import java.io.InputStream;

import nl.soldetor.delta.DeltaApplication;

import w1.g_2;

import okhttp3.OkHttpClient;

public class DeltaGlideModule extends a_2 {
    @Override
    public void a(Context context, Glide glide, Registry registry) {
        // Load image URLs through the application's shared HTTP client
        OkHttpClient okHttpClient = ((DeltaApplication)context)
                .getApplicationComponent()
                .okHttpClient();

        OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(okHttpClient);

        glide.j().r(g_2.class, InputStream.class, factory);
    }
}
