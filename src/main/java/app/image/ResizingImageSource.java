/*
 * Hands out two URL resolvers and an image selector fixed at construction, and rewrites image URLs
 * so they request a given width and a matching height.
 */
package app.image;

import text.StringFormatter;

import okhttp3.HttpUrl;

import org.apache.commons.lang3.StringUtils;

public class ResizingImageSource implements ImageResolver {
    private final UrlResolver primaryResolver;
    private final UrlResolver fallbackResolver;
    private final ImageSelector selector;

    public ResizingImageSource(final UrlResolver primaryResolver, final UrlResolver fallbackResolver, final ImageSelector selector) {
        this.primaryResolver = primaryResolver;
        this.fallbackResolver = fallbackResolver;
        this.selector = selector;
    }

    @Override
    public ImageSelector getImageUrlBuilder() {
        return selector;
    }

    @Override
    public UrlResolver backdrops() {
        return fallbackResolver;
    }

    @Override
    public String resize(String urlString, final int width) {
        // Null or empty input is returned unchanged, so no bare width parameter is produced.
        if (StringUtils.isEmpty(urlString)) {
            return urlString;
        }
        // The width goes after ? or & depending on whether a query already exists; if parsing
        // below fails, this string with only w added is what gets returned.
        urlString = StringFormatter.format("%s%sw=%d", urlString, urlString.contains("?") ? "&" : "?", width);
        final HttpUrl parsed = HttpUrl.parse(urlString);
        // For a parseable URL every earlier w and h is dropped, so each appears once; width 320
        // gives h=round(320*0.5625)=180.
        if (parsed != null) {
            // height follows a 16:9 aspect ratio
            urlString = parsed
                    .newBuilder()
                    .removeAllQueryParameters("w")
                    .removeAllQueryParameters("h")
                    .addQueryParameter("w", String.valueOf(width))
                    .addQueryParameter("h", String.valueOf(Math.round(width * 0.5625)))
                    .build()
                    .toString();
        }

        return urlString;
    }

    @Override
    public UrlResolver logos() {
        return this.primaryResolver;
    }

}
