/*
 * Holds one static Object that getLock returns to every caller.
 */
package app.serialization;

public abstract class SharedLock {

  /** Shared object instance. */
  private static final Object lock = new Object();

  public static final Object getLock() {
    return lock;
  }
}
