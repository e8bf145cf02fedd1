package app.serialization;

/** Buffer whose capacity can be ensured. */
public abstract class CapacityBuffer {

  public abstract int getCapacity();

  public abstract void ensureCapacity(int capacity);

  public abstract Object getValue();

  /** Calls {@link #ensureCapacity(int)}, using getCapacity() + 1 when bit 1 of the mask is set. */
  public static void ensureCapacity(CapacityBuffer instance, int requiredCapacity, int defaultsMask, Object superMarker) {
    // Rejects any non-null marker before the buffer is touched.
    if (superMarker != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ensureCapacity");
    }
    // With the lowest mask bit set, capacity 5 asks for 6; otherwise requiredCapacity passes
    // unchanged.
    instance.ensureCapacity((defaultsMask & 1) != 0 ? instance.getCapacity() + 1 : requiredCapacity);
  }
}
