package app.observer;

import java.util.concurrent.atomic.AtomicReference;

import sa.A_2;

/**
 * Observer that passes values and errors on to another observer and puts the
 * upstream disposable into a shared reference.
 */
public final class ForwardingSingleObserver implements A_2 {

	final AtomicReference upstream;
	final A_2 downstream;

	public ForwardingSingleObserver(AtomicReference upstream, A_2 downstream) {
		this.upstream = upstream;
		this.downstream = downstream;
	}

	@Override
	public void a(Object t) {
		downstream.a(t);
	}

	@Override
	public void b(ta.b_2 d) {
		// The disposable goes into the shared reference, not this object, so whoever holds that
		// reference can cancel the upstream.
		wa.b_2.replace(upstream, d);
	}

	@Override
	public void onError(Throwable e) {
		this.downstream.onError(e);
	}
}
