package jp.ralralia.expense.paywall

import android.os.Parcel
import android.os.Parcelable

/**
 * A parcelable to carry data to the paywall screen
 *
 * @property openFeature (default true) whether the feature should be opened
 * @property isDeepLink (default false) whether the user was brought here via deep link
 * @property feature The feature of the sub tier that will be shown upon arrival
 * @property navigateTo The way to navigate to the desired screen after the user purchases a sub.
 */
class PaywallArgs(
	val openFeature: Boolean = true,
	val isDeepLink: Boolean = false,
	val feature: PaywallContextualFeature = PaywallContextualFeature.ExpensesHero,
	val navigateTo: NavigationFlag = NavigationFlag.NotSpecified
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Fields are read back in this exact order by createFromParcel, so both sides must change
		// together. Booleans go as 1 or 0.
		dest.writeInt(if (openFeature) 1 else 0)
		dest.writeInt(if (isDeepLink) 1 else 0)
		// Enums travel by name; valueOf throws on an unknown name and !! throws on a null one.
		dest.writeString(feature.name)
		dest.writeString(navigateTo.name)
	}

	class ParcelCreator : Parcelable.Creator<PaywallArgs> {
		override fun createFromParcel(source: Parcel): PaywallArgs {
			return PaywallArgs(
				openFeature = source.readInt() != 0,
				isDeepLink =  source.readInt() != 0,
				feature =  PaywallContextualFeature.valueOf(source.readString()!!),
				navigateTo = NavigationFlag.valueOf(source.readString()!!),
			)
		}

		override fun newArray(size: Int): Array<PaywallArgs?> {
			return arrayOfNulls(size)
		}

	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PaywallArgs> = ParcelCreator()
	}
}
