/*
 * Mirrors the expenses-categorizer flag from AwsConfig into LiveData and writes toggles back. The
 * init subscription runs until onCleared disposes it. updateEnabled calls the setter
 * synchronously, and any thrown failure is posted as LiveErrorData and logged with the key and
 * value.
 */
package app.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AwsConfig
import app.dialog.LiveErrorData
import app.logging.Logger2
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class MatchedExpensesViewModel(private val awsConfig: AwsConfig) : ViewModel() {
  private val settingsDisposables = CompositeDisposable()
  private val enabledData = MutableLiveData<Boolean>()
  val enabled: LiveData<Boolean> = enabledData
  private val errorData = MutableLiveData<LiveErrorData>()
  val error: LiveData<LiveErrorData> = errorData

  init {
    val disposable = awsConfig.getExpensesCategorizerEnabledFlow()
        .subscribe {
          enabledData.postValue(it)
        }
    disposable.addTo(settingsDisposables)
  }

  fun updateEnabled(toggle: Boolean) {
    // runCatching catches any Throwable from the setter, so a failure reaches the UI as an error
    // instead of crashing.
    kotlin.runCatching {
      awsConfig.setExpensesCategorizerEnabled(toggle)
    }.onFailure {
      errorData.postValue(LiveErrorData(it))
      Logger2.error(it, """Failed to update cognito with
              |key: automated_expenses_categorizer_enabled
              |value: $toggle
              |""".trimMargin())
    }
  }

  override fun onCleared() {
    super.onCleared()
    settingsDisposables.dispose()
  }
}
