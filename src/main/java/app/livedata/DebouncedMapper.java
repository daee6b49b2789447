/*
 * Wraps a source LiveData so that each value it emits is passed through a mapper and set on a
 * DebouncedLiveData. That object is built from the injected executor provider and the delay, and
 * is returned to callers as a plain LiveData.
 */
package app.livedata;

import androidx.lifecycle.LiveData;

import executors.ExecutorProvider;

import androidx.arch.core.util.Function;

public class DebouncedMapper {

	private final ExecutorProvider executors;

	public DebouncedMapper(ExecutorProvider executors) {
		this.executors = executors;
	}

	/**
	 * The cast to Y is unchecked, so only the mapper's declared result type guarantees what
	 * observers receive.
	 */
	private static <Y> void mapAndSet(DebouncedLiveData<Y> debounced, Function<Object, Object> mapper, Object value) {
		var mapped = mapper.apply(value);
		debounced.setValue((Y) mapped);
	}

	public <X,Y> LiveData<Y> debounce(LiveData<X> source, Function<X,Y> mapper, long delayMillis) {
		var debounced = new DebouncedLiveData<Y>(executors, delayMillis);
		// The mapper is cast to an untyped function so the generic helper can accept the source's
		// value.
		debounced.addSource(source, value -> mapAndSet(debounced, (Function<Object, Object>) mapper, value));
		return debounced;
	}
}
