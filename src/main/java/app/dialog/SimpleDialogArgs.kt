/*
 * Navigation argument class that holds a title and a description string resource ID, both read
 * from a Bundle by fromBundle.
 */
package app.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class SimpleDialogArgs(
  val titleRes: Int,
  val descriptionRes: Int
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SimpleDialogArgs {
      bundle.setClassLoader(SimpleDialogArgs::class.java.classLoader)
      val __titleRes : Int
      // The containsKey checks are needed because getInt returns 0 for a missing key. With them, a
      // missing title_res or description_res raises IllegalArgumentException instead of passing 0
      // on as a resource ID.
      if (bundle.containsKey("title_res")) {
        __titleRes = bundle.getInt("title_res")
      } else {
        throw IllegalArgumentException("Required argument \"title_res\" is missing and does not have an android:defaultValue")
      }
      val __descriptionRes : Int
      if (bundle.containsKey("description_res")) {
        __descriptionRes = bundle.getInt("description_res")
      } else {
        throw IllegalArgumentException("Required argument \"description_res\" is missing and does not have an android:defaultValue")
      }
      return SimpleDialogArgs(__titleRes, __descriptionRes)
    }
  }
}
