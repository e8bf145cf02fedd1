package jp.ralralia.vault

import android.content.Context
import android.content.Intent

/** The credential form for a new credential of an institution, with the extras it reads. */
object InputCredentialIntents {
    @JvmStatic
    fun createIntent(context: Context, institutionId: Long, entityKey: String, institutionType: String): Intent =
        Intent(context, MTInputCredentialActivity::class.java)
            .putExtra("institution_id", institutionId)
            .putExtra("entity_key", entityKey)
            .putExtra("institution_type", institutionType)
}
