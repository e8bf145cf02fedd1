/*
 * Adds or removes a single LoadingDialog on the given FragmentManager as the observed Boolean
 * changes: true shows it and false removes it.
 */
package app.dialog

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

class LoadingDialogObserver(
  private val fm: FragmentManager,
  private val loadingDialog: LoadingDialog,
) : Observer<Boolean> {
  fun showLoading(show: Boolean) {
    if (show) {
      // don't show if already showing.
      if (loadingDialog.isVisible) return
      // Allowing state loss lets the add go through even after the host has saved its state.
      fm
        .beginTransaction()
        .add(loadingDialog, "LOADING_DIALOG")
        .commitAllowingStateLoss()
    } else {
      fm
        .beginTransaction()
        .remove(loadingDialog)
        .commit()
    }
  }

  override fun onChanged(t: Boolean) {
    showLoading(t)
  }
}
