/*
 * Contract for choosing one URL from a string-keyed map and returning it as text.
 */
package app.image;

import java.net.URL;
import java.util.Map;

public interface UrlResolver {
    String resolve(Map<String, URL> map);
}
