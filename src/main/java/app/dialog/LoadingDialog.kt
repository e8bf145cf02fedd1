/*
 * Shows a progress view inflated from dialog_loading that cannot be cancelled. It optionally
 * replaces the view's message text with a string passed in the arguments by newInstance.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment

class LoadingDialog : DialogFragment() {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.dialog_loading, container, false)
    // This is null when arguments are missing and empty when the key is absent; in both cases the
    // layout's own text stays.
    val message = arguments?.getString(ARGS_MESSAGE, "")
    if (message != null && message.isNotEmpty()) {
      view.findViewById<TextView>(R.id.message).text = message
    }
    return view
  }

  companion object {
    private const val ARGS_MESSAGE = "ARGS_MESSAGE"

    fun newInstance(message: String = ""): LoadingDialog {
      val instance = LoadingDialog().apply {
        arguments = Bundle().apply {
          putString(ARGS_MESSAGE, message)
        }
      }
      // Back presses and outside taps cannot dismiss it, so callers must remove it themselves.
      instance.isCancelable = false
      return instance
    }
  }
}
