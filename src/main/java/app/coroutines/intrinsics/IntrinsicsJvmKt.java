package app.coroutines.intrinsics;

class IntrinsicsJvmKt {
   public IntrinsicsJvmKt() {
   }

   // Returns the intercepted continuation when one is available, otherwise the continuation itself.
   public static <T> y7.d_2<T> intercepted(y7.d_2<? super T> continuation) {
      a8.c_2 continuationImpl;
      if (continuation instanceof a8.c_2) {
         continuationImpl = (a8.c_2) continuation;
      } else {
         continuationImpl = null;
      }

      return continuationImpl != null ? (y7.d_2<T>) continuationImpl.h() : (y7.d_2<T>) continuation;
   }
}
