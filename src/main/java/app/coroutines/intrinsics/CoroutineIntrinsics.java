package app.coroutines.intrinsics;

public final class CoroutineIntrinsics extends CoroutineIntrinsicsBase {

   public static y7.d_2 intercepted(y7.d_2 continuation) {
      return IntrinsicsJvmKt.intercepted(continuation);
   }

   public static Object getCoroutineSuspended() {
      return CoroutineIntrinsicsBase.getCoroutineSuspended();
   }
}
