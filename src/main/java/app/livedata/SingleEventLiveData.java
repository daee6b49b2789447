package app.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import logging.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleEventLiveData<T> extends MediatorLiveData<T> {

	private final AtomicBoolean pendingDispatch = new AtomicBoolean(false);

    /**
     * If there is no pending value, the observer is not invoked. Concurrent invocations are guarded.
     * Only one of them will dispatch the pending value.
     *
     * @param observer observer
     * @param value value
     */
    private void dispatchIfPending(Observer<? super T> observer, T value) {
        if (pendingDispatch.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Logger.warn("Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, value -> dispatchIfPending(observer, value));
    }

    @Override
    public void setValue(T value) {
        pendingDispatch.set(true);
        super.setValue(value);
    }
}
