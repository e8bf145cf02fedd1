package contracts

import androidx.activity.result.contract.ActivityResultContract

/** A contract for a screen that answers with a typed result (ClaimActivityContract). */
abstract class ResultContract<I, O> : ActivityResultContract<I, O>()
