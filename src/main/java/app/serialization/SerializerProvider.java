package app.serialization;

import kotlinx.serialization.KSerializer;

import Oe.c_2;

/**
 * Provides KSerializers.
 */
public interface SerializerProvider {

  /**
   * Returns a KSerializer for the given class reference.
   * @param kClassRef the class reference to be serialized
   * @return a KSerializer instance
   */
  KSerializer provideSerializer(c_2 kClassRef);
}
