/*
 * Exposes the stored developer Mode as a StateFlow of DeveloperState, and lets the screen change
 * the mode or force a crash. setMode only writes to DeveloperPreferences, so the new mode reaches
 * state through observeMode's stream, wrapped by MappedFlow.
 */
package jp.ralralia.setting.developer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.DeveloperState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import logging.ErrorReporter
import preferences.DeveloperPreferences
import preferences.Mode

internal class DeveloperOptionsViewModel(
    private val developerPreferences: DeveloperPreferences,
) : ViewModel() {
    companion object

    /**
     * Subscribers see a default DeveloperState() until the first Mode arrives. Collection
     * continues for 5000 ms after the last subscriber leaves, so a quick resubscribe does not
     * restart upstream.
     */
    val state: StateFlow<DeveloperState> = developerPreferences.observeMode()
        .toDeveloperState()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = DeveloperState(),
        )

    fun setMode(mode: Mode) {
        developerPreferences.saveMode(mode)
    }

    // Logs the exception, then throws it to crash the app on purpose.
    fun triggerCrash() {
        GuestInitiatedException().apply {
            ErrorReporter.log(this, "Going to crash!")
        }.also {
            throw it
        }
    }

    /**
     * A hand-written map: each upstream Mode is wrapped in a DeveloperState and emitted downstream
     * one for one, in the collecting coroutine.
     */
    private class MappedFlow(
        private val upstream: Flow<Mode>,
    ) : Flow<DeveloperState> {

        override suspend fun collect(collector: FlowCollector<DeveloperState>) {
            upstream.collect(MappingCollector(collector))
        }

        private class MappingCollector(
            private val collector: FlowCollector<DeveloperState>,
        ) : FlowCollector<Mode> {
            override suspend fun emit(value: Mode) {
                collector.emit(DeveloperState(value))
            }
        }
    }

    private fun Flow<Mode>.toDeveloperState(): Flow<DeveloperState> = MappedFlow(this)
}
