/*
 * Interface for anything that reports an integer version through getVersion.
 */
package app.remoteconfig;

public interface Versioned {
  int getVersion();
}
