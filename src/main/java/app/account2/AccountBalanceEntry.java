/*
 * Persists one account balance as a Realm object and fills it from a network AccountBalance. Each
 * field is read and written by an interface accessor pair, and the public getters and setters go
 * through those accessors rather than the fields. update is the only shown path that copies a
 * network record in: it assigns the id once, substitutes defaults for null numbers, and parses the
 * three date strings with DateConverter.
 */
package app.account2;

import app.util.ext.DateConverter;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.u0_2;

import java.util.Date;

import jp.ralralia.network.client.model.AccountBalance;

public class AccountBalanceEntry extends RealmObject implements u0_2 {
    private long accountId;
    private double amount;
    private double amountInBase;
    private Date createdAt;
    private Date date;
    private long id;
    private Date updatedAt;

    /**
     * Context injection runs only when the instance is a RealmObjectProxy; a plain instance skips
     * it.
     */
    public AccountBalanceEntry() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // -1 marks an entry whose id has not been assigned yet
        b(-1);
    }

    @Override
    public void L(long accountId) {
        this.accountId = accountId;
    }

    @Override
    public long Y() {
        return this.accountId;
    }

    @Override
    public long a() {
        return this.id;
    }

    @Override
    public void b(long id) {
        this.id = id;
    }

    @Override
    public void c(Date date) {
        this.updatedAt = date;
    }

    @Override
    public Date d() {
        return this.updatedAt;
    }

    @Override
    public void e(Date date) {
        this.createdAt = date;
    }

    @Override
    public double e1() {
        return this.amountInBase;
    }

    @Override
    public void e4(double amountInBase) {
        this.amountInBase = amountInBase;
    }

    @Override
    public Date f() {
        return this.createdAt;
    }

    @Override
    public void g(double amount) {
        this.amount = amount;
    }

    @Override
    public Date h() {
        return this.date;
    }

    @Override
    public double i() {
        return this.amount;
    }

    @Override
    public void j(Date date) {
        this.date = date;
    }

    /**
     * Getters call the accessor methods instead of reading fields, so an override of an accessor
     * also changes what these return.
     */
    public long getAccountId() {
        return Y();
    }

    public double getAmount() {
        return i();
    }

    public double getAmountInBase() {
        return e1();
    }

    public Date getCreatedAt() {
        return f();
    }

    public Date getDate() {
        return h();
    }

    public long getId() {
        return a();
    }

    public Date getUpdatedAt() {
        return d();
    }

    /**
     * The id is copied only while it is still -1, so an entry keeps its first id: a fresh entry
     * updated with id 42 and then with id 7 stays at 42. A null id becomes 1, a null amount or
     * amountInBase becomes 0.0, and a null accountId becomes 0.
     */
    public void update(AccountBalance accountBalance) {
        double newAmount;
        double newAmountInBase;
        long newId;
        long newAccountId = 0;
        if (a() == -1) {
            if (accountBalance.getId() != null) {
                newId = accountBalance.getId().longValue();
            } else {
                newId = 1;
            }
            b(newId);
        }
        if (accountBalance.getAmount() != null) {
            newAmount = accountBalance.getAmount().doubleValue();
        } else {
            newAmount = 0.0d;
        }
        g(newAmount);
        if (accountBalance.getAmountInBase() != null) {
            newAmountInBase = accountBalance.getAmountInBase().doubleValue();
        } else {
            newAmountInBase = 0.0d;
        }
        e4(newAmountInBase);
        if (accountBalance.getAccountId() != null) {
            newAccountId = accountBalance.getAccountId().longValue();
        }
        L(newAccountId);
        // date goes through the date-only parser while createdAt and updatedAt use the date-time
        // parser; a null string stores null instead of keeping the previous value.
        j(accountBalance.getDate() != null ? DateConverter.parseDate(accountBalance.getDate()) : null);
        e(accountBalance.getCreatedAt() != null ? DateConverter.parseDateTime(accountBalance.getCreatedAt()) : null);
        c(accountBalance.getUpdatedAt() != null ? DateConverter.parseDateTime(accountBalance.getUpdatedAt()) : null);
    }

    public void setAccountId(long accountId) {
        L(accountId);
    }

    public void setAmount(double amount) {
        g(amount);
    }

    public void setDate(Date date) {
        j(date);
    }
}
