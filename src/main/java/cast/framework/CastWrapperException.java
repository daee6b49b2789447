package cast.framework;

/**
 * Checked exception wrapping another exception.
 */
public final class CastWrapperException extends Exception {

  public CastWrapperException(Exception e) {
    super(e);
  }
}
