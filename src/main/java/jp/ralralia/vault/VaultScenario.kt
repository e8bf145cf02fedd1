package jp.ralralia.vault

/** The guidance pages the institution list opens in its navigation graph, by destination. */
enum class VaultScenario(val destinationId: Int) {
    CORPORATE_GUIDANCE(R.id.corporate_institution_guidance),
    CORPORATE_WEB_GUIDANCE(R.id.corporate_institution_web_guidance),
}
