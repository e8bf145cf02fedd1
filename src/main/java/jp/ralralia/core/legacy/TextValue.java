/*
 * Wraps a possibly null string with value equality; equals and hashCode both go through toString,
 * which renders null as "{null}".
 */
package jp.ralralia.core.legacy;

public class TextValue {
  private final String value;

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof TextValue)) {
      return false;
    }
    // As a result, a null value equals a wrapper that holds the literal text {null}.
    return toString().equals(obj.toString());
  }

  @Override
  public int hashCode() {
    return toString().hashCode();
  }

  public TextValue(String value) {
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }

  @Override
  public String toString() {
    if (this.value == null) {
      return "{null}";
    }
    return this.value;
  }
}
