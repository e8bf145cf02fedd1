/*
 * A plain data holder for one holding record that Gson reads from and writes to JSON, with each of
 * its twelve fields tied to a snake_case key. Every field starts as null, so a key that is never
 * set, or is absent from parsed JSON, reads back as null. Callers fill values either through
 * chainable methods that return this or through ordinary void setters, and both write the same
 * fields. equals, hashCode and toString all walk the same twelve fields, so a new field has to be
 * added to all three to stay consistent.
 */
package jp.ralralia.network.client.model;

import com.google.gson.annotations.SerializedName;

import java.time.LocalDate;
import java.util.Objects;

public class Position {
  @SerializedName("id")
  private Long id = null;
  @SerializedName("date")
  private LocalDate date = null;
  @SerializedName("name_raw")
  private String nameRaw = null;
  @SerializedName("name_clean")
  private String nameClean = null;
  @SerializedName("quantity")
  private Double quantity = null;
  @SerializedName("value")
  private Double value = null;
  @SerializedName("cost_basis")
  private Double costBasis = null;
  @SerializedName("ticker")
  private String ticker = null;
  @SerializedName("currency")
  private String currency = null;
  @SerializedName("acct_currency_value")
  private Double acctCurrencyValue = null;
  @SerializedName("profit")
  private Double profit = null;
  @SerializedName("account_id")
  private Long accountId = null;

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null value prints as the literal text null instead of throwing from o.toString().
    if (o == null) {
      return "null";
    }
    // Indents every line after the first so that nested multi-line values line up under the field
    // labels in toString. For example "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Works like setAccountId but returns this, so calls can be chained, as in new
   * Position().id(1L).ticker("X").accountId(2L).
   */
  public Position accountId(Long accountId) {
    this.accountId = accountId;
    return this;
  }

  public Position acctCurrencyValue(Double acctCurrencyValue) {
    this.acctCurrencyValue = acctCurrencyValue;
    return this;
  }

  public Position costBasis(Double costBasis) {
    this.costBasis = costBasis;
    return this;
  }

  public Position currency(String currency) {
    this.currency = currency;
    return this;
  }

  public Position date(LocalDate date) {
    this.date = date;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() rather than using instanceof means an instance of a subclass never
    // equals a plain Position, even when every field matches. This keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Position position = (Position) o;
    // Objects.equals treats two nulls as equal. Double fields compare through Double.equals, so
    // NaN equals NaN, while 0.0 and -0.0 are unequal.
    return Objects.equals(id, position.id)
        && Objects.equals(date, position.date)
        && Objects.equals(nameRaw, position.nameRaw)
        && Objects.equals(nameClean, position.nameClean)
        && Objects.equals(quantity, position.quantity)
        && Objects.equals(value, position.value)
        && Objects.equals(costBasis, position.costBasis)
        && Objects.equals(ticker, position.ticker)
        && Objects.equals(currency, position.currency)
        && Objects.equals(acctCurrencyValue, position.acctCurrencyValue)
        && Objects.equals(profit, position.profit)
        && Objects.equals(accountId, position.accountId);
  }

  public Long getAccountId() {
    return accountId;
  }

  public Double getAcctCurrencyValue() {
    return acctCurrencyValue;
  }

  public Double getCostBasis() {
    return costBasis;
  }

  public String getCurrency() {
    return currency;
  }

  public LocalDate getDate() {
    return date;
  }

  public Long getId() {
    return id;
  }

  public String getNameClean() {
    return nameClean;
  }

  public String getNameRaw() {
    return nameRaw;
  }

  public Double getProfit() {
    return profit;
  }

  public Double getQuantity() {
    return quantity;
  }

  public String getTicker() {
    return ticker;
  }

  public Double getValue() {
    return value;
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal objects get equal hashes. Because
    // every field is mutable, changing one after the object is stored in a HashSet or used as a
    // HashMap key leaves it under a stale hash.
    return Objects.hash(
        id, date, nameRaw, nameClean, quantity, value, costBasis, ticker, currency, acctCurrencyValue, profit, accountId);
  }

  public Position id(Long id) {
    this.id = id;
    return this;
  }

  public Position nameClean(String nameClean) {
    this.nameClean = nameClean;
    return this;
  }

  public Position nameRaw(String nameRaw) {
    this.nameRaw = nameRaw;
    return this;
  }

  public Position profit(Double profit) {
    this.profit = profit;
    return this;
  }

  public Position quantity(Double quantity) {
    this.quantity = quantity;
    return this;
  }

  /**
   * The void setters write the same fields as the chainable methods of the same name, but return
   * nothing.
   */
  public void setAccountId(Long accountId) {
    this.accountId = accountId;
  }

  public void setAcctCurrencyValue(Double acctCurrencyValue) {
    this.acctCurrencyValue = acctCurrencyValue;
  }

  public void setCostBasis(Double costBasis) {
    this.costBasis = costBasis;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public void setDate(LocalDate date) {
    this.date = date;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setNameClean(String nameClean) {
    this.nameClean = nameClean;
  }

  public void setNameRaw(String nameRaw) {
    this.nameRaw = nameRaw;
  }

  public void setProfit(Double profit) {
    this.profit = profit;
  }

  public void setQuantity(Double quantity) {
    this.quantity = quantity;
  }

  public void setTicker(String ticker) {
    this.ticker = ticker;
  }

  public void setValue(Double value) {
    this.value = value;
  }

  public Position ticker(String ticker) {
    this.ticker = ticker;
    return this;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Produces one "    name: value" line per field inside "class Position {" ... "}". An unset
    // quantity, for example, shows as "    quantity: null".
    sb.append("class Position {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    nameRaw: ").append(toIndentedString(nameRaw)).append("\n");
    sb.append("    nameClean: ").append(toIndentedString(nameClean)).append("\n");
    sb.append("    quantity: ").append(toIndentedString(quantity)).append("\n");
    sb.append("    value: ").append(toIndentedString(value)).append("\n");
    sb.append("    costBasis: ").append(toIndentedString(costBasis)).append("\n");
    sb.append("    ticker: ").append(toIndentedString(ticker)).append("\n");
    sb.append("    currency: ").append(toIndentedString(currency)).append("\n");
    sb.append("    acctCurrencyValue: ").append(toIndentedString(acctCurrencyValue)).append("\n");
    sb.append("    profit: ").append(toIndentedString(profit)).append("\n");
    sb.append("    accountId: ").append(toIndentedString(accountId)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  public Position value(Double value) {
    this.value = value;
    return this;
  }

}
