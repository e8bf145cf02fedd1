/*
 * Shows the onboarding screen that asks for notification permission, drawn with Compose inside a
 * ComposeView, and then moves on to the account options destination. The user can request
 * permission through the launcher or skip, and is passed through automatically in onResume when
 * notifications are already enabled. Every route ends in navigateToNext, whose flag decides
 * whether this screen stays on the back stack. Creating the view records one analytics event.
 */
package jp.ralralia.onboarding

import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import notifications.areNotificationsEnabled
import notifications.needsPermissionRequest
import notifications.requestPermission
import notifications.shouldShowRationale
import app.ui.button.AppButton
import app.theme2.AppComposeTheme
import quaralor.AppText
import app.ui.button.AppTextButton
import theme.AppTheme
import app.util.ext.registerForResult

class NotificationPermissionFragment : NotificationPermissionFragmentBase() {
    /**
     * The launcher is created with the fragment instance, so it exists before the fragment starts.
     * On a grant, or on a denial while needsPermissionRequest() still returns true, the user moves
     * on with the grant flag. A denial while needsPermissionRequest() returns false leaves the
     * user on this screen.
     */
    private val permissionLauncher = registerForResult(
        ActivityResultContracts.RequestPermission(),
        this
    ) { isGranted: Boolean ->
        if (isGranted || needsPermissionRequest()) {
            navigateToNext(isGranted)
        }
    }

    /**
     * 次の画面に遷移します。
     *
     * @param justAuthorized true なら通知設定画面もバックスタックから取り除く
     */
    private fun navigateToNext(justAuthorized: Boolean) {
        // The inclusive flag is justAuthorized. With true, the notification destination is popped
        // too, so going back from account options skips it. With false, it stays, so going back
        // returns here, as after skipping.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.menu_onboarding_notifications, justAuthorized)
            .build()
        findNavController().navigate(R.id.accountOptions, null, navOptions)
    }

    @Composable
    private fun NotificationEnableScreen() {//通知有効化画面
        // The two weighted spacers split the leftover height equally, which centres the three
        // description rows and pins the buttons to the bottom.
        Column(
            modifier = Modifier.padding(60.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The title switches on shouldShowRationale(), the same check that picks the button
            // label below.
            AppText(
                text = if (shouldShowRationale()) {
                    stringResource(R.string.notifications_permission_settings_description)
                } else {
                    stringResource(R.string.notifications_permission_description)
                },
                fontSize = TitleTextSize,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.weight(1f))

            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_notifications_description_1),
                    contentDescription = null,
                    modifier = Modifier.size(IconSize),
                )
                // weight(1f) gives the text the width left after the 100 dp icon and the 16 dp
                // gap, so long text wraps instead of squeezing the icon.
                AppText(
                    text = stringResource(R.string.notifications_description_1),
                    modifier = Modifier.weight(1f),
                    color = AppTheme.bodyTextColor,
                    fontSize = BodyTextSize,
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_notifications_description_2),
                    contentDescription = null,
                    modifier = Modifier.size(IconSize),
                )
                AppText(
                    text = stringResource(R.string.notifications_description_2),
                    modifier = Modifier.weight(1f),
                    color = AppTheme.bodyTextColor,
                    fontSize = BodyTextSize,
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_notifications_description_3),
                    contentDescription = null,
                    modifier = Modifier.size(IconSize),
                )
                AppText(
                    text = stringResource(R.string.notifications_description_3),
                    modifier = Modifier.weight(1f),
                    color = AppTheme.bodyTextColor,
                    fontSize = BodyTextSize,
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            // This hands the launcher to requestPermission; the result arrives in the launcher
            // callback above, not here.
            AppButton(
                onClick = { requestPermission(permissionLauncher) },
                text = if (shouldShowRationale()) {
                    stringResource(R.string.notifications_possible_button)
                } else {
                    stringResource(R.string.notifications_enable_button)
                },
            )

            // Skipping passes false, which keeps this screen on the back stack.
            AppTextButton(
                onClick = { navigateToNext(false) },
                text = stringResource(R.string.onboarding_affiliation_skip),
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppComposeTheme {
                    NotificationEnableScreen()
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()

        // 既に許可されている場合はスキップ
        if (requireContext().areNotificationsEnabled()) {
            // This check runs on every resume, so if notifications are enabled elsewhere the user
            // moves on on returning. Passing true also drops this screen from the back stack.
            navigateToNext(true)
        }
    }

    /**
     * This must be injected before onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analytics: Analytics

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs each time the view is created, so coming back to this destination records the
        // event again.
        analytics.track(AnalyticsEvent.OnboardingNotificationsAuthorization)
    }

    companion object {
        /**
         * These sizes are shared by the title, the description icons and the description texts.
         */
        private val IconSize = 100.dp
        private val BodyTextSize = 17.sp
        private val TitleTextSize =  18.sp
    }
}
