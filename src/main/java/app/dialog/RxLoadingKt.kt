package app.dialog

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import va.a_2
import va.f_2

// Shows a loading dialog while the completable is subscribed; the dialog is removed on error.
fun Fragment.subscribeWithLoading(
  completable: sa.b_2,
  @StringRes stringId: Int,
  onError: f_2<Throwable>,
  onComplete: a_2
): ta.b_2 {
  // Created once per call so the add and remove transactions target the same instance.
  val loading = LoadingDialog.newInstance(getString(stringId))

  // Uses commit, which throws if the fragment manager's state has already been saved.
  fun dismissLoading() {
    parentFragmentManager
      .beginTransaction()
      .remove(loading)
      .commit()
  }

  return completable
    .w(ra.b_2.c())
    .q {
      parentFragmentManager
        .beginTransaction()
        .add(loading, "LOADING_DIALOG")
        .commit()
    }
    .o { dismissLoading() }
    .E(onComplete, onError)
}
