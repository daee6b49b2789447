/*
 * Groups an image selector, backdrop and logo URL resolvers, and resizing by width.
 */
package app.image;

public interface ImageResolver {

    ImageSelector getImageUrlBuilder();

    UrlResolver backdrops();

    String resize(String urlString, int width);

    UrlResolver logos();
}
