/*
 * Public forwarders to package-private helpers: intercepted goes to IntrinsicsJvmKt, and
 * getCoroutineSuspended goes to CoroutineIntrinsicsBase.
 */
package app.coroutines.intrinsics;

public final class CoroutineIntrinsics extends CoroutineIntrinsicsBase {

   public static kotlin.coroutines.Continuation intercepted(kotlin.coroutines.Continuation continuation) {
      return IntrinsicsJvmKt.intercepted(continuation);
   }

   public static Object getCoroutineSuspended() {
      return CoroutineIntrinsicsBase.getCoroutineSuspended();
   }
}
