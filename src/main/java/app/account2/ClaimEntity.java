/*
 * Keeps a claim in Realm, copied from the network Claim by fillFromClaim, with its transactions
 * held in a RealmList. sumAmountByCurrency totals those transactions by the currency of each one's
 * account.
 */
package app.account2;

import java.time.ZoneId;
import java.util.Date;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import jp.ralralia.network.client.model.Claim;

/**
 * Stored expense claim: a dated, described group of work transactions.
 */
public class ClaimEntity extends RealmObject {
    @PrimaryKey
    private long id;
    private long guestId;
    private Date date;
    private String description = "";
    private Date createdAt;
    private Date updatedAt;
    /**
     * Starts as an empty list, so sumAmountByCurrency returns 0 before any transaction is linked.
     */
    private RealmList<TransactionEntity> transactions = new RealmList<>();

    public long getId() { return id; }
    public long getGuestId() { return guestId; }
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public Date getCreatedAt() { return createdAt; }
    public Date getUpdatedAt() { return updatedAt; }
    public RealmList<TransactionEntity> getTransactions() { return transactions; }
    public void setTransactions(RealmList<TransactionEntity> transactions) { this.transactions = transactions; }

    /** The total of the claim's transactions whose account is in the given currency. */
    public double sumAmountByCurrency(String currency) {
        double sum = 0;
        for (TransactionEntity t : transactions) {
            AccountEntity account = t.getAccount();
            // Transactions without an account are skipped. For example, amounts of 500 JPY, 20 USD
            // and 300 JPY summed for "JPY" give 800. The currency argument must be non-null, since
            // equals is called on it.
            if (account != null && currency.equals(account.getCurrency())) sum += t.getAmount();
        }
        return sum;
    }

    /** Copies a server claim; its transactions are linked by the caller. */
    public void fillFromClaim(Claim claim) {
        id = claim.getId();
        guestId = claim.getGuestId();
        // The claim's calendar date becomes midnight in the device's default time zone, so the
        // stored instant depends on that zone.
        date = Date.from(claim.getDate().atStartOfDay(ZoneId.systemDefault()).toInstant());
        description = claim.getDescription();
        createdAt = CategoryEntity.toDate(claim.getCreatedAt());
        updatedAt = CategoryEntity.toDate(claim.getUpdatedAt());
    }
}
