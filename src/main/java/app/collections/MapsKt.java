/*
 * Static entry points for map helpers; each method passes its argument unchanged to another class
 * in the package and returns that result directly.
 */
package app.collections;

import java.util.Map;

public final class MapsKt extends d0_2 {
   public static int mapCapacity(int expectedSize) {
      return b0_2.a(expectedSize);
   }

   public static Map emptyMap() {
      return c0_2.d();
   }
   
   public static Map toMap(Iterable iterable) {
      return c0_2.g(iterable);
   }
   
   public static Map optimizeReadOnlyMap(Map map) {
      return c0_2.i(map);
   }
   
   public static Map toMutableMap(Map map) {
      return c0_2.j(map);
   }
}
