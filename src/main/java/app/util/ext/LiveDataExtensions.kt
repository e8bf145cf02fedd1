package app.util.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import sa.a_2
import sa.p_2
import sa.x_2

/**
 * fromPublisher subscribes while the LiveData has active observers and cancels once none remain.
 */
fun <T : Any> p_2<T>.flowableToLiveData(): LiveData<T> {
    return this.F0(a_2.LATEST).let {
        LiveDataReactiveStreams.fromPublisher(it)
    }
}

fun <T : Any> x_2<T>.observableToLiveData(): LiveData<T> {
    return this.H().let {
        LiveDataReactiveStreams.fromPublisher(it)
    }
}
