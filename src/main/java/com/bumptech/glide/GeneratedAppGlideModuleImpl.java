/*
 * Passes each of Glide's setup calls to one DeltaGlideModule created here, so the app's options
 * and components are applied when Glide sets itself up.
 */
package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import nl.soldetor.delta.glide.DeltaGlideModule;

/** What Glide's annotation processor writes for the app's module: Glide finds it by name and builds glide.GlideRequests. */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final DeltaGlideModule appGlideModule;

    /**
     * The context goes unused, because the module is built with no arguments.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new DeltaGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // No library modules are excluded.
        return Collections.emptySet();
    }

    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // Gives a new factory on each call.
        return new GeneratedRequestManagerFactory();
    }
}
