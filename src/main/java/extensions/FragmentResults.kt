package extensions

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import app.common.ContractResult
import contracts.ClaimResult

/**
 * Receives the results that dialogs shown on this fragment's parent manager send under requestKey,
 * while the fragment's view is alive.
 */
fun Fragment.observeFragmentResult(requestKey: String, listener: (String, Bundle) -> Unit) {
    parentFragmentManager.setFragmentResultListener(requestKey, viewLifecycleOwner) { key, bundle ->
        listener(key, bundle)
    }
}

/** Hands the receiver the id a screen sent back; an empty result reaches nobody. */
fun <I> registerForNonNullResult(
    contract: ActivityResultContract<I, ContractResult>,
    fragment: Fragment,
    receiver: (Long) -> Unit,
): ActivityResultLauncher<I> = fragment.registerForActivityResult(contract) { result ->
    if (result is ContractResult.Success) receiver(result.id)
}

/** Hands the receiver the claim that was picked; a cancel reaches nobody. */
@JvmName("registerForNonNullClaimResult")
fun <I> registerForNonNullResult(
    contract: ActivityResultContract<I, ClaimResult>,
    fragment: Fragment,
    receiver: (Long) -> Unit,
): ActivityResultLauncher<I> = fragment.registerForActivityResult(contract) { result ->
    if (result is ClaimResult.Selected) receiver(result.claimId)
}
