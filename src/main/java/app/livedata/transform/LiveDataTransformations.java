/*
 * Wraps LiveData transformations. map and switchMap delegate to androidx Transformations, while
 * mapDistinct builds its own MediatorLiveData that maps each source value and sets the result only
 * when it differs from the current value.
 */
package app.livedata.transform;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import java.util.Objects;

public class LiveDataTransformations {

    public static <X, Y> LiveData<Y> map(
            LiveData<X> source,
            Function<X, Y> function
    ) {
        return Transformations.map(source, function);
    }

    // Like map, but only dispatches a mapped value when it differs from the current one.
    public static <X, Y> LiveData<Y> mapDistinct(
            LiveData<X> source,
            Function<X, Y> function
    ) {
        final MediatorLiveData<Y> mediator = new MediatorLiveData<Y>() {
            @Override
            public Y getValue() {
                // With no active observers the mediator is not subscribed to the source, so its
                // stored value may be stale; in that case the function is applied to the source's
                // current value on every read.
                if (hasActiveObservers()) return super.getValue();
                return function.apply(source.getValue());
            }
        };

        mediator.addSource(
                source,
                x -> dispatchIfChanged(function, mediator, x)
        );

        return mediator;
    }

    public static <X, Y> LiveData<Y> switchMap(
            LiveData<X> source,
            Function<X, LiveData<Y>> liveDataFunction
    ) {
        return Transformations.switchMap(source, liveDataFunction);
    }

    private static <X, Y> void dispatchIfChanged(
            Function<X, Y> function,
            MediatorLiveData<Y> liveData,
            X value
    ) {
        final Y newValue = function.apply(value);
        // deepEquals compares arrays by content and treats two nulls as equal, so mapping to an
        // equal value twice dispatches only once.
        if (!Objects.deepEquals(newValue, liveData.getValue())) {
            liveData.setValue(newValue);
        }
    }
}
