package cast.framework;

/**
 * String resource ids.
 */
public final class StringResources {
  public static final int errorMessageId = 2131820824;
}
