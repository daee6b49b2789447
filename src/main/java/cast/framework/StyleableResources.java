/*
 * Holds four integer index constants and four arrays of attribute ids used for styled attributes.
 */
package cast.framework;

/** Styleable resource indices and attribute arrays. */
public final class StyleableResources {
  public static final int firstStyleId = 0;

  public static final int secondStyleId = 18;

  public static final int thirdStyleId = 20;

  public static final int fourthStyleId = 23;

  /**
   * Holds 27 ids in ascending order; Android's styled-attribute lookup expects the array sorted,
   * so new entries must keep that order.
   */
  public static final int[] styleableAttributes = new int[] {
    2130968733, 2130968734, 2130968735, 2130968736, 2130968737,
    2130968738, 2130968739, 2130968743, 2130968746, 2130968747,
    2130968748, 2130968749, 2130968753, 2130968758, 2130968761,
    2130968762, 2130968763, 2130968765, 2130968766, 2130968767,
    2130968768, 2130968769, 2130968770, 2130968771, 2130968773,
    2130968774, 2130968775
  };

  public static final int[] colorAttributes = new int[] {
    2130968741, 2130968742, 2130968744, 2130968745, 2130968752, 2130968777
  };

  /**
   * Holds twenty ascending ids; eleven of them also appear in styleableAttributes, and 2130968777
   * also appears in colorAttributes, so one id can sit in more than one group.
   */
  public static final int[] dimenAttributes = new int[] {
    2130968740, 2130968743, 2130968746, 2130968747, 2130968753,
    2130968755, 2130968756, 2130968757, 2130968759, 2130968761,
    2130968762, 2130968763, 2130968764, 2130968765, 2130968772,
    2130968773, 2130968774, 2130968775, 2130968776, 2130968777
  };

  public static final int[] iconAttributes = new int[] {
        2130968750, 2130968754, 2130968760
  };
}
