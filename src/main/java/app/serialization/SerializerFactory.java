package app.serialization;

import java.util.List;

import Oe.c_2;

/**
 * Factory for producing serializers.
 */
public interface SerializerFactory {

  /**
   * Creates a serializer for the given type.
   */
  Object createSerializer(c_2 clazz, List typeArgs);
}
