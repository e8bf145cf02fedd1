package common

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.BackpressureStrategy
import java.time.OffsetDateTime

/** The date a screen's date label shows, following the selected date (the claim picker's calendar page formats it). */
object DateLabels {
    fun labelFor(selectedDate: BehaviorRelay<OffsetDateTime>): LiveData<OffsetDateTime> =
        selectedDate.toFlowable(BackpressureStrategy.LATEST).toLiveData()
}
