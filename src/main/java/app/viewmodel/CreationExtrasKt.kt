package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import z9.c_2

// Stores a callback that builds the ViewModel from the factory handed over at creation time.
@Suppress("UNCHECKED_CAST")
fun <VMF> MutableCreationExtras.withCreationCallback(callback: (VMF) -> ViewModel): CreationExtras {
    set(c_2.d) { factory -> callback(factory as VMF) };

    return this

}

/**
 * Wraps the receiver in a new MutableCreationExtras, so the callback is set on the copy and the
 * original extras stay unchanged.
 */
fun <VMF> CreationExtras.withCreationCallback(callback: (VMF) -> ViewModel): CreationExtras {
    return MutableCreationExtras(this).withCreationCallback(callback)
}
