// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3), which no registry here serves: the
// member the claim picker's calendar page calls, asking for the permissions through the activity.
package com.tbruyelle.rxpermissions3

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.SingleSubject

class RxPermissions(private val activity: FragmentActivity) {

    /** Emits true when every permission is granted, asking the user for those not granted yet. */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.defer {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            Observable.just(true)
        } else {
            val answer = SingleSubject.create<Boolean>()
            activity.supportFragmentManager.beginTransaction()
                .add(RequestFragment(permissions.toList(), answer), TAG).commitNow()
            answer.toObservable()
        }
    }

    /** A headless fragment that asks once and removes itself with the answer. */
    class RequestFragment(private val permissions: List<String>, private val answer: SingleSubject<Boolean>) : Fragment() {
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            answer.onSuccess(permissions.all { result[it] == true })
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        private var asked = false

        override fun onStart() {
            super.onStart()
            if (!asked) {
                asked = true
                launcher.launch(permissions.toTypedArray())
            }
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
    }
}
