/*
 * Marker constants; CoroutineIntrinsicsBase hands out COROUTINE_SUSPENDED as the suspended marker.
 */
package app.coroutines.intrinsics;

public enum CoroutineSingletons {
   COROUTINE_SUSPENDED,
   UNDECIDED,
   RESUMED;
}
