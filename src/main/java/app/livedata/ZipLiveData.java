/*
 * Merges two LiveData sources into one by combining their latest values. Each source's callback
 * stores its value and then may emit the combined result. In strict mode it emits only when both
 * stored values are non-null. Adding or removing further sources is blocked, so only the two
 * constructor sources feed it.
 */
package app.livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import functions.Combiner;

public class ZipLiveData<T, K, S> extends MediatorLiveData<S> {

	/**
	 * Latest value seen from each source; these stay null until that source emits.
	 */
	private T firstValue;
	private K secondValue;

	/**
	 * Defaults to strict mode, where both values must be non-null.
	 */
	public ZipLiveData(LiveData<T> first, LiveData<K> second, Combiner<T, K, S> combiner) {
		this(true, first, second, combiner);
	}

	public ZipLiveData(boolean requireNonNull, LiveData<T> first, LiveData<K> second, Combiner<T, K, S> combiner) {
		// This calls super because this class's own addSource override throws.
		super.addSource(first, value -> onFirstChanged(requireNonNull, combiner, value));
		super.addSource(second,
				value -> onSecondChanged(requireNonNull, combiner, value));
	}

	@Override
	public <S1> void addSource(LiveData<S1> source, Observer<? super S1> onChanged) {
		throw new UnsupportedOperationException();
	}

	@Override
	public <S1> void removeSource(LiveData<S1> toRemote) {
		throw new UnsupportedOperationException();
	}

	private void onFirstChanged(boolean requireNonNull, Combiner combiner, T value) {
		firstValue = value;
		// Example: first emits "a" before second has emitted, so nothing is set; second then emits
		// 1, giving combiner("a", 1). In non-strict mode the combiner can receive nulls.
		if (!requireNonNull || (value != null && secondValue != null)) {
			setValue((S) combiner.apply(value, secondValue));
		}
	}

	private void onSecondChanged(boolean requireNonNull, Combiner combiner, K value) {
		secondValue = value;
		if (!requireNonNull || (firstValue != null && value != null)) {
			setValue((S) combiner.apply(firstValue, value));
		}
	}
}
