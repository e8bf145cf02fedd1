/*
 * Sealed contract for serializer lookups: contextual ones by class and type-argument serializers,
 * and nullable results keyed by base class plus a serialized class name or a value.
 */
package jf

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

sealed class b_2 {
    public abstract fun a(aModule: d_2)

    public abstract fun getContextual(kClass: KClass<*>, typeArgumentsSerializers: List<KSerializer<*>> = emptyList()): KSerializer<*>?
    public abstract fun d(baseClass: KClass<*>, serializedClassName: String): df.a_2?
    public abstract fun e(baseClass: KClass<*>, value: Any): df.h_2?
}
