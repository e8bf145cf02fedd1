package app.util.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * toLiveData subscribes while the LiveData has active observers and cancels once none remain.
 */
fun <T : Any> Observable<T>.flowableToLiveData(): LiveData<T> {
    return this.toFlowable(BackpressureStrategy.LATEST).toLiveData()
}

fun <T : Any> Single<T>.observableToLiveData(): LiveData<T> {
    return this.toFlowable().toLiveData()
}
