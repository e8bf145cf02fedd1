package app.launchers

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

/** Registers a fragment's launcher for a contract, handing each result to the callback. */
object ResultLaunchers {
    fun <I, O> register(contract: ActivityResultContract<I, O>, fragment: Fragment, callback: (O) -> Unit): ActivityResultLauncher<I> =
        fragment.registerForActivityResult(contract) { callback(it) }
}
