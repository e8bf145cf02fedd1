/*
 * Drives passcode entry: appendDigit and removeDigit edit the entry for the current phase, and
 * confirm moves Drafting to Confirming to Registering, or resets on a mismatch. A subscription in
 * init reacts to Registering by running the change or register command on the io scheduler and
 * writing its Async result into registerAsync. A failure clears both entries, sets error to Other
 * and returns to Drafting; a success leaves the state in Registering. The companion factory builds
 * the view model through the hosting fragment's assisted Factory and passes it the fragment args.
 */
package jp.ralralia.onboarding.register

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.withState
import app.crypto.CipherFailureException
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger
import app.onboarding.ChangePasscode
import app.onboarding.PasscodeMatchResult
import app.onboarding.RegisterPasscode
import app.onboarding.RegisterPhase

public class RegisterPasscodeViewModel @AssistedInject constructor(
    @Assisted initialState: RegisterPasscodeState,
    @Assisted private val arguments: RegisterPasscodeArgs,
    private val registerPasscodeCommand: RegisterPasscode,
    private val changePasscodeCommand: ChangePasscode,
) : BaseMvRxViewModel<RegisterPasscodeState>(initialState) {

    init {
        // Fires when status or passcode changes. Typing during Confirming also triggers it, but it
        // only acts once the phase becomes Registering.
        selectSubscribe(RegisterPasscodeState::status, RegisterPasscodeState::passcode) { status, passcode ->
            withState {
                // Skips while a command is in flight, so a repeated emission cannot start a second
                // command.
                if (it.registerAsync is Loading) return@withState
                when (status) {
                    RegisterPhase.Drafting,
                    RegisterPhase.Confirming,
                    -> Unit
                    RegisterPhase.Registering -> {
                        // With an oldPasscode in args, the old passcode is changed to the new one;
                        // otherwise the new passcode is registered with the args. In both cases
                        // the new passcode is the confirmed entry.
                        val command = arguments.oldPasscode
                            ?.let { changePasscodeCommand.changePasscode(it, passcode) }
                            ?: registerPasscodeCommand.registerPasscode(passcode, arguments)

                        // Converted to an RxJava 2 Single so that execute can subscribe and pass
                        // each Loading, Success or Fail value through the reducer below.
                        command.subscribeOn(Schedulers.io())
                            .to(RxJavaBridge.toV2Single())
                            .execute {
                                val isFailed = it is Fail
                                // A CipherFailureException is not logged, but it still resets the
                                // state like any other failure.
                                if (it is Fail && it.error !is CipherFailureException) {
                                    Logger.e(it.error, "Failed to execute command: ${command::class.java.simpleName}")
                                }

                                // A failed command discards both entries and starts over
                                copy(
                                    draftPasscode = if (isFailed) "" else draftPasscode,
                                    passcode = if (isFailed) "" else passcode,
                                    error = if (isFailed) PasscodeMatchResult.Other else error,
                                    status = if (isFailed) RegisterPhase.Drafting else status,
                                    registerAsync = it,
                                )
                            }
                    }
                }
            }
        }
    }

    /**
     * Each entry is capped at four characters: draft "123" plus 4 gives "1234", and a further
     * digit leaves the state unchanged.
     */
    public fun appendDigit(digit: Int) {
        setState {
            val assignedDigit = digit.toString()

            when (status) {
                RegisterPhase.Drafting -> {
                    if (draftPasscode.length < 4) {
                        copy(draftPasscode = draftPasscode + assignedDigit)
                    } else this
                }
                RegisterPhase.Confirming -> {
                    if (passcode.length < 4) {
                        copy(passcode = passcode + assignedDigit)
                    } else this
                }
                // Input is ignored while registering, so the passcode being sent cannot change.
                RegisterPhase.Registering -> this
            }
        }
    }

    /**
     * Removes the last character of the current entry; an empty entry is left as it is.
     */
    public fun removeDigit() {
        setState {
            when (status) {
                RegisterPhase.Drafting ->
                    if (draftPasscode.isNotEmpty()) copy(draftPasscode = draftPasscode.dropLast(1)) else this
                RegisterPhase.Confirming ->
                    if (passcode.isNotEmpty()) copy(passcode = passcode.dropLast(1)) else this
                RegisterPhase.Registering -> this
            }
        }
    }

    public fun confirm() {
        // Checks a state snapshot before queuing the reducer; the reducer still handles
        // Registering on its own.
        if (withState(this, RegisterPasscodeState::status) == RegisterPhase.Registering)
            return

        setState {
            when (status) {
                RegisterPhase.Drafting -> {
                    // Moves on only with four digits. The error is kept here, so a NotMatch
                    // message stays until it is overwritten.
                    if (isFilled) copy(status = RegisterPhase.Confirming) else this
                }
                RegisterPhase.Confirming -> {
                    // A mismatch such as draft "1234" against "1243" clears both entries, sets
                    // NotMatch and restarts at Drafting.
                    if (isFilled && !passcodesMatch) {
                        copy(
                            draftPasscode = "",
                            passcode = "",
                            error = PasscodeMatchResult.NotMatch,
                            status = RegisterPhase.Drafting,
                        )
                    } else {
                        // A full, matching entry enters Registering, which triggers the command in
                        // init; a partial entry leaves the status unchanged.
                        copy(
                            status = if (isFilled) RegisterPhase.Registering else status,
                        )
                    }
                }
                RegisterPhase.Registering -> this
            }
        }
    }

    @AssistedFactory
    public interface Factory {

        public fun create(
            initialState: RegisterPasscodeState,
            arguments: RegisterPasscodeArgs,
        ): RegisterPasscodeViewModel
    }

    public companion object : MavericksViewModelFactory<RegisterPasscodeViewModel, RegisterPasscodeState> {

        override fun create(
            viewModelContext: ViewModelContext,
            state: RegisterPasscodeState,
        ): RegisterPasscodeViewModel {
            // These casts assume fragment scope inside RegisterPasscodeFragment; any other host
            // throws ClassCastException.
            val fragmentContext = viewModelContext as FragmentViewModelContext
            val fragment = fragmentContext.fragment as RegisterPasscodeFragment
            val args = fragmentContext.args<RegisterPasscodeArgs>()
            // The fragment's injected viewModelFactory must already be set before the view model
            // is first requested.
            return fragment.viewModelFactory.create(state, args)
        }
    }
}
