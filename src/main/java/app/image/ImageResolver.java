package app.image;

public interface ImageResolver {

    ImageSelector getSelector();

    UrlResolver getFallbackResolver();

    String resizeUrl(String urlString, int width);

    UrlResolver getPrimaryResolver();
}
