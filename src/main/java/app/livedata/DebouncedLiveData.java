/*
 * Delays each new value by delayMillis and publishes only the last one of a rapid burst. Both
 * setValue and postValue cancel the previously scheduled publish and schedule a new task on the
 * scheduled executor. That task moves to the main executor, which calls the base setValue.
 */
package app.livedata;

import androidx.lifecycle.MediatorLiveData;

import executors.ExecutorProvider;

import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DebouncedLiveData<T> extends MediatorLiveData<T> {

	private final ExecutorProvider executors;
	private final long delayMillis;

	ScheduledFuture<?> pendingFuture;
	private T pendingValue;

	protected DebouncedLiveData(ExecutorProvider executors, long delayMillis) {
		this.executors = executors;
		this.delayMillis = delayMillis;
	}

	private void dispatchSetValue(T value) {
		super.setValue(value);
	}

	private void dispatchPostValue(T value) {
		super.postValue(value);
	}

	private void postAsync(T value) {
		executors.getMainExecutor().execute(() -> dispatchSetValue(value));
	}

	@Override
	public void setValue(T value) {
		// A value deep-equal to pendingValue is dropped. pendingValue keeps the last accepted
		// value even after it has been published, so sending that same value again schedules
		// nothing.
		if (!Objects.deepEquals(value, pendingValue)) {
			Future<?> previous = pendingFuture;
			if (previous != null) {
				previous.cancel (true); // cancel the delayed publish of the previous value
			}
			pendingValue = value;
			pendingFuture = executors.getScheduledExecutor().schedule(() -> postAsync(value), delayMillis, TimeUnit.MILLISECONDS);
		}
	}

	@Override
	public void postValue(T value) {
		if (!Objects.deepEquals(value, pendingValue)) {
			Future<?> previous = pendingFuture;
			if (previous != null) {
				previous.cancel (true); // cancel the delayed publish of the previous value
			}
			pendingValue = value;
			pendingFuture = executors.getScheduledExecutor().schedule(() -> postAsync(value), delayMillis, TimeUnit.MILLISECONDS);
		}
	}
}
