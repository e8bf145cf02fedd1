/*
 * Implements Navigator by turning navigation requests into fragment replacements in one container
 * of the host activity. navigate decodes a NavigationFlag and its Bundle into typed arguments and
 * routes to a private open method, while the public open methods are called directly. Every route
 * ends in pushIntoContainer, which first runs a blocking paywall check unless the screen is marked
 * FREE, then replaces the container and records a back stack entry. The named entries
 * EXPENSES_ROOT and NAME_CLOUD_SAFE_ROOT give later calls fixed points to pop back to.
 */
package navigation

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.account.ExportClaimFragment
import app.claim.create.CreateClaimFragment
import app.claim.create.ExistingClaimFragment
import app.claims.MoveTransactionFragment
import app.config2.SyreRoRepository
import app.enums.Screen
import app.injection.fragment.ReviewMatchedExpensesFragment
import app.institution.EmptyRoomModel
import app.paywall.checkFeatureAccess
import app.settings.MatchedExpensesSettingsFragment
import app.upload.AttachMode
import account.filter.AccountFilterFragment
import account.filter.AddTransactionToClaimFragment
import claim.activity.Navigator
import zensaren.ZensaRenCarouselFragment
import zensaren.ZensaRenFragment
import expenses.unclaimed.UnclaimedExpensesFragment
import jp.ralralia.core.NavigationFlag
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.ralralia.expenses.view.zensaren.ZensaRenDetailFragment
import resources.ViewIds
import logging.Logger2

