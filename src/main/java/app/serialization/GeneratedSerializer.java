package app.serialization;

import kotlinx.serialization.KSerializer;

/**
 * Serializer that exposes the serializers of its children and type parameters.
 */
public interface GeneratedSerializer extends KSerializer {

  /**
   * Returns the serializers for the child types of this serializer.
   *
   * @return an array of child serializers
   */
  KSerializer[] childSerializers();

  /**
   * Returns the serializers for the type parameters.
   *
   * @return an array of type parameter serializers
   */
  KSerializer[] typeParametersSerializers();

  public static abstract class DefaultSerializers {
    /**
     * Ignores its argument and always returns the shared EmptySerializers.empty array, which has
     * zero length.
     */
    public static KSerializer[] emptySerializers(GeneratedSerializer generatedSerializer) {
      return EmptySerializers.empty;
    }
  }
}
