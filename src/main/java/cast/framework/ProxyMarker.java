package cast.framework;

/** Marks the package-private constructor of {@link SessionProxyAdapter}; no instance is made. */
final class ProxyMarker {
}
