package app.paywall2;

import kotlin.coroutines.Continuation;

/**
 * Suspending handler that receives a {@link PaywallContext}.
 */
public interface TriggerHandler {

	/**
	 * Kotlin suspend form: the result may be the suspension marker instead.
	 */
	Object handle(PaywallContext context, Continuation continuation);
}
