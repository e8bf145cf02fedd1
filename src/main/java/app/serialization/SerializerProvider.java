package app.serialization;

import kotlinx.serialization.KSerializer;

import kotlin.reflect.KClass;

/**
 * Provides KSerializers.
 */
public interface SerializerProvider {

  /**
   * Returns a KSerializer for the given class reference.
   * @param kClassRef the class reference to be serialized
   * @return a KSerializer instance
   */
  KSerializer provideSerializer(KClass kClassRef);
}
