/*
 * Looks up a URL under one fixed key and returns its text form, or null when the map is null or
 * empty, or lacks the key.
 */
package app.image;

import java.net.URL;
import java.util.Map;

public class KeyUrlResolver implements UrlResolver {
    final String key;

    public KeyUrlResolver(final String key) {
        this.key = key;
    }

    @Override
    public String resolve(Map<String, URL> map) {
        final URL url = lookupUrl(map);

        return null == url ? null : url.toString();
    }

    public URL lookupUrl(Map<String, URL> map) {
        return null == map || map.isEmpty() ? null : map.get(key);
    }

}
