package util;

/** Makes an image address from the back-end absolute: a scheme-less "//host/path" gets https. */
public class ImageUrlResolver {

    public String resolve(String url) {
        if (url != null && url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }
}
