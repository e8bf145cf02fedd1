package app.serialization;

import java.util.List;

import kotlin.reflect.KClass;

/**
 * Factory for producing serializers.
 */
public interface SerializerFactory {

  /**
   * Creates a serializer for the given type.
   */
  Object createSerializer(KClass clazz, List typeArgs);
}
