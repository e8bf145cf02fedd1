package app.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

/**
 * getValue returns the listed string, which differs from the constant name. Most are lower camel
 * case, but ZensaRen and ZensaRenCarousel keep their capital. Code that matches on these strings
 * must use them exactly as written.
 */
public enum Screen {
    AddTransactionToClaim("addTransactionToClaim"),
    Balances("balances"),
    ZensaRen("ZensaRen"),
    ZensaRenCarousel("ZensaRenCarousel"),
    Corporate("corporate"),
    CreateClaim("createClaim"),
    DirectDeepLink("directDeepLink"),
    ExistingClaim("existingClaim"),
    Expenses("expenses"),
    SyreRoExpiration("syreRoExpiration"),
    Graphs("graphs"),
    Notification("notification"),
    Insights("insights"),
    Onboarding("onboarding"),
    PeriodicPaywall("periodicPaywall"),
    ServiceList("serviceList"),
    ServiceSettings("serviceSettings"),
    ServiceSettingsRefresh("serviceSettingsRefresh"),
    ServiceRefreshNotice("serviceRefreshNotice"),
    Settings("settings"),
    Spending("spending"),
    Summary("summary"),
    Personal("personal"),
    Transaction("transaction"),
    TransactionList("transactionList"),
    UnclaimedExpenses("unclaimedExpenses"),
    Work("work");

    /**
     * Entries follow declaration order, not alphabetical order, so Notification sits between
     * Graphs and Insights.
     */
    private static final EnumEntries<Screen> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    Screen(String str) {
        this.value = str;
    }

    @NotNull
    public static EnumEntries<Screen> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
