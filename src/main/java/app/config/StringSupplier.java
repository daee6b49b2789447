package app.config;

/** A configured string value, such as the back-end's address. */
public interface StringSupplier {

    /**
     * Returns the configured value. This interface sets no rule for null or empty.
     */
    String get();
}
