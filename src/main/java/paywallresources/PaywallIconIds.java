/*
 * Gives each paywall icon slot a public static drawable id taken from three drawables:
 * paywall_icon_corporate, paywall_icon_expenses and paywall_icon_default. The slots come in pairs.
 * The header and level slots pair corporate with expenses, and the footer, notice and support
 * slots pair corporate with default. A caller picks the variant by field. The fields are not
 * final, so any code can reassign a slot, and every later read sees the new id.
 */
package paywallresources;

import jp.ralralia.ralralia.R;

/** The business plans' paywall icons (jp.ralralia.paywall.PaywallItem): each plan's in its colour, the others in the default one. */
public abstract class PaywallIconIds {
    public static int corporateBannerIcon = R.drawable.paywall_icon_corporate;
    public static int corporateFooterCorporateIcon = R.drawable.paywall_icon_corporate;
    public static int corporateFooterDefaultIcon = R.drawable.paywall_icon_default;
    public static int corporateNoticeCorporateIcon = R.drawable.paywall_icon_corporate;
    public static int corporateNoticeDefaultIcon = R.drawable.paywall_icon_default;
    public static int corporateSupportCorporateIcon = R.drawable.paywall_icon_corporate;
    public static int corporateSupportDefaultIcon = R.drawable.paywall_icon_default;
    public static int expensesNoticeCorporateIcon = R.drawable.paywall_icon_corporate;
    public static int expensesNoticeDefaultIcon = R.drawable.paywall_icon_default;
    public static int headerCorporateIcon = R.drawable.paywall_icon_corporate;
    public static int headerExpensesIcon = R.drawable.paywall_icon_expenses;
    public static int levelFeatureCorporateIcon = R.drawable.paywall_icon_corporate;
    public static int levelFeatureExpensesIcon = R.drawable.paywall_icon_expenses;
    public static int levelSummaryCorporateIcon = R.drawable.paywall_icon_corporate;
    public static int levelSummaryExpensesIcon = R.drawable.paywall_icon_expenses;
    /**
     * The promo slot shares the expenses drawable with headerExpensesIcon.
     */
    public static int promoIcon = R.drawable.paywall_icon_expenses;
}
