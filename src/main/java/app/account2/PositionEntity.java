/*
 * Stores one position as a Realm object linked to an AccountEntity, with its numeric amounts held
 * as nullable Doubles so missing values stay null instead of becoming 0. update copies every field
 * except the account from a network Position, and setAssetType writes the account link. The public
 * getters read through the accessor methods, so an override of an accessor also changes what they
 * return.
 */
package app.account2;

import app.util.ext.DateConverter;
import io.realm.RealmObject;
import io.realm.a1_2;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import jp.ralralia.network.client.model.Position;

public class PositionEntity extends RealmObject implements a1_2 {
    /**
     * These Doubles are nullable, unlike the primitive doubles in AccountBalanceEntry, so an
     * absent value can be stored as null.
     */
    private Double acctCurrencyValue;
    /**
     * acctCurrencyValue, account, date and profit have no public getter here; they are read only
     * through V3, q, h and u3.
     */
    private AccountEntity account;
    private Double costBasis;
    private String currency;
    private Date date;
    private long id;
    private String nameClean;
    private String nameRaw;
    private Double profit;
    private Double quantity;
    private String ticker;
    private Double value;

    /**
     * Context injection runs only when the instance is a RealmObjectProxy; a plain instance skips
     * it.
     */
    public PositionEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // -1 marks an entry whose id has not been assigned yet
        b(-1);
    }

    @Override
    public String A3() {
        return this.nameRaw;
    }

    @Override
    public void B(AccountEntity accountEntity) {
        this.account = accountEntity;
    }

    @Override
    public void I0(Double quantity) {
        this.quantity = quantity;
    }

    @Override
    public void J4(String str) {
        this.nameClean = str;
    }

    @Override
    public void K2(String str) {
        this.ticker = str;
    }

    @Override
    public String L0() {
        return this.nameClean;
    }

    @Override
    public Double P1() {
        return this.costBasis;
    }

    @Override
    public String R() {
        return this.currency;
    }

    @Override
    public void T1(Double acctCurrencyValue) {
        this.acctCurrencyValue = acctCurrencyValue;
    }

    @Override
    public Double V3() {
        return this.acctCurrencyValue;
    }

    @Override
    public void Y3(Double costBasis) {
        this.costBasis = costBasis;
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
    public void c0(String str) {
        this.currency = str;
    }

    @Override
    public String d1() {
        return this.ticker;
    }

    @Override
    public Date h() {
        return this.date;
    }

    @Override
    public void j(Date date) {
        this.date = date;
    }

    @Override
    public void l3(Double value) {
        this.value = value;
    }

    public Double getCostBasis() {
        return P1();
    }

    public String getCurrency() {
        return R();
    }

    public long getId() {
        return a();
    }

    public String getNameClean() {
        return L0();
    }

    @Override
    public void p1(String str) {
        this.nameRaw = str;
    }

    public String getNameRaw() {
        return A3();
    }

    @Override
    public AccountEntity q() {
        return this.account;
    }

    public Double getQuantity() {
        return y4();
    }

    @Override
    public Double r1() {
        return this.value;
    }

    public String getTicker() {
        return d1();
    }

    public Double getValue() {
        return r1();
    }

    @Override
    public void t0(Double profit) {
        this.profit = profit;
    }

    /**
     * The id is taken from the position only while it is still -1, so later updates keep the first
     * id. Every other field is overwritten on each call, and the date is parsed as date-only.
     * The account is not touched here; set it with setAssetType.
     */
    public void update(Position position) {
        if (a() == -1) {
            b(position.getId());
        }
        // Unlike AccountBalanceEntry, the date string is passed to DateConverter.parseDate without
        // a null check first.
        j(DateConverter.parseDate(position.getDate()));
        p1(position.getNameRaw());
        J4(position.getNameClean());
        // The Double values pass straight through, so a null from the Position replaces any
        // earlier value with null.
        I0(position.getQuantity());
        l3(position.getValue());
        Y3(position.getCostBasis());
        K2(position.getTicker());
        c0(position.getCurrency());
        T1(position.getAcctCurrencyValue());
        t0(position.getProfit());
    }

    /**
     * Writes only the account link, through B; no other field changes.
     */
    public void setAssetType(AccountEntity accountEntity) {
        B(accountEntity);
    }

    @Override
    public Double u3() {
        return this.profit;
    }

    @Override
    public Double y4() {
        return this.quantity;
    }
}
