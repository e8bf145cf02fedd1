package navigation

import android.os.Bundle
import androidx.navigation.NavDirections

/** A dialog to open through the navigation graph: the action's id and the dialog's arguments. */
interface DialogCommand : NavDirections {
    fun commandId(): Int

    fun args(): Bundle

    override val actionId: Int get() = commandId()

    override val arguments: Bundle get() = args()
}
