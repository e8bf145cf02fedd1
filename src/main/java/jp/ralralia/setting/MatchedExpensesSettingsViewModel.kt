/*
 * Backs the matched-expenses toggle. The init subscription mirrors the automated categorizer
 * setting from AwsConfig onto enabledLiveData, and setAutomatedCategorizerEnabled writes changes
 * directly back to AwsConfig.
 */
package jp.ralralia.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import aws.AwsConfig
import errors.ErrorState
import logging.ErrorReporter
import sj.a

internal class MatchedExpensesSettingsViewModel(
    private val awsConfig: AwsConfig,
) : ViewModel() {
    private val disposables = bj.a_2()

    private val enabledMutable = MutableLiveData<Boolean>()
    val enabledLiveData: LiveData<Boolean> = enabledMutable
    private val errorMutable = MutableLiveData<ErrorState>()
    val errorLiveData: LiveData<ErrorState> = errorMutable

    init {
        awsConfig
            .automatedCategorizerEnabled()
            .c0(enabledMutable::postValue)
            .a(disposables)
    }

    fun setAutomatedCategorizerEnabled(toggle: Boolean) {
        // A failed write is not rethrown: it is posted as an ErrorState and logged with the key
        // and attempted value. This method never touches enabledLiveData, so it changes only when
        // AwsConfig's stream emits.
        runCatching {
            awsConfig.setAutomatedCategorizerEnabled(toggle)
        }.onFailure {
            errorMutable.postValue(ErrorState(it))
            ErrorReporter.log(
                it,
                """
                |Failed to update cognito with
                |key: automated_expenses_categorizer_enabled
                |value: $toggle
                |""".trimMargin(),
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.e()
    }
}
