/*
 * Extension on Fragment that ties a LoadingDialog in the parent fragment manager to the lifetime
 * of a Completable's subscription.
 */
package app.dialog

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

// Shows a loading dialog while the completable is subscribed; the dialog is removed on error.
fun Fragment.subscribeWithLoading(
  completable: Completable,
  @StringRes stringId: Int,
  onError: Consumer<Throwable>,
  onComplete: Action
): Disposable {
  val loading = LoadingDialog.newInstance(getString(stringId))

  // This runs on completion, on error and on disposal alike, so the dialog goes away on every exit
  // path.
  fun dismissLoading() {
    parentFragmentManager
      .beginTransaction()
      .remove(loading)
      .commit()
  }

  // Switching to the main thread first makes the removal transaction and the onComplete and
  // onError callbacks run there.
  return completable
    .observeOn(AndroidSchedulers.mainThread())
    .doOnSubscribe {
      parentFragmentManager
        .beginTransaction()
        .add(loading, "LOADING_DIALOG")
        .commit()
    }
    .doOnEvent { dismissLoading() }
    .doOnDispose { dismissLoading() }
    .subscribe(onComplete, onError)
}
