package app.common

import androidx.activity.result.contract.ActivityResultContract

/** A contract whose screen takes the input its subclass reads, and answers with a ContractResult. */
abstract class ActivityContract : ActivityResultContract<Any, ContractResult>()
