/*
 * A `ListView` adapter over a mixed list. `TextValue` items draw as separator rows, and every
 * other item draws as a card. Only `StoredCredential` items fill the card, with institution name,
 * status text, logo and one row per visible account. Each row's data binding is kept in its root
 * view's tag, so recycled views are rebound without inflating again. A credential that is no
 * longer valid is not drawn; instead the data-changed listener is called, so that listener must be
 * set before such an item is shown.
 */
package jp.ralralia.vault

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.binding4.CardItemBinding
import app.binding4.SeparatorBinding
import app.ui.adapters.TextBinder
import jp.ralralia.core.legacy.ObservableList
import jp.ralralia.core.legacy.TextValue
import app.account2.AccountEntity
import app.account2.InstitutionEntity
import app.account2.StoredCredential
import app.resources3.DrawableResourceIds
import app.resources3.ResourceIds
import app.resources3.ResourceIds2
import app.auth3.CredentialStatusDescriber

class AccountListAdapter(
    private val data: ObservableList,
    private val context: Context
) : BaseAdapter() {

    companion object {
        private const val VIEW_TYPE_ONE_TEXT = 1

        private const val VIEW_TYPE_ACCOUNT_LIST = 0
    }

    fun interface OnDataChangedListener {
        fun onDataChanged()
    }

    /**
     * Only `getView` calls this listener, and it dereferences it with `!!`.
     */
    private var dataChangedListener: OnDataChangedListener? = null

    fun setOnDataChangedListener(dataChanged: OnDataChangedListener) {
        dataChangedListener = dataChanged
    }

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): Any = data[position]

    /**
     * Ids are positions, so they change whenever the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * The two types are 0 and 1. `ListView` needs every value from `getItemViewType` to be below
     * this count.
     */
    override fun getViewTypeCount(): Int = 2

    /**
     * Any item that is not a `TextValue`, including null, gets the card type.
     */
    override fun getItemViewType(position: Int): Int {
        val value = data[position]
        return when (value) {
            is TextValue -> VIEW_TYPE_ONE_TEXT
            else -> VIEW_TYPE_ACCOUNT_LIST
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val value = data[position]
        val viewType = getItemViewType(position)

        // `ListView` only hands back a recycled view of the same type, so the binding in its tag
        // matches `viewType`.
        val view = if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binder: ViewDataBinding = when (viewType) {
                VIEW_TYPE_ONE_TEXT -> SeparatorBinding.inflate(inflater, parent, false)
                else -> CardItemBinding.inflate(inflater, parent, false)
            }
            binder.getRoot().also { v ->
                v.tag = binder
            }
        } else {
            convertView
        }

        val binding = view.tag as ViewDataBinding

        // A null item returns the view unbound, so a recycled view keeps what it showed before.
        if (value == null) {
            return view
        }

        if (binding is SeparatorBinding && value is TextValue) {
            binding.textView.setText(value.value)
            return view
        }

        // A card-type item that is not a `StoredCredential` falls through to the end unbound.
        if (binding is CardItemBinding && value is StoredCredential) {
            val credential = value
            if (!credential.isValid()) {
                // This throws `NullPointerException` if `setOnDataChangedListener` was never
                // called.
                dataChangedListener!!.onDataChanged()
                return view
            }

            // Both branches set the colours because a recycled card may still have the other
            // state's colours.
            if (credential.isRetryable()) {
                binding.cardView.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ResourceIds.retryableCardBackground))
                binding.detailText.setTextColor(androidx.core.content.ContextCompat.getColor(context, ResourceIds.retryableText))
            } else {
                binding.cardView.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ResourceIds.defaultCardBackground))
                binding.detailText.setTextColor(androidx.core.content.ContextCompat.getColor(context, ResourceIds.defaultText))
            }

            // Reading the institution can throw `IllegalStateException`. That case is logged with
            // the record id and then drawn the same way as a missing institution.
            val institution: InstitutionEntity? = try {
                credential.getLinkedGuestValue()
            } catch (e: IllegalStateException) {
                timber.log.Timber.e(
                    e,
                    "Institution object was invalid for some reason. Credential Id: %s",
                    credential.getRecordIdValue()
                )
                null
            }

            // With no institution, the card shows the unavailable text and icon, clears the status
            // text and hides the title.
            if (institution == null) {
                binding.subtitleText.setText(context.getString(ResourceIds2.institutionUnavailable))
                binding.detailText.setText("")
                binding.icon.setImageResource(DrawableResourceIds.institutionUnavailableIcon)
                binding.iconLeft.visibility = View.VISIBLE
                binding.titleText.visibility = View.GONE
            } else {
                binding.subtitleText.setText(institution.getDisplayName())
                val describer = CredentialStatusDescriber(credential)
                binding.detailText.setText(describer.describe(context))

                // For this status the left icon is hidden and the title shows only for an active
                // institution. Every other status shows the left icon and hides the title.
                if (credential.getStatusValue() == "inactive.preselected") {
                    binding.iconLeft.visibility = View.GONE
                    if (institution.isActive) {
                        binding.titleText.visibility = View.VISIBLE
                    } else {
                        binding.titleText.visibility = View.GONE
                    }
                } else {
                    binding.iconLeft.visibility = View.VISIBLE
                    binding.titleText.visibility = View.GONE
                }

                val imageView = binding.icon
                val url = institution.getLogoImageUrl()

                // A null or empty URL clears the icon to transparent. Otherwise Coil loads the
                // logo into the view asynchronously.
                if (TextUtils.isEmpty(url)) {
                    imageView.setImageResource(android.R.color.transparent)
                } else {
                    SingletonImageLoader.get(imageView.context)
                        .enqueue(ImageRequest.Builder(imageView.context).data(url).target(imageView).build())
                }
            }

            val credentialAccounts: List<AccountEntity>? = credential.getVisibleCredentials()
            // A recycled card still holds the previous credential's account rows, so they are
            // removed before rows are added.
            binding.container.removeAllViews()

            // Null and empty lists both hide the divider and the container.
            if (credentialAccounts == null || credentialAccounts.isEmpty()) {
                binding.divider.visibility = View.GONE
                binding.container.visibility = View.GONE
            } else {
                binding.divider.visibility = View.VISIBLE
                binding.container.visibility = View.VISIBLE

                for (account in credentialAccounts) {
                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // The row is inflated without a parent, so its root's layout parameters are
                    // dropped and the container's defaults apply.
                    val credentialView = inflater.inflate(VaultLayoutIds.credentialAccountRow, null)
                    val accountTextView = credentialView.findViewById<TextView>(VaultViewIds.accountName)
                    val balanceTextView = credentialView.findViewById<TextView>(VaultViewIds.accountBalance)
                    accountTextView.setText(account.getDisplayName())

                    TextBinder.setCurrencyText(balanceTextView!!, account.currentBalance, account.currency)

                    binding.container.addView(credentialView)
                }
            }
        }

        return view
    }
}