class AppNavigator(
    private val hostActivity: AppCompatActivity,
    private val accessValidator: SyreRoRepository,
) : Navigator {
    /**
     * Resource id of the view that every pushed fragment replaces.
     */
    private val containerId = ViewIds.fragmentContainer

    private val fragmentManager: FragmentManager = hostActivity.supportFragmentManager

    /**
     * With a tag, if a fragment carrying that tag is attached, this pops back stack entries down
     * to and including the entry with that name; otherwise the whole activity is closed. Without a
     * tag, it pops only the top entry, or closes the activity when the manager holds no fragments.
     */
    override fun popBackStack(tag: String?) {
        tag?.let {
            if (fragmentManager.findFragmentByTag(it) != null) {
                fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } else {
                hostActivity.finish()
            }
        } ?: let {
            if (fragmentManager.fragments.size > 0) {
                fragmentManager.popBackStack()
            } else {
                hostActivity.finish()
            }
        }
    }

    /**
     * Unpacks the arguments each flag needs from argBundle; flags that need arguments throw when
     * the bundle is null, and flags not listed here do nothing. Bundle getters fall back to
     * defaults for absent keys, so a bundle lacking ARGS_CLAIM_ID still opens claim 0.
     */
    override fun navigate(navigationFlag: NavigationFlag, argBundle: Bundle?, entryPoint: Screen) {
        when (navigationFlag) {
            NavigationFlag.ZensaRen -> openZensaRen(
                isPickingForTransaction = argBundle?.getBoolean("ARGS_PICK_FOR_TRANSACTION") ?: false,
                entryPoint = entryPoint,
            )

            NavigationFlag.ExistingClaim -> {
                val id = argBundle?.getLong("ARGS_CLAIM_ID")
                    ?: throw IllegalStateException("A NavigationExistingClaim flag must have a bundle ")
                openExistingClaim(id, entryPoint)
            }

            NavigationFlag.UnclaimedExpenses -> openUnclaimedExpenses(entryPoint)

            NavigationFlag.UploadDetail -> {
                val bundle = argBundle
                    ?: throw IllegalArgumentException("Must have uploadId")
                val uploadId = bundle.getLong("UPLOAD_ID")

                // From API 33 the typed getSerializable overload is used, while earlier versions
                // cast the result, so a missing key and a value of another type both yield null
                // and throw.
                val viewMode = bundle.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable("VIEW_MODE", AttachMode::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getSerializable("VIEW_MODE") as? AttachMode
                    }
                } ?: throw IllegalArgumentException("Must have viewMode")

                openZensaRenDetail(uploadId, viewMode, entryPoint)
            }

            NavigationFlag.Carousel -> {
                val bundle = argBundle
                    ?: throw IllegalArgumentException("Must have uploadId")
                val position = bundle.getLong("ARGS_SPECIFIC_UPLOAD_ID")

                val state = bundle.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable("VIEW_TYPE", EmptyRoomModel::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getSerializable("VIEW_TYPE") as? EmptyRoomModel
                    }
                } ?: throw IllegalArgumentException("Must have state")

                openCarousel(position, state, entryPoint)
            }

            NavigationFlag.MoveTransactionToClaim -> {
                val bundle = argBundle
                    ?: throw IllegalStateException(
                        "Arguments for `MoveTransactionToClaim` not provided",
                    )
                // A missing ARGS_ATTACHED_CLAIM_ID is passed on as -1.
                openMoveTransaction(
                    bundle.getLong(ARGS_ATTACHED_CLAIM_ID, -1L),
                    entryPoint,
                )
            }

            NavigationFlag.ReviewMatchedExpenses -> openReviewMatchedExpenses(entryPoint)
            NavigationFlag.AutoMatchExpensesSettings -> openAutoMatchSettings(entryPoint)
            else -> Unit
        }
    }

    override fun openUploadDetail(uploadId: Long, entryPoint: Screen) {
        val fragment = AddTransactionToClaimFragment.newInstance(uploadId)
        // FREE skips the paywall check in pushIntoContainer.
        val level = AccessLevel.FREE
        pushIntoContainer(fragment, level, entryPoint)
    }

    override fun openExpenseDetail(
        id: Long,
        isRoot: Boolean,
        isPickTransaction: Boolean,
        entryPoint: Screen,
    ) {
        // Popping inclusively to EXPENSES_ROOT removes the unclaimed-expenses screen and
        // everything above it, so the detail takes that list's place. The pop is queued before the
        // commit below and runs first.
        if (isRoot) fragmentManager.popBackStack(EXPENSES_ROOT, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        pushIntoContainer(ExportClaimFragment.newInstance(id, isPickTransaction), entryPoint = entryPoint)
    }

    private fun openZensaRen(isPickingForTransaction: Boolean, entryPoint: Screen) {
        pushIntoContainer(ZensaRenFragment.newInstance(isPickingForTransaction), entryPoint = entryPoint)
    }

    private fun openCarousel(position: Long, state: EmptyRoomModel, entryPoint: Screen) {
        pushIntoContainer(ZensaRenCarouselFragment.newInstanceForUpload(position, state), entryPoint = entryPoint)
    }

    override fun openCarouselState(
        position: Int,
        state: EmptyRoomModel,
        entryPoint: Screen,
    ) {
        // Names this back stack entry NAME_CLOUD_SAFE_ROOT instead of leaving it unnamed, so a pop
        // by name can target it.
        pushIntoContainer(ZensaRenCarouselFragment.newInstanceAtPosition(position, state), entryPoint = entryPoint) {
            addToBackStack(NAME_CLOUD_SAFE_ROOT)
        }
    }

    fun openZensaRenDetail(uploadId: Long, viewMode: AttachMode, entryPoint: Screen) {
        pushIntoContainer(ZensaRenDetailFragment.newInstance(uploadId, viewMode), entryPoint = entryPoint)
    }

    private fun openExistingClaim(id: Long, entryScreen: Screen) {
        pushIntoContainer(ExistingClaimFragment.newInstance(id), entryPoint = entryScreen)
    }

    private fun openMoveTransaction(attachedClaimId: Long, entryScreen: Screen) {
        pushIntoContainer(
            fg = MoveTransactionFragment.newInstance(attachedClaimId),
            level = AccessLevel.FREE,
            entryPoint = entryScreen,
        )
    }

    private fun openReviewMatchedExpenses(entryScreen: Screen) {
        pushIntoContainer(ReviewMatchedExpensesFragment(), entryPoint = entryScreen)
    }

    private fun openAutoMatchSettings(entryScreen: Screen) {
        pushIntoContainer(MatchedExpensesSettingsFragment(), entryPoint = entryScreen)
    }

    private fun openUnclaimedExpenses(entryScreen: Screen) {
        pushIntoContainer(
            fg = UnclaimedExpensesFragment(),
            level = AccessLevel.FREE,
            entryPoint = entryScreen,
            shouldAddFragmentToBackStack = {
                addToBackStack(EXPENSES_ROOT)
            }
        )
    }

    override fun openSettings(entryPoint: Screen) {
        pushIntoContainer(AccountFilterFragment(), entryPoint = entryPoint)
    }

    override fun openTransactionDetail(uploadId: Long, entryPoint: Screen) {
        pushIntoContainer(AddTransactionToClaimFragment.newInstance(uploadId, false), entryPoint = entryPoint)
    }

    override fun openClaimList(ids: List<Long>, entryPoint: Screen) {
        pushIntoContainer(CreateClaimFragment.newInstance(ids), entryPoint = entryPoint)
    }

    /**
     * Shared end of every route. level defaults to PAID, so only callers that pass FREE skip the
     * access check. The lambda receives the transaction after replace and must return it; by
     * default it adds an unnamed back stack entry.
     */
    private fun pushIntoContainer(
        fg: Fragment,
        level: AccessLevel = AccessLevel.PAID,
        entryPoint: Screen,
        shouldAddFragmentToBackStack: FragmentTransaction.() -> FragmentTransaction = {
            addToBackStack(null)
        },
    ) {
        if (level == AccessLevel.PAID) {
            try {
                // blockingAwait holds the calling thread until the check finishes, and every PAID
                // screen checks the CreateClaim feature whatever the fragment. Any error is logged
                // and stops the push, so nothing is committed.
                accessValidator.checkFeatureAccess(
                    hostActivity,
                    PaywallContextualFeature.CreateClaim,
                    entryPoint,
                ).blockingAwait()
            } catch (ex: Throwable) {
                Logger2.error("Failed to open access")
                return
            }
        }

        // Example: openUnclaimedExpenses passes FREE, so no check runs; the transaction replaces
        // the container with UnclaimedExpensesFragment, adds the entry EXPENSES_ROOT and is
        // committed asynchronously.
        val transaction = shouldAddFragmentToBackStack(fragmentManager.beginTransaction().replace(containerId, fg))
        transaction.commit()
    }

    companion object {
        private const val EXPENSES_ROOT = "EXPENSES_ROOT"
        private const val NAME_CLOUD_SAFE_ROOT = "NAME_CLOUD_SAFE_ROOT"
        private const val ARGS_ATTACHED_CLAIM_ID = "ARGS_ATTACHED_CLAIM_ID"
    }
}
