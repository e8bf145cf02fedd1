/*
 * Resolves the activity-scoped ReceiptViewModel through Mavericks. It passes the activity's
 * "mavericks:arg" intent extra as the arguments and the JVM name of nameClass as the key.
 */
package jp.ralralia.receipt

import androidx.activity.ComponentActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksViewModelProvider
import kotlin.reflect.KClass

@OptIn(InternalMavericksApi::class)
internal class ActivityStateFactory(
    private val viewModelClass: KClass<*>,
    private val activity: ComponentActivity,
    private val nameClass: KClass<*>
) : () -> ReceiptViewModel {
    /**
     * Bundle.get is deprecated, hence the DEPRECATION suppression. If the intent has no extras,
     * null is passed as the arguments.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun invoke(): ReceiptViewModel =
        MavericksViewModelProvider.get(
            viewModelClass.java as Class<ReceiptViewModel>,
            ReceiptViewModel.State::class.java,
            ActivityViewModelContext(activity, activity.intent.extras?.get("mavericks:arg")),
            nameClass.java.name,
        )
}
