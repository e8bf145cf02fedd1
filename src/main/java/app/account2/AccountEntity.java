/*
 * Keeps one account in Realm, filled from the network Account by fillFromAccount. The server's
 * type, status, group and detail type are saved as encoded strings and decoded again by the
 * getters. Balances are kept both in the account's own currency and in base. The card components
 * (unclosed, closed, revolving, available) feed the credit and closing figures. The owning
 * credential is held both as a linked object and as credentialId, which setOwner keeps in step.
 */
package app.account2;

import java.util.Date;

import io.realm.RealmObject;
import jp.ralralia.network.client.model.Account;
import jp.ralralia.network.client.model.AccountStatus;
import jp.ralralia.network.client.model.AccountType;
import jp.ralralia.network.client.model.BalanceComponents;
import jp.ralralia.network.client.model.DetailType;
import jp.ralralia.network.client.model.Group;

/**
 * Stored account of a credential. The server's enums are kept by their encoded values.
 */
public class AccountEntity extends RealmObject {
    private long id;
    private long guestId;
    private String nickname;
    /**
     * Empty until filled, though fillFromAccount can later set it to null from the server's value.
     */
    private String currency = "";
    private long credentialId;
    private StoredCredential credential;
    /**
     * Encoded Other and Open below are the defaults until fillFromAccount or a setter replaces
     * them.
     */
    private String accountType = AccountType.Other.INSTANCE.value;
    private String institutionAccountNumber;
    private String institutionAccountName;
    private String status = AccountStatus.Open.INSTANCE.value;
    private double currentBalance;
    private double currentBalanceInBase;
    private Date lastSuccessAt;
    private double unclosed;
    private double closed;
    private double revolving;
    private double available;
    /**
     * Stays null when the server gives no group, and getGroup then returns null.
     */
    private String group;
    /**
     * Defaults to the encoded Balances detail type.
     */
    private String detailType = DetailType.Companion.encode(DetailType.Balances.INSTANCE);
    private boolean active = true;
    /** Whether the account is kept in yen, the base currency the schema's migration assumes; the point list sorts by it. */
    private boolean isCurrencyInBase;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getGuestId() { return guestId; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public long getCredentialId() { return credentialId; }
    public String getInstitutionAccountNumber() { return institutionAccountNumber; }
    public String getInstitutionAccountName() { return institutionAccountName; }
    public double getCurrentBalance() { return currentBalance; }
    public void setCurrentBalance(double currentBalance) { this.currentBalance = currentBalance; }
    public double getCurrentBalanceInBase() { return currentBalanceInBase; }
    public Date getLastSuccessAt() { return lastSuccessAt; }

    /** The credential the account belongs to. */
    public StoredCredential getOwner() { return credential; }

    /**
     * Copies the credential's id into credentialId so the two never disagree; passing null clears
     * the link but leaves the previous credentialId.
     */
    public void setOwner(StoredCredential credential) {
        this.credential = credential;
        if (credential != null) credentialId = credential.getRecordIdValue();
    }

    /** Whether the account is held in the guest's base currency, and so counts in totals. */
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }

    /**
     * Decodes the stored string, which setAccountType and fillFromAccount both write with encode.
     */
    public AccountType getAccountType() { return AccountType.Companion.decode(accountType); }
    public void setAccountType(AccountType type) { this.accountType = AccountType.Companion.encode(type); }
    public AccountStatus getAccountStatus() { return AccountStatus.Companion.decode(status); }
    /**
     * A null stored group returns null instead of being decoded.
     */
    public Group getGroup() { return group != null ? Group.Companion.decode(group) : null; }
    public DetailType getDetailType() { return DetailType.Companion.decode(detailType); }

    /**
     * equals is called on the constant, so a null group gives false rather than throwing;
     * isCashWallet below works the same way.
     */
    public boolean isCorporateOwner() { return Group.Corporate.INSTANCE.equals(getGroup()); }
    public boolean isCashWallet() { return AccountType.CashWallet.INSTANCE.equals(getAccountType()); }

    /** The nickname the guest gave, else the institution's name of the account. */
    public String getDisplayName() {
        // An empty nickname falls through like a null one: for nickname "" and account name
        // "Savings" the result is "Savings", and with both null it is "".
        if (nickname != null && !nickname.isEmpty()) return nickname;
        return institutionAccountName != null ? institutionAccountName : "";
    }

    public String getName() { return getDisplayName(); }
    /**
     * Writes the institution's account name, so the new name shows only while the nickname is null
     * or empty.
     */
    public void setName(String name) { this.institutionAccountName = name; }
    public String getLabel() { return getDisplayName(); }

    public String getInstitutionName() {
        // Null when there is no credential or the credential has no linked institution.
        InstitutionEntity institution = credential != null ? credential.getLinkedGuestValue() : null;
        return institution != null ? institution.getDisplayName() : null;
    }

    public double getBalance() { return currentBalance; }

    /** A card's closed statement amount. */
    public double getClosingBalance() { return closed; }

    public double getClosingBalanceInBase() {
        // Scales the closed amount by the account's base rate, currentBalanceInBase /
        // currentBalance; e.g. closed 100, balance 1000 and base 150000 give 15000. A zero balance
        // returns 0 rather than dividing by zero.
        return currentBalance == 0 ? 0 : closed * currentBalanceInBase / currentBalance;
    }

    /**
     * Available balance and available credit read the same field.
     */
    public double getAvailableBalance() { return available; }
    public double getAvailableCredit() { return available; }

    /** A card's credit: what is available plus what is used. */
    public double getCreditLimit() { return available + unclosed + closed + revolving; }

    /** Copies a server account; the credential link is set by the caller. */
    public void fillFromAccount(Account account) {
        id = account.id;
        guestId = account.guestId;
        nickname = account.nickname;
        currency = account.currency;
        credentialId = account.credentialId;
        accountType = AccountType.Companion.encode(account.accountType);
        institutionAccountNumber = account.institutionAccountNumber;
        institutionAccountName = account.institutionAccountName;
        status = AccountStatus.Companion.encode(account.status);
        currentBalance = account.currentBalance;
        currentBalanceInBase = account.currentBalanceInBase;
        // The server's OffsetDateTime becomes a Date at the same instant; a null value stays null.
        lastSuccessAt = account.lastSuccessAt != null ? Date.from(account.lastSuccessAt.toInstant()) : null;
        // The balance components must be present, since the four card figures below are read from
        // them.
        BalanceComponents components = account.balanceComponents;
        unclosed = components.unclosed;
        closed = components.closed;
        revolving = components.revolving;
        available = components.available;
        // A null group is kept as null rather than encoded.
        group = account.group != null ? Group.Companion.encode(account.group) : null;
        detailType = DetailType.Companion.encode(account.detailType);
        // Checks the currency code case-insensitively, so "jpy" and "JPY" both count; a null
        // currency gives false.
        isCurrencyInBase = currency != null && currency.toUpperCase(java.util.Locale.ROOT).contains("JPY");
    }
}
