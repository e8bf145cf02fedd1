/*
 * Value that holds the set of updated config keys. It rejects null at construction and keeps the
 * caller's set itself, so later changes to that set show through. equals accepts any ButtonTokens
 * whose getUpdatedKeys is equal; hashCode XORs the set's hash with a fixed constant.
 */
package app.remoteconfig;

import java.util.Set;

final class ConfigUpdateValue extends ButtonTokens {
  private final Set updatedKeys;
  
  ConfigUpdateValue(Set<String> paramSet) {
    if (paramSet == null)
      throw new NullPointerException("Null updatedKeys"); 
    this.updatedKeys = paramSet;
  }
  
  @Override
  public Set<String> getUpdatedKeys() {
    return this.updatedKeys;
  }
  
  @Override
  public boolean equals(Object paramObject) {
    if (paramObject == this)
      return true; 
    if (paramObject instanceof ButtonTokens) {
      ButtonTokens buttonTokens = (ButtonTokens)paramObject;
      return this.updatedKeys.equals(buttonTokens.getUpdatedKeys());
    } 
    return false;
  }
  
  @Override
  public int hashCode() {
    return this.updatedKeys.hashCode() ^ 0xF4243;
  }
  
  @Override
  public String toString() {
    String str = String.valueOf(this.updatedKeys);
    // The 30 only presizes the builder; a HashSet holding "a" yields
    // ConfigUpdate{updatedKeys=[a]}.
    StringBuilder stringBuilder = new StringBuilder(str.length() + 30);
    stringBuilder.append("ConfigUpdate{updatedKeys=");
    stringBuilder.append(str);
    stringBuilder.append("}");
    return stringBuilder.toString();
  }
}
