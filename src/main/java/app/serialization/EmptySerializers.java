package app.serialization;

import kotlinx.serialization.KSerializer;

/**
 * Immutable array of empty serializers.
 */
public abstract class EmptySerializers {

  /** Empty serializer array. */
  public static final KSerializer[] empty = new KSerializer[] {};
}
