package jp.ralralia.core.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ArgumentsSupplier(private val fragment: Fragment) : Lambda<Bundle>(0), Function0<Bundle> {
    override fun invoke(): Bundle {
        // Fails fast with IllegalStateException rather than supplying an empty bundle.
        return fragment.arguments ?: error("Fragment $fragment has null arguments")
    }
}
