/*
 * Interface for one config value, readable as a boolean, double, long, String or int.
 */
package app.remoteconfig;

public interface ConfigValue {
  boolean asBoolean();
  
  double asDouble();
  
  long asLong();
  
  String asString();
  
  int intValue();
}
