package cast.framework;

/** Marks the package-private constructor of {@link SessionProviderAdapter}; no instance is made. */
final class ProviderMarker {
}
