package app.request;

import java.lang.reflect.Type;

/** Starts requests to the back-end: with the user's authorization, or without. */
public interface RequestFactory {

    <T> RequestBuilder<T> newRequest(Type type);

    <T> RequestBuilder<T> newRawRequest(Type type);
}
