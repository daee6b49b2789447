/*
 * Holds two integer view ids for dialog buttons as constants.
 */
package cast.framework;

/** View id resources. */
public final class ButtonResources {
  public static final int dialogButtonId = 2131296446;

  public static final int dialogButtonTwoId = 2131296447;
}
