package app.config;

/** The back-end's address, ending in a slash. */
public interface BaseUrlProvider {

    String get();
}
