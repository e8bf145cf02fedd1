package navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavController

/** Navigates to a destination with its Mavericks arguments, where the destination reads them ("mavericks:arg"). */
object ArgsNavigation {
    fun NavController.navigateWithArgs(@IdRes destination: Int, args: Parcelable) =
        navigate(destination, Bundle().apply { putParcelable("mavericks:arg", args) })
}
