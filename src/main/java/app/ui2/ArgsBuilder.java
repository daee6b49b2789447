/*
 * Collects a fragment's arguments in one Bundle through chained calls: each call stores a value
 * under its key and returns the same builder, and build hands out that Bundle.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/** Builds a fragment's arguments. */
public class ArgsBuilder {

    private final Bundle bundle = new Bundle();

    public ArgsBuilder put(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public ArgsBuilder put(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public ArgsBuilder put(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    /**
     * The named variants pass to the matching typed overload of put, and a second value under the
     * same key replaces the first.
     */
    public ArgsBuilder putParcelable(String key, Parcelable value) {
        return put(key, value);
    }

    public ArgsBuilder putSerializable(String key, Serializable value) {
        return put(key, value);
    }

    public ArgsBuilder putInt(String key, int value) {
        return put(key, value);
    }

    public ArgsBuilder putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public ArgsBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    /**
     * Returns the builder's own Bundle, not a copy, so puts made after build still change it.
     */
    public Bundle build() {
        return bundle;
    }
}
