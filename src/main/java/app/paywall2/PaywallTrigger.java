/*
 * Kinds of paywall trigger: three stateless singletons reached through their static instance
 * fields, and SyreRo, which carries one boolean. Each singleton's equals accepts any object of the
 * same class and returns a fixed hash, so the singletons act as tags. SyreRo compares and hashes
 * by its end flag alone, so two SyreRo objects built with the same flag are equal.
 */
package app.paywall2;

/**
     * Kinds of paywall trigger.
     */
   public interface PaywallTrigger {

		final class OnboardingPaywall implements PaywallTrigger {
			/**
			 * The private constructor makes this field the only instance this class creates.
			 */
			public static final OnboardingPaywall instance = new OnboardingPaywall();
			private OnboardingPaywall() {}

			@Override
			public boolean equals(Object other) {
				if (this == other) return true;
				// instanceof is false for null, so equals(null) returns false.
				if (!(other instanceof OnboardingPaywall)) return false;
				return true;
			}

			@Override
			public int hashCode() {
				// A fixed constant, consistent with equals because every instance is equal to
				// every other.
				return 871569477;
			}

			@Override
			public String toString() {
				return "OnboardingPaywall";
			}
		}

		final class PeriodicPaywall implements PaywallTrigger {
			public static final PeriodicPaywall instance = new PeriodicPaywall();
			private PeriodicPaywall() {}

			@Override
			public boolean equals(Object other) {
				if (this == other) return true;
				if (!(other instanceof PeriodicPaywall)) return false;
				return true;
			}

			@Override
			public int hashCode() {
				return 721873733;
			}

			@Override
			public String toString() {
				return "PeriodicPaywall";
			}
		}

		final class ReviewRequest implements PaywallTrigger {
			public static final ReviewRequest instance = new ReviewRequest();
			private ReviewRequest() {}

			@Override
			public boolean equals(Object other) {
				if (this == other) return true;
				if (!(other instanceof ReviewRequest)) return false;
				return true;
			}

			@Override
			public int hashCode() {
				return -1535863931;
			}

			@Override
			public String toString() {
				return "ReviewRequest";
			}
		}

		/**
		 * Gift trial trigger; {@code end} tells whether the trial has ended.
		 */
		final class SyreRo implements PaywallTrigger {
			private final boolean end;

			public SyreRo(boolean end) {
				this.end = end;
			}

			public final boolean getEnd() {
				return end;
			}

			@Override
			public boolean equals(Object other) {
				if (this == other) return true;
				if (!(other instanceof SyreRo)) return false;
				SyreRo that = (SyreRo) other;
				// Equality depends only on the flag, for example new SyreRo(true) equals another
				// new SyreRo(true) but not new SyreRo(false).
				if (end != that.end) return false;
				return true;
			}

			@Override
			public int hashCode() {
				// Boolean.hashCode gives 1231 for true and 1237 for false, which matches equals.
				return Boolean.hashCode(end);
			}

			@Override
			public String toString() {
				// The text is labelled isEnd, for example SyreRo(isEnd=true), even though the
				// field is named end.
				return "SyreRo(isEnd=" + end + ")";
			}
		}
}
