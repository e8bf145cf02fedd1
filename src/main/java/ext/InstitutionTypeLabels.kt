/*
 * Gives every InstitutionType one string resource id to show as its label.
 */
package ext

import app.institution.InstitutionRegistry.InstitutionType
import jp.ralralia.ralralia.R

/** The title of an institution type's section in the institution picker. */
fun InstitutionType.labelRes(): Int = when (this) {
    // The when has no else branch, so a new InstitutionType constant fails to compile until it
    // gets a line here.
    InstitutionType.POINT -> R.string.InstitutionType_point
    InstitutionType.BANK -> R.string.InstitutionType_bank
    InstitutionType.CREDIT_CARD -> R.string.InstitutionType_credit_card
    InstitutionType.STORED_VALUE -> R.string.InstitutionType_stored_value
    InstitutionType.INVESTMENT -> R.string.InstitutionType_stock
    InstitutionType.CORPORATE -> R.string.InstitutionType_corporate
    InstitutionType.UNKNOWN -> R.string.institution_type_unknown
}
