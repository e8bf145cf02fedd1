/*
 * Builds the onboarding screen's collaborators, and each function makes a new instance on every
 * call, with nothing cached. The register-passcode view-model factory needs a RegisterPasscode,
 * which RegisterPasscodeCommandFactory builds, and a ChangePasscode from
 * createChangePasscodeCommand. So both commands must exist before
 * createRegisterPasscodeViewModelFactory is called.
 */
package onboarding.di

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.crypto.PasscodeStore
import app.presenter.HostActivityPresenter
import app.lifecycle.AppBarHost
import app.lifecycle.PendingActions
import app.onboarding.ChangePasscode
import app.onboarding.RegisterPasscode
import jp.ralralia.onboarding.register.RegisterPasscodeArgs
import jp.ralralia.onboarding.register.RegisterPasscodeState
import jp.ralralia.onboarding.register.RegisterPasscodeViewModel
import logging.Logger2

object OnboardingModule {

    fun createHostController(
        hostActivity: AppCompatActivity
    ) = HostActivityPresenter(hostActivity)

    fun createChildErrorDelegate(
        hostActivity: AppCompatActivity
    ): PendingActions {
        // The lambda only logs each error it receives through Logger2.e and does not rethrow it.
        return PendingActions(hostActivity) { error ->
            Logger2.e(error, "Encounterd and error when delegating to child handler")
        }
    }

    fun createChangePasscodeCommand(
        passcodeManager: PasscodeStore
    ): ChangePasscode {
        return ChangePasscode(passcodeManager)
    }

    /**
     * This takes any Activity, while the other creators here require an AppCompatActivity.
     */
    fun createActivityNavigator(
        host: Activity
    ): AppBarHost {
        return AppBarHost(host)
    }

    fun createRegisterPasscodeViewModelFactory(
        registerPasscodeCommand: RegisterPasscode,
        changePasscodeCommand: ChangePasscode
    ): RegisterPasscodeViewModel.Factory {
        return RegisterPasscodeViewModelFactory(
            registerPasscodeCommand,
            changePasscodeCommand
        )
    }

    /**
     * The two commands are fixed when the factory is built, so every view model it creates shares
     * the same command instances.
     */
    class RegisterPasscodeViewModelFactory(
        private val registerPasscodeCommand: RegisterPasscode,
        private val changePasscodeCommand: ChangePasscode
    ) : RegisterPasscodeViewModel.Factory {

        /**
         * Only the initial state and arguments change between view models; they are supplied by
         * each caller of create.
         */
        override fun create(
            initialState: RegisterPasscodeState,
            arguments: RegisterPasscodeArgs
        ) = RegisterPasscodeViewModel(
            initialState,
            arguments,
            registerPasscodeCommand,
            changePasscodeCommand
        )
    }

}
