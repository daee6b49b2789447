/*
 * Routes Glide's loading of image URLs through the OkHttp client held by the application's
 * dependency component, instead of Glide's default network loader.
 */
package nl.soldetor.delta.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import nl.soldetor.delta.DeltaApplication;

import com.bumptech.glide.load.model.GlideUrl;

import okhttp3.OkHttpClient;

public class DeltaGlideModule extends AppGlideModule {
    /**
     * The cast expects the given context to be the DeltaApplication itself; any other Context
     * makes registration throw ClassCastException.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Load image URLs through the application's shared HTTP client
        OkHttpClient okHttpClient = ((DeltaApplication)context)
                .getApplicationComponent()
                .okHttpClient();

        OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(okHttpClient);

        // replace removes the loaders already registered for GlideUrl to InputStream, so every URL
        // load goes through this client.
        glide.getRegistry().replace(GlideUrl.class, InputStream.class, factory);
    }
}
