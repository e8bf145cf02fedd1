/*
 * Builds a RegisterPasscode command from its five dependencies and returns a new command on every
 * call. Named arguments keep each dependency bound to the matching parameter whatever the order.
 */
package onboarding.di

import app.crypto.PasscodeStore
import app.crypto.RealmKeyStore
import app.crypto.RealmManager
import app.onboarding.RegisterPasscode
import jp.ralralia.network.client.RalraliaService
import jp.ralralia.network.storage.OAuthStore

object RegisterPasscodeCommandFactory {

    /**
     * The resulting command is what OnboardingModule.createRegisterPasscodeViewModelFactory
     * expects.
     */
    fun createRegisterPasscodeCommand(
        passcodeManager: PasscodeStore,
        secretKeyManager: RealmManager,
        realmKeyGenerator: RealmKeyStore,
        ralraliaService: RalraliaService,
        oAuthStore: OAuthStore
    ) = RegisterPasscode(
        passcodeManager = passcodeManager,
        secretKeyManager = secretKeyManager,
        realmKeyGenerator = realmKeyGenerator,
        ralraliaService = ralraliaService,
        oAuthStore = oAuthStore
    )

}
