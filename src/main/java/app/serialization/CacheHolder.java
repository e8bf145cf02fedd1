/*
 * Wraps one ConcurrentHashMap per instance, made at construction and reached through the static
 * getCache accessor.
 */
package app.serialization;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Internal holder for cache.
 */
final class CacheHolder {

  private final ConcurrentHashMap cache = new ConcurrentHashMap();

  public CacheHolder() {
    super();
  }

  public static final ConcurrentHashMap getCache(CacheHolder holder) {
    return holder.cache;
  }
}
