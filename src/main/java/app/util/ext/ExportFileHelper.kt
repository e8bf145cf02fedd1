/*
 * Wraps activity-result registration and launching for fragments. launchSafely runs launch inside
 * runCatching and hands any exception to an optional callback, dropping it when none is given.
 * registerForResultWithCallback casts each raw result to Resource and forwards only Data payloads,
 * cast to O, to the callback; registerForResult passes the callback straight through.
 */
package app.util.ext

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

fun <I> ActivityResultLauncher<I>.launchSafely(input: I, function: ((Throwable) -> Unit)? = null) {
    runCatching {
        launch(input)
    }.onFailure {
        function?.invoke(it)
    }
}

fun <I, O> ActivityResultContract<I, O>.registerForResultWithCallback(
    fragment: Fragment,
    callback: ActivityResultCallback<O>,
): ActivityResultLauncher<I> = fragment.registerForActivityResult(this) {
    // A null result or ResourceEmpty is ignored; a non-null result that is not a Resource throws
    // ClassCastException.
    when (val result: Resource? = it as Resource?) {
        is Resource.Data -> callback.onActivityResult(result.data as O)
        else -> {
        }
    }
}

fun <I, O> registerForResult(
    contract: ActivityResultContract<I, O>,
    fragment: Fragment,
    receiver: ActivityResultCallback<O>,
): ActivityResultLauncher<I> = fragment.registerForActivityResult(contract, receiver)

/** The registration above, for callers that reach it through this name. */
object ExportFileHelper {
    fun <I, O> registerForResult(
        contract: ActivityResultContract<I, O>,
        fragment: Fragment,
        receiver: ActivityResultCallback<O>,
    ) = app.util.ext.registerForResult(contract, fragment, receiver)

    /** Offers the file through the launcher; a launch that fails goes to onError. */
    fun launch(launcher: ActivityResultLauncher<java.io.File>, file: java.io.File, onError: (Throwable) -> Unit) =
        launcher.launchSafely(file, onError)
}
