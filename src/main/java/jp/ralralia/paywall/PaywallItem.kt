/*
 * Describes each card the paywall can show as a subclass of one sealed type that holds a Context
 * plus string, drawable and color resource ids. Subclasses fix their ids in the constructor call,
 * often picking an icon, description or color from the subscription level. title, description and
 * primaryColor are then resolved through the Context each time they are read. A nonzero linkResId
 * is what makes PaywallAdapter show the action button and open a URL; items left at the default 0
 * have no action.
 */
package jp.ralralia.paywall

import android.content.Context
import jp.ralralia.database.model.support.SubscriptionLevel
import paywallresources.PaywallIconIds
import app.resources3.DrawableResourceIds
import app.resources3.ResourceIds
import app.resources3.StringResourceIds

/**
 * The private constructor limits construction to the nested subclasses; imageResId and linkResId
 * default to 0, and the color ids default to the app defaults unless a subclass passes its own.
 */
sealed class PaywallItem private constructor(
    val context: Context,
    val titleResId: Int,
    open val descriptionResId: Int,
    val iconResId: Int,
    val imageResId: Int = 0,
    open val linkResId: Int = 0,
    val primaryColorId: Int = ResourceIds.defaultPrimaryColor,
    val darkColorId: Int = ResourceIds.defaultDarkColor,
) {

    /**
     * Looked up from the Context on every access rather than cached; FrequencyItem overrides it to
     * format in an argument.
     */
    open val description: String
        get() = context.getString(descriptionResId)

    open val title: String
        get() = context.getString(titleResId)

    /**
     * Resolves primaryColorId to a color value each time it is read.
     */
    val primaryColor: Int
        get() = context.getColor(primaryColorId)

    /**
     * Appears in all three paywall lists; the icon and both colors follow the level.
     */
    class HeaderItem(context: Context, level: SubscriptionLevel) : PaywallItem(
        context,
        titleResId = StringResourceIds.headerTitle,
        descriptionResId = StringResourceIds.headerDescription,
        iconResId = when (level) {
            SubscriptionLevel.Corporate -> PaywallIconIds.headerCorporateIcon
            SubscriptionLevel.Expenses -> PaywallIconIds.headerExpensesIcon
            SubscriptionLevel.Grow -> DrawableResourceIds.growPlanIcon
            // Free has no paywall, so building this card for Free fails at construction with
            // IllegalArgumentException; PaywallAdapter never does this.
            SubscriptionLevel.Free -> throw IllegalArgumentException("Paywall for Free?")
        },
        primaryColorId = level.primaryColorId,
        darkColorId = level.darkColorId,
    )

    /**
     * Only the Corporate list includes this banner; it keeps the default colors.
     */
    class CorporateBannerItem(context: Context) : PaywallItem(
        context,
        titleResId = StringResourceIds.corporateBannerTitle,
        descriptionResId = StringResourceIds.corporateBannerDescription,
        iconResId = PaywallIconIds.corporateBannerIcon,
    )

    /**
     * Corporate gets its own icon; every other level, Free included, falls back to the default
     * icon without error.
     */
    class ExpensesNoticeItem(context: Context, level: SubscriptionLevel) : PaywallItem(
        context,
        titleResId = StringResourceIds.expensesNoticeTitle,
        descriptionResId = StringResourceIds.expensesNoticeDescription,
        iconResId = when (level) {
            SubscriptionLevel.Corporate -> PaywallIconIds.expensesNoticeCorporateIcon
            else -> PaywallIconIds.expensesNoticeDefaultIcon
        },
    )

    /**
     * Same icon rule as ExpensesNoticeItem: the Corporate icon for Corporate, otherwise the
     * default.
     */
    class CorporateNoticeItem(context: Context, level: SubscriptionLevel) : PaywallItem(
        context,
        titleResId = StringResourceIds.corporateNoticeTitle,
        descriptionResId = StringResourceIds.corporateNoticeDescription,
        iconResId = when (level) {
            SubscriptionLevel.Corporate -> PaywallIconIds.corporateNoticeCorporateIcon
            else -> PaywallIconIds.corporateNoticeDefaultIcon
        },
    )

    /**
     * Always uses the Grow colors, because the level is not a parameter.
     */
    class GrowIntroItem(context: Context) : PaywallItem(
        context,
        titleResId = StringResourceIds.growIntroTitle,
        descriptionResId = StringResourceIds.growDescription,
        iconResId = DrawableResourceIds.growIntroIcon,
        primaryColorId = SubscriptionLevel.Grow.primaryColorId,
        darkColorId = SubscriptionLevel.Grow.darkColorId
    )

    /**
     * Shares growDescription with GrowIntroItem and differs in title and icon.
     */
    class GrowNoticeItem(context: Context) : PaywallItem(
        context,
        titleResId = StringResourceIds.growNoticeTitle,
        descriptionResId = StringResourceIds.growDescription,
        iconResId = DrawableResourceIds.growNoticeIcon,
        primaryColorId = SubscriptionLevel.Grow.primaryColorId,
        darkColorId = SubscriptionLevel.Grow.darkColorId
    )

    /**
     * Carries moreInfoUrl as its link, so its row in PaywallAdapter shows the action button; like
     * HeaderItem, it rejects Free.
     */
    class LevelSummaryItem(context: Context, level: SubscriptionLevel) : PaywallItem(
        context,
        titleResId = StringResourceIds.levelSummaryTitle,
        descriptionResId = StringResourceIds.levelSummaryDescription,
        iconResId = when (level) {
            SubscriptionLevel.Corporate -> PaywallIconIds.levelSummaryCorporateIcon
            SubscriptionLevel.Expenses -> PaywallIconIds.levelSummaryExpensesIcon
            SubscriptionLevel.Grow -> DrawableResourceIds.levelSummaryGrowIcon
            SubscriptionLevel.Free -> throw IllegalArgumentException("Paywall for Free?")
        },
        imageResId = StringResourceIds.moreInfoLabel,
        linkResId = StringResourceIds.moreInfoUrl,
        primaryColorId = level.primaryColorId,
        darkColorId = level.darkColorId,
    )

    /**
     * The icon follows the same Corporate-or-default rule; the colors stay at the defaults.
     */
    class CorporateFooterItem(context: Context, level: SubscriptionLevel) : PaywallItem(
        context,
        titleResId = StringResourceIds.corporateFooterTitle,
        descriptionResId = StringResourceIds.corporateFooterDescription,
        iconResId = when (level) {
            SubscriptionLevel.Corporate -> PaywallIconIds.corporateFooterCorporateIcon
            else -> PaywallIconIds.corporateFooterDefaultIcon
        },
    )

    /**
     * Links to moreInfoUrl, so an adapter row for it would show the action button; the colors
     * follow the level.
     */
    class PlanItem(context: Context, level: SubscriptionLevel) : PaywallItem(
        context,
        titleResId = StringResourceIds.planTitle,
        descriptionResId = StringResourceIds.planDescription,
        iconResId = DrawableResourceIds.planIcon,
        imageResId = StringResourceIds.moreInfoLabel,
        linkResId = StringResourceIds.moreInfoUrl,
        primaryColorId = level.primaryColorId,
        darkColorId = level.darkColorId,
    )

    class GrowActionItem(context: Context, level: SubscriptionLevel) : PaywallItem(
        context,
        titleResId = StringResourceIds.growActionTitle,
        descriptionResId = if (level == SubscriptionLevel.Grow) {
            StringResourceIds.growLevelDescription
        } else {
            StringResourceIds.otherLevelDescription
        },
        iconResId = DrawableResourceIds.growActionIcon,
        imageResId = 0,
        primaryColorId = level.primaryColorId,
        darkColorId = level.darkColorId,
    )

    /**
     * Same link and color handling as PlanItem, with its own strings and growPlanIcon.
     */
    class PlanDetailItem(context: Context, level: SubscriptionLevel) : PaywallItem(
        context,
        titleResId = StringResourceIds.planDetailTitle,
        descriptionResId = StringResourceIds.planDetailDescription,
        iconResId = DrawableResourceIds.growPlanIcon,
        imageResId = StringResourceIds.moreInfoLabel,
        linkResId = StringResourceIds.moreInfoUrl,
        primaryColorId = level.primaryColorId,
        darkColorId = level.darkColorId,
    )

    /**
     * Fixed Grow colors and no link, like the other Grow-prefixed items that take no level.
     */
    class GrowSupportItem(context: Context) : PaywallItem(
        context,
        titleResId = StringResourceIds.growSupportTitle,
        descriptionResId = StringResourceIds.growSupportDescription,
        iconResId = DrawableResourceIds.growSupportIcon,
        imageResId = 0,
        primaryColorId = SubscriptionLevel.Grow.primaryColorId,
        darkColorId = SubscriptionLevel.Grow.darkColorId,
    )

    /**
     * Both the description and the icon split on Grow versus any other level; for Corporate this
     * gives otherLevelDescription and detailIcon with the Corporate colors.
     */
    class GrowDetailItem(context: Context, level: SubscriptionLevel) : PaywallItem(
        context,
        titleResId = StringResourceIds.growDetailTitle,
        descriptionResId = if (level == SubscriptionLevel.Grow) {
            StringResourceIds.growLevelDescription
        } else {
            StringResourceIds.otherLevelDescription
        },
        iconResId = when (level) {
            SubscriptionLevel.Grow -> DrawableResourceIds.growDetailIcon
            else -> DrawableResourceIds.detailIcon
        },
        imageResId = 0,
        primaryColorId = level.primaryColorId,
        darkColorId = level.darkColorId,
    )

    /**
     * Shares securityTitle with SecurityItem but uses the Grow description, icon and colors.
     */
    class GrowSecurityItem(context: Context) : PaywallItem(
        context,
        titleResId = StringResourceIds.securityTitle,
        descriptionResId = StringResourceIds.growSecurityDescription,
        iconResId = DrawableResourceIds.growSecurityIcon,
        imageResId = 0,
        primaryColorId = SubscriptionLevel.Grow.primaryColorId,
        darkColorId = SubscriptionLevel.Grow.darkColorId,
    )

    /**
     * Security card used in the Grow list, with default colors and no link.
     */
    class SecurityItem(context: Context) : PaywallItem(
        context,
        titleResId = StringResourceIds.securityTitle,
        descriptionResId = StringResourceIds.securityDescription,
        iconResId = DrawableResourceIds.securityIcon,
        imageResId = 0,
    )

    /**
     * Grow-colored counterpart of PrivacyItem, with its own strings and icon.
     */
    class GrowPrivacyItem(context: Context) : PaywallItem(
        context,
        titleResId = StringResourceIds.growPrivacyTitle,
        descriptionResId = StringResourceIds.growPrivacyDescription,
        iconResId = DrawableResourceIds.growPrivacyIcon,
        imageResId = 0,
        primaryColorId = SubscriptionLevel.Grow.primaryColorId,
        darkColorId = SubscriptionLevel.Grow.darkColorId,
    )

    /**
     * Privacy card that closes the Grow list.
     */
    class PrivacyItem(context: Context) : PaywallItem(
        context,
        titleResId = StringResourceIds.privacyTitle,
        descriptionResId = StringResourceIds.privacyDescription,
        iconResId = DrawableResourceIds.privacyIcon,
        imageResId = 0,
    )

    /**
     * Reuses the corporate notice title and description with its own icon, and passes the default
     * colors explicitly.
     */
    class PromoItem(context: Context) : PaywallItem(
        context,
        titleResId = StringResourceIds.corporateNoticeTitle,
        descriptionResId = StringResourceIds.corporateNoticeDescription,
        iconResId = PaywallIconIds.promoIcon,
        imageResId = 0,
        primaryColorId = ResourceIds.defaultPrimaryColor,
        darkColorId = ResourceIds.defaultDarkColor,
    )

    /**
     * Passes linkResId 0 explicitly, so this card never gets an action button. The icon follows
     * the level, but the colors stay at the defaults, and Free is rejected.
     */
    class LevelFeatureItem(context: Context, level: SubscriptionLevel) : PaywallItem(
        context,
        titleResId = StringResourceIds.levelFeatureTitle,
        descriptionResId = StringResourceIds.levelFeatureDescription,
        iconResId = when (level) {
            SubscriptionLevel.Corporate -> PaywallIconIds.levelFeatureCorporateIcon
            SubscriptionLevel.Expenses -> PaywallIconIds.levelFeatureExpensesIcon
            SubscriptionLevel.Grow -> DrawableResourceIds.levelFeatureGrowIcon
            SubscriptionLevel.Free -> throw IllegalArgumentException("Paywall for Free?")
        },
        imageResId = 0,
        linkResId = 0,
    )

    /**
     * Links to moreInfoUrl and takes the level's colors; unlike the other level-aware items, it
     * does not pick its icon by level.
     */
    class SupportItem(context: Context, level: SubscriptionLevel) : PaywallItem(
        context,
        titleResId = StringResourceIds.supportTitle,
        descriptionResId = StringResourceIds.supportDescription,
        iconResId = DrawableResourceIds.supportIcon,
        imageResId = StringResourceIds.moreInfoLabel,
        linkResId = StringResourceIds.moreInfoUrl,
        primaryColorId = level.primaryColorId,
        darkColorId = level.darkColorId,
    )

    /**
     * The icon follows the Corporate-or-default rule; no link and default colors.
     */
    class CorporateSupportItem(context: Context, level: SubscriptionLevel) : PaywallItem(
        context,
        titleResId = StringResourceIds.corporateSupportTitle,
        descriptionResId = StringResourceIds.corporateSupportDescription,
        iconResId = when (level) {
            SubscriptionLevel.Corporate -> PaywallIconIds.corporateSupportCorporateIcon
            else -> PaywallIconIds.corporateSupportDefaultIcon
        },
    )

    /**
     * The only item whose texts take format arguments; displayName and frequency are kept as
     * private fields for the overrides below.
     */
    class FrequencyItem(
        context: Context,
        private val displayName: String,
        private val frequency: String,
        level: SubscriptionLevel,
    ) : PaywallItem(
        context,
        titleResId = StringResourceIds.frequencyTitle,
        descriptionResId = StringResourceIds.frequencyDescription,
        iconResId = DrawableResourceIds.growPlanIcon,
        imageResId = 0,
        primaryColorId = level.primaryColorId,
        darkColorId = level.darkColorId,
    ) {
        // Formats the title resource with displayName; for a resource "%s plan" and displayName
        // "Monthly", the title reads "Monthly plan".
        override val title: String
            get() = context.getString(titleResId, displayName)

        // Formats the description resource with frequency in the same way, on each read.
        override val description: String
            get() = context.getString(descriptionResId, frequency)
    }
}
