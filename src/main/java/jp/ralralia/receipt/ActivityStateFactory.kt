package jp.ralralia.receipt

import androidx.activity.j_2
import kotlin.reflect.KClass
import m5.K_2
import m5.S

internal class ActivityStateFactory(
    private val viewModelClass: KClass<*>,
    private val activity: j_2,
    private val nameClass: KClass<*>
) : () -> K_2 {
    /**
     * Arguments come from the launching intent's "mavericks:arg" extra; they are null when the
     * intent has no extras.
     */
    override fun invoke(): K_2 =
        S.c(
            S.a,
            viewModelClass.java,
            ReceiptViewModel.State::class.java,
            m5.a_2(activity, activity.intent.extras?.get("mavericks:arg"), null, null, 12, null),
            nameClass.java.name,
            false,
            null,
            48,
            null
        )
}
