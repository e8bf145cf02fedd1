/*
 * Declares the moves the work-expense screens ask for, each tagged with the Screen it starts from.
 */
package claim.activity

import android.os.Bundle
import app.enums.Screen
import app.institution.EmptyRoomModel
import jp.ralralia.core.NavigationFlag

/**
 * Opens the work-expense screens inside the expenses host; navigation.AppNavigator implements it.
 */
interface Navigator {
    /**
     * The tag may be null.
     */
    fun popBackStack(tag: String?)

    /**
     * argBundle defaults to null, so Kotlin callers may leave it out. As an interface default,
     * Java callers still pass it.
     */
    fun navigate(navigationFlag: NavigationFlag, argBundle: Bundle? = null, entryPoint: Screen)

    fun openUploadDetail(uploadId: Long, entryPoint: Screen)

    fun openExpenseDetail(id: Long, isRoot: Boolean, isPickTransaction: Boolean, entryPoint: Screen)

    fun openCarouselState(position: Int, state: EmptyRoomModel, entryPoint: Screen)

    fun openSettings(entryPoint: Screen)

    fun openTransactionDetail(uploadId: Long, entryPoint: Screen)

    fun openClaimList(ids: List<Long>, entryPoint: Screen)
}
