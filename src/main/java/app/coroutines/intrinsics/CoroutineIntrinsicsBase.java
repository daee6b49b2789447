/*
 * Returns the COROUTINE_SUSPENDED enum constant, typed as a plain Object marker.
 */
package app.coroutines.intrinsics;

class CoroutineIntrinsicsBase extends IntrinsicsJvmKt {
   public CoroutineIntrinsicsBase() {
   }

   public static Object getCoroutineSuspended() {
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
