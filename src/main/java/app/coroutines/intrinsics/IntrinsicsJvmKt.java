/*
 * Resolves the intercepted form of a coroutine continuation. ContinuationImpl instances are asked
 * for it, and any other continuation passes through unchanged.
 */
package app.coroutines.intrinsics;

class IntrinsicsJvmKt {
   public IntrinsicsJvmKt() {
   }

   // Returns the intercepted continuation when one is available, otherwise the continuation itself.
   public static <T> kotlin.coroutines.Continuation<T> intercepted(kotlin.coroutines.Continuation<? super T> continuation) {
      kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl;
      if (continuation instanceof kotlin.coroutines.jvm.internal.ContinuationImpl) {
         continuationImpl = (kotlin.coroutines.jvm.internal.ContinuationImpl) continuation;
      } else {
         continuationImpl = null;
      }

      // The unchecked casts narrow Continuation<? super T> to Continuation<T>. A null argument
      // fails the instanceof test and is returned as null.
      return continuationImpl != null ? (kotlin.coroutines.Continuation<T>) continuationImpl.intercepted() : (kotlin.coroutines.Continuation<T>) continuation;
   }
}
