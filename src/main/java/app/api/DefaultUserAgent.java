/*
 * Returns the same constant user agent string on every call.
 */
package app.api;

import app.config.UserAgentProvider;

public class DefaultUserAgent implements UserAgentProvider {
    @Override
    public String get() {
        return "ExampleTV 2.18.1 Android";
    }
}
