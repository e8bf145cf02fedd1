/*
 * Observer that keeps the upstream disposable in its own reference and routes each signal to one
 * of four callbacks. Before a terminal callback runs, it marks itself disposed, so signals that
 * arrive later are dropped. A failing subscribe or next callback disposes upstream and is turned
 * into an onError call. A failing terminal callback, or an error that arrives after termination,
 * goes to Oa.a_2.t instead.
 */
package app.observer;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import sa.v_2;

/**
 * Observer that hands each signal to the given callbacks and can itself be disposed.
 * The held reference is the upstream disposable.
 */
public final class CallbackObserver extends AtomicReference
    implements v_2, ta.b_2 {

	final va.f_2 onNextConsumer;
	final va.f_2 onErrorConsumer;
	final va.a_2 onCompleteAction;
	final va.f_2 onSubscribeConsumer;

	public CallbackObserver(
			va.f_2 onNextConsumer,
			va.f_2 onErrorConsumer,
			va.a_2 onCompleteAction,
			va.f_2 onSubscribeConsumer) {

		this.onNextConsumer = onNextConsumer;
		this.onErrorConsumer = onErrorConsumer;
		this.onCompleteAction = onCompleteAction;
		this.onSubscribeConsumer = onSubscribeConsumer;
	}

	/**
	 * Receives the upstream disposable and passes this observer to the subscribe callback.
	 */
	@Override
	public void b(ta.b_2 d) {
		if (wa.b_2.setOnce(this, d)) {

			try {
				onSubscribeConsumer.accept(this);

			} catch (Throwable ex) {
				ua.a_2.b(ex);
				// Upstream is disposed before the failure is reported, so no further values are
				// produced for this observer.
				d.dispose();
				onError(ex);
			}
		}
	}

	@Override
	public void dispose() {
		wa.b_2.dispose(this);
	}

	@Override
	public boolean isDisposed() {
		return get() == wa.b_2.DISPOSED;
	}

	@Override
	public void onComplete() {
		if (!isDisposed()) {
			// Marked disposed before running the action, so any later onNext, onComplete or
			// onError sees isDisposed and does nothing.
			lazySet(wa.b_2.DISPOSED);

			try {
				onCompleteAction.run();
			} catch (Throwable ex) {
				ua.a_2.b(ex);
				Oa.a_2.t(ex);
			}
		}
	}

	@Override
	public void onError(Throwable e) {
		if (!isDisposed()) {
			lazySet(wa.b_2.DISPOSED);

			try {
				onErrorConsumer.accept(e);
			} catch (Throwable ex) {
				ua.a_2.b(ex);
				// Both the original error and the callback's own failure are kept together in one
				// CompositeException.
				Oa.a_2.t(new CompositeException(e, ex));
			}
		} else {
			// An error that arrives after termination or disposal never reaches the error
			// callback.
			Oa.a_2.t(e);
		}
	}

	@Override
	public void onNext(Object t) {
		if (!isDisposed()) {

			try {
				onNextConsumer.accept(t);
			} catch (Throwable ex) {
				ua.a_2.b(ex);
				((ta.b_2) get()).dispose();
				// onError marks this observer disposed, so no later value reaches onNextConsumer.
				onError(ex);
			}
		}
	}
}
