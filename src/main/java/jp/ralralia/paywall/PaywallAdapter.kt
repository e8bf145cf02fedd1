/*
 * Shows a fixed list of paywall cards in a RecyclerView, chosen once at construction from the
 * subscription level. Every row inflates the same action layout. Binding hands the item to the
 * layout binding and shows the action button only when the item carries a link resource. A click
 * on that button opens the link in a Custom Tab.
 */
package jp.ralralia.paywall

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.RecyclerView
import app.databinding.inflate2
import jp.ralralia.database.model.support.SubscriptionLevel
import app.databinding.paywall.PaywallActionBindingBase
import app.paywall.PaywallLayoutIds

class PaywallAdapter constructor(
    context: Context,
    level: SubscriptionLevel,
) : RecyclerView.Adapter<PaywallAdapter.PaywallViewHolder>() {

    /**
     * Corporate gets nine cards, Expenses gets the same cards without the banner (eight), and Grow
     * gets six; the list never changes afterwards, so getItemCount stays constant.
     */
    private val items: List<PaywallItem> = when (level) {
        // Free builds no items, so its paywall is empty; this also keeps HeaderItem,
        // LevelSummaryItem and LevelFeatureItem from throwing for Free.
        SubscriptionLevel.Free -> emptyList()
        SubscriptionLevel.Corporate -> {
            listOf(
                PaywallItem.CorporateBannerItem(context),
                PaywallItem.CorporateNoticeItem(context, level),
                PaywallItem.ExpensesNoticeItem(context, level),
                PaywallItem.CorporateSupportItem(context, level),
                PaywallItem.CorporateFooterItem(context, level),
                PaywallItem.LevelFeatureItem(context, level),
                PaywallItem.HeaderItem(context, level),
                PaywallItem.LevelSummaryItem(context, level),
                PaywallItem.GrowDetailItem(context, level),
            )
        }
        SubscriptionLevel.Expenses -> {
            listOf(
                PaywallItem.CorporateNoticeItem(context, level),
                PaywallItem.ExpensesNoticeItem(context, level),
                PaywallItem.CorporateSupportItem(context, level),
                PaywallItem.CorporateFooterItem(context, level),
                PaywallItem.LevelFeatureItem(context, level),
                PaywallItem.HeaderItem(context, level),
                PaywallItem.LevelSummaryItem(context, level),
                PaywallItem.GrowDetailItem(context, level),
            )
        }
        SubscriptionLevel.Grow -> {
            listOf(
                PaywallItem.HeaderItem(context, level),
                PaywallItem.LevelSummaryItem(context, level),
                PaywallItem.GrowIntroItem(context),
                PaywallItem.SecurityItem(context),
                PaywallItem.GrowDetailItem(context, level),
                PaywallItem.PrivacyItem(context),
            )
        }
    }

    private fun openLink(@StringRes id: Int, view: View) {
        // 0 is the default linkResId and means the item has no link, so there is no resource to
        // look up.
        if (id == 0) {
            return
        }

        // The string resource holds the URL text, which is parsed and opened in a Custom Tab that
        // shows the page title.
        val url = view.context.getString(id)
        val intent = CustomTabsIntent.Builder().setShowTitle(true).build()
        intent.launchUrl(view.context, Uri.parse(url))
    }

    fun bindItem(holder: PaywallViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.setPaywallItem(item)

        val linkRef = item.linkResId
        val actionButton = binding.actionButton
        // GONE rather than INVISIBLE lets the row give up the button's space for items without a
        // link.
        actionButton.visibility = if (linkRef != 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Set on every bind because holders are recycled; the lambda captures this item's linkRef,
        // so a reused row never opens the previous item's link.
        binding.setClickListener(View.OnClickListener { view ->
            openLink(linkRef, view)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaywallViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // viewType is ignored: every row uses the same layout and differs only through the bound
        // item.
        val binding: PaywallActionBindingBase = inflater.inflate2(PaywallLayoutIds.actionItem, parent)
        return PaywallViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PaywallViewHolder, position: Int) {
        bindItem(holder, position)
    }

    class PaywallViewHolder constructor(val binding: PaywallActionBindingBase) :
        RecyclerView.ViewHolder(binding.root)
}
