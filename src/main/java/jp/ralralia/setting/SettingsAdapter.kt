/*
 * Builds the ordered rows of an account settings screen and shows each one through one of three
 * view holder kinds. The row list comes from buildRows, whose sections depend on a remote config
 * flag read once at construction and on the staging flag passed in. Assigning settingsData rebinds
 * every row, and rebuilds the list when the guest email address changes. getItemViewType maps each
 * row to a view type, onCreateViewHolder inflates the matching holder, and onBindViewHolder hands
 * the row plus the current settingsData to that holder's bind.
 */
package jp.ralralia.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.inflate2 as inflateBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import commonbinding.ListGroupHeaderBinding
import app.settings.AccountSettingsData
import kotlin.properties.Delegates
import settingbinding.VhSettingsRowBinding
import settingbinding.VhSettingsVersionBinding
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.R as CommonR
import jp.ralralia.ralralia.R as CoreR

/**
 * isStaging is fixed for the adapter's lifetime and decides both the marker in versionText and
 * whether buildRows appends the staging section.
 */
class SettingsAdapter(
    private val isStaging: Boolean
) : RecyclerView.Adapter<SettingsAdapter.RowViewHolder>() {

    // ✅ Firebase Remote Config flag
    private val hasCspV2 = FirebaseRemoteConfig.getInstance().getBoolean("feature_csp_v2")
    /**
     * Formatted once at construction; the fourth slot carries a staging marker only when isStaging
     * is true, and every other slot is the same in both cases.
     */
    private val versionText = String.format(
        "Version: %s/%s(%s) %s %s",
        "1.27.2", "1053", "4ed61c687", if (isStaging) "<Staging> " else "", "2025-07-17"
    )

    // ✅ Helper to build rows based on CSP v2 flag and staging
    private fun buildRows(): MutableList<RowItem> {

        // buildRows reads hasCspV2 and versionText, so the rows initializer must stay below both
        // declarations; the order of the add calls is the order the user sees.
        val baseRows = mutableListOf(
            RowItem.HeaderRow(CoreR.string.settings_header_notifications),
            RowItem.ReminderRow,
            RowItem.ScreenLockRow,
            RowItem.ActionRow,
        )

        // hasCspV2 is a val read once when the adapter is built, so a later change of the remote
        // value does not reach this adapter.
        if (hasCspV2) {
            baseRows.addAll(listOf(
                RowItem.HeaderRow(CoreR.string.settings_header_protectAdapter),
                RowItem.VersionRow
            ))
        }

        // Counting the adds, the list has 17 rows with neither flag, 19 with only the remote flag
        // or only staging, and 21 with both.
        baseRows.apply {
            // 📝 PinLock Section (common)
            add(RowItem.HeaderRow(CoreR.string.settings_header_pinlock))
            add(RowItem.DividerRow)
            add(RowItem.PinLockTimeoutRow)

            // 🔒 Fingerprints (conditionally handled via settingsData)
            add(RowItem.ToggleRow)

            // ℹ️ Help & Info
            add(RowItem.HeaderRow(CoreR.string.settings_header_help))
            add(RowItem.HelpRow)
            add(RowItem.NoticeRow)
            add(RowItem.ImprintRow)

            // ⚠️ Account Actions
            add(RowItem.HeaderRow(CoreR.string.settings_header_action))
            add(RowItem.ExternalLinkRow)
            add(RowItem.UnlinkRow)
            add(RowItem.ConfirmRow)

            // 📜 Version (static text)
            add(RowItem.TextRow(versionText))

            // ✅ Terms Agreement Row (Conditional for Staging)
            if (isStaging) {
                add(RowItem.HeaderRow(CoreR.string.settings_header_staging))
                add(RowItem.StagingRow)
            }
        }
        return baseRows
    }

    // ✅ Observable state with automatic update
    var settingsData: AccountSettingsData by Delegates.observable(AccountSettingsData()) { _, old: AccountSettingsData, newValue: AccountSettingsData ->
        if (old.guest.emailAddress != newValue.guest.emailAddress) {
            // rows is declared below this property, but the observable fires only on assignments
            // after construction, so rows is already set whenever this runs.
            rows = buildRows()
        }
        // Runs on every assignment, even when the email is unchanged, because bind reads
        // settingsData directly for subtitles and for the fingerprint row's enabled state.
        notifyDataSetChanged()
    }

    /**
     * Read only in onCreateViewHolder, so assign it before the list creates its holders; holders
     * made earlier keep the value they captured.
     */
    var onRowClick: ((RowItem) -> Unit)? = null

    // ✅ Rows List, built dynamically
    private var rows: List<RowItem> = buildRows()

    /**
     * Objects for the fixed rows and small classes for headers and version text; text is mutable,
     * and for object rows ClickableRowViewHolder.bind writes it onto the one shared instance that
     * the layout then reads through binding.row.
     */
    sealed class RowItem(
        @DrawableRes val iconRes: Int = 0,
        @StringRes val titleRes: Int = 0,
        @ColorRes val textColorRes: Int = CoreR.color.text_primary,
        // Runtime-resolved subtitle
        var text: String? = null,
    ) {
        object ReminderRow : RowItem(iconRes = CoreR.drawable.ic_reminder, titleRes = CoreR.string.settings_subtitle_receive_new_infos)
        object ScreenLockRow : RowItem(iconRes = CoreR.drawable.ic_screenlock, titleRes = CoreR.string.settings_subtitle_lock_immediately)
        object PinLockTimeoutRow : RowItem(iconRes = CoreR.drawable.ic_pinlock, titleRes = CoreR.string.settings_subject_pin_lock_timeout)
        object ToggleRow : RowItem(iconRes = CoreR.drawable.ic_fingerprint, titleRes = CoreR.string.settings_group_fingerprints)
        object HelpRow : RowItem(iconRes = CoreR.drawable.ic_help, titleRes = CoreR.string.settings_subject_support)
        object NoticeRow : RowItem(iconRes = CoreR.drawable.ic_information, titleRes = CoreR.string.action_notice)
        object ImprintRow : RowItem(iconRes = CoreR.drawable.ic_rights, titleRes = CoreR.string.settings_subject_imprint)
        object ExternalLinkRow : RowItem(iconRes = CoreR.drawable.ic_terms, titleRes = CoreR.string.settings_subject_terms_of_service)
        object UnlinkRow : RowItem(iconRes = CoreR.drawable.ic_unlink, titleRes = CoreR.string.settings_unregister_account_btn_subject)
        object ActionRow : RowItem(iconRes = CoreR.drawable.ic_logout, titleRes = CoreR.string.settings_subject_logout)
        object ConfirmRow : RowItem(iconRes = CoreR.drawable.abc_ic_search_api_material, titleRes = CoreR.string.settings_guide_close, textColorRes = CoreR.color.text_negative)
        object DividerRow : RowItem(iconRes = CoreR.drawable.ic_passcode, titleRes = CoreR.string.settings_subject_passcode)
        object StagingRow : RowItem(iconRes = CoreR.drawable.ic_staging, titleRes = CoreR.string.settings_subject_agree_to_terms, textColorRes = CoreR.color.text_negative)
        object VersionRow : RowItem(iconRes = R.drawable.ic_about, titleRes = CoreR.string.settings_subject_about)
        class TextRow(val textValue: String) : RowItem()
        // Each buildRows call creates new HeaderRow and TextRow instances, while the object rows
        // are the same instances in every list.
        class HeaderRow(@StringRes titleId: Int) : RowItem(titleRes = titleId)
    }

    override fun getItemCount(): Int = rows.size

    /**
     * Every row that is neither a header nor a TextRow maps to VIEW_TYPE_CLICKABLE, so a new
     * RowItem subclass becomes clickable unless it is added here.
     */
    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is RowItem.HeaderRow -> VIEW_TYPE_HEADER
        is RowItem.TextRow -> VIEW_TYPE_TEXT
        else -> VIEW_TYPE_CLICKABLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Only the three values returned by getItemViewType reach this when; any other value
        // throws.
        return when (viewType) {
            VIEW_TYPE_HEADER -> RowViewHolder.HeaderRowViewHolder(
                inflater.inflateBinding(CommonR.layout.list_group_header, parent)
            )

            VIEW_TYPE_CLICKABLE -> RowViewHolder.ClickableRowViewHolder(
                inflater.inflateBinding(R.layout.row_account_setting, parent),
                onRowClick
            )

            VIEW_TYPE_TEXT -> RowViewHolder.TextRowViewHolder(
                inflater.inflateBinding(R.layout.row_center_text, parent)
            )

            else -> throw IllegalArgumentException("$viewType is not expected!")
        }
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        // settingsData is passed at bind time, so holders always show the latest assigned value
        // rather than one stored when they were created.
        holder.bind(rows[position], settingsData)
    }

    sealed class RowViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(data: RowItem, settingsData: AccountSettingsData)

        class HeaderRowViewHolder(private val binding: ListGroupHeaderBinding) : RowViewHolder(binding) {
            // The safe cast makes bind do nothing when handed a row of another kind.
            override fun bind(data: RowItem, settingsData: AccountSettingsData) {
                (data as? RowItem.HeaderRow)?.let { headerRow ->
                    binding.titleText.setText(headerRow.titleRes)
                }
            }
        }

        class TextRowViewHolder(private val binding: VhSettingsVersionBinding) : RowViewHolder(binding) {
            override fun bind(data: RowItem, settingsData: AccountSettingsData) {
                (data as? RowItem.TextRow)?.let { textRow ->
                    binding.text.text =  textRow.textValue
                }
            }
        }

        class ClickableRowViewHolder(private val binding: VhSettingsRowBinding,
                                     private val onClick: ((RowItem) -> Unit)?
        ) : RowViewHolder(binding) {
            override fun bind(data: RowItem, settingsData: AccountSettingsData) {
                // Only ReminderRow, PinLockTimeoutRow and ToggleRow get a subtitle computed here;
                // other rows keep whatever text they already hold.
                when (data) {
                    is RowItem.ReminderRow -> { data.text = settingsData.guest.emailAddress }
                    is RowItem.PinLockTimeoutRow -> {
                        // The string resource is looked up by name, e.g. a passcodeTimeout of 5
                        // looks for pin_lock_timeout_5 in the app package; if no such name exists
                        // getIdentifier returns 0 and getString throws.
                        data.text = binding.root.context.getString(binding.root.context.resources.getIdentifier("pin_lock_timeout_" + settingsData.passcodeTimeout, "string", binding.root.context.packageName))
                    }
                    is RowItem.ToggleRow -> {
                        // The subtitle switches between the logout and login biometric strings
                        // according to isFingerprintEnabled.
                        data.text = binding.root.context.getString(if (settingsData.isFingerprintEnabled) CoreR.string.settings_biometric_logout_subject else CoreR.string.settings_biometric_login_subject) }
                    else -> {}
                }
                // Hand the row to the layout's data binding
                binding.row = data
                // Attach click listener (if any)
                binding.root.setOnClickListener { onClick?.invoke(data) }

                // Holders are recycled across rows, so both branches set enabled and alpha;
                // without the else a dimmed fingerprint holder reused for another row would stay
                // dimmed.
                if (data is RowItem.ToggleRow) {
                    // Update enabled state dynamically
                    binding.root.isEnabled = settingsData.isFingerprintAvailable
                    // Half opacity marks the row as unavailable, and a disabled root does not
                    // deliver clicks to the listener set above.
                    binding.root.alpha = if (settingsData.isFingerprintAvailable) 1f else 0.5f
                } else {
                    // Always enable non-toggle rows
                    binding.root.isEnabled = true
                    binding.root.alpha = 1f
                }
            }
        }
    }

    companion object {
        /**
         * These values link getItemViewType to onCreateViewHolder and must stay distinct.
         */
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_CLICKABLE = 1
        private const val VIEW_TYPE_TEXT = 2
    }
}
