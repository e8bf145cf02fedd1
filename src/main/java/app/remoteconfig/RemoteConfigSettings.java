/*
 * Immutable pair of fetch settings, both in seconds, built through the nested Builder. The builder
 * starts with a 60-second fetch timeout and a minimum interval taken from m_2.j. Its setters
 * reject negative values with IllegalArgumentException but accept zero.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.internal.m_2;

public class RemoteConfigSettings {
  private final long fetchTimeoutInSeconds;
  
  private final long minimumFetchIntervalInSeconds;
  
  /**
   * Copies the values out of the builder, so changing the builder later leaves settings already
   * built unchanged.
   */
  private RemoteConfigSettings(Builder paramBuilder) {
    this.fetchTimeoutInSeconds = paramBuilder.fetchTimeout;
    this.minimumFetchIntervalInSeconds = paramBuilder.minimumFetchInterval;
  }
  
  public long getFetchTimeoutInSeconds() {
    return this.fetchTimeoutInSeconds;
  }
  
  public long getMinimumFetchIntervalInSeconds() {
    return this.minimumFetchIntervalInSeconds;
  }
  
  public static class Builder {
    private long fetchTimeout = 60L;
    
    private long minimumFetchInterval = m_2.j;
    
    public RemoteConfigSettings build() {
      return new RemoteConfigSettings(this);
    }
    
    /**
     * Returns the builder for chaining. A value of -5 throws, quoting -5 in the message, and
     * leaves the old timeout in place.
     */
    public Builder setFetchTimeoutInSeconds(long param1Long) {
      if (param1Long >= 0L) {
        this.fetchTimeout = param1Long;
        return this;
      } 
      throw new IllegalArgumentException(String.format("Fetch connection timeout has to be a non-negative number. %d is an invalid argument", Long.valueOf(param1Long)));
    }
    
    /**
     * Follows the same rule as the timeout setter, building its message by concatenation.
     */
    public Builder setMinimumFetchIntervalInSeconds(long param1Long) {
      if (param1Long >= 0L) {
        this.minimumFetchInterval = param1Long;
        return this;
      } 
      StringBuilder stringBuilder = new StringBuilder(88);
      stringBuilder.append("Minimum interval between fetches has to be a non-negative number. ");
      stringBuilder.append(param1Long);
      stringBuilder.append(" is an invalid argument");
      throw new IllegalArgumentException(stringBuilder.toString());
    }
  }
}
