/*
 * Top-level accessors that either return one fixed serializer object or build a new collection
 * serializer from the serializers passed in. Each zero-argument accessor returns the same object
 * on every call, typed as KSerializer<*>, so callers must cast it to a concrete type. The
 * extension variants never use their receiver and exist only so they can be called on it. The
 * generic builders are inline with reified parameters, so callers must supply concrete types at
 * compile time, although the bodies never read those types.
 */
package app.serializers

import Oe.c_2
import app.serialization.D0_2
import app.serialization.E0_2
import app.serialization.F_2
import app.serialization.G0_2
import app.serialization.J0_2
import app.serialization.L0_2
import app.serialization.N0_2
import app.serialization.O_2
import app.serialization.P0_2
import app.serialization.Q0_2
import app.serialization.U_2
import app.serialization.W_2
import app.serialization.Z_2
import app.serialization.a0_2
import app.serialization.f_2
import app.serialization.h_2
import app.serialization.i0_2
import app.serialization.j0_2
import app.serialization.j_2
import app.serialization.l0_2
import app.serialization.o_2
import app.serialization.y0_2
import app.serialization.y_2
import app.serialization.z_2
import kotlinx.serialization.KSerializer

public fun stringSerializer(): KSerializer<*> = kotlinx.serialization.internal.h_2
public fun booleanSerializer(): KSerializer<*> = kotlinx.serialization.internal.a_2
/**
 * The receiver is unused; the result is always z_2.
 */
public fun kotlin.time.b_2.a_2.DurationSerializer(): KSerializer<*> = z_2
public fun charSerializer(): KSerializer<*> = i0_2
public fun kotlin.jvm.internal.d_2.booleanObjectSerializer(): KSerializer<*> = h_2
public fun kotlin.jvm.internal.e_2.stringArraySerializer(): KSerializer<*> = j_2
public fun kotlin.jvm.internal.r_2.booleanArraySerializer(): KSerializer<*> = O_2
public fun kotlin.jvm.internal.k_2.charObjectSerializer(): KSerializer<*> = y_2
public fun kotlin.jvm.internal.l_2.charArraySerializer(): KSerializer<*> = F_2
public fun byteSerializer(): KSerializer<*> = kotlinx.serialization.internal.b_2
public fun we.F_2.a_2.ubyteSerializer(): KSerializer<*> = P0_2
public fun kotlin.jvm.internal.t_2.shortArraySerializer(): KSerializer<*> = Z_2
public fun we.C_2.a_2.ushortSerializer(): KSerializer<*> = N0_2
public fun kotlin.jvm.internal.O_2.intArraySerializer(): KSerializer<*> = D0_2
public fun we.y_2.a_2.uintSerializer(): KSerializer<*> = J0_2
public fun kotlin.jvm.internal.Q_2.longArraySerializer(): KSerializer<*> = E0_2
public fun we.A_2.a_2.ulongSerializer(): KSerializer<*> = L0_2
public fun intSerializer(): KSerializer<*> = kotlinx.serialization.internal.d_2
public fun longSerializer(): KSerializer<*> = kotlinx.serialization.internal.e_2
public fun ulongArraySerializer(): KSerializer<*> = kotlinx.serialization.internal.j_2
public fun shortSerializer(): KSerializer<*> = kotlinx.serialization.internal.c_2
public fun uintArraySerializer(): KSerializer<*> = kotlinx.serialization.internal.k_2
public fun floatSerializer(): KSerializer<*> = kotlinx.serialization.internal.f_2
public fun ushortArraySerializer(): KSerializer<*> = kotlinx.serialization.internal.l_2
public fun kotlin.jvm.internal.g_2.floatObjectSerializer(): KSerializer<*> = o_2
public fun doubleSerializer(): KSerializer<*> = kotlinx.serialization.internal.g_2
public fun unitSerializer(): KSerializer<*> = kotlinx.serialization.internal.i_2
public fun Unit.unitObjectSerializer(): KSerializer<*> = Q0_2
/**
 * Builds a new y0_2 on each call from kClass and elementSerializer.
 */
public fun contextualSerializer(
	kClass: c_2,
	elementSerializer: KSerializer<Any?>
): KSerializer<Any?> = y0_2(kClass, elementSerializer)
public fun KSerializer<Any>.nullableSerializer(): KSerializer<Any?> {
	// When descriptor.b() is false, the serializer is wrapped in a new j0_2; otherwise the same
	// instance is returned through an unchecked cast.
	return if (!this.descriptor.b()) j0_2(this) else this as KSerializer<Any?>
}
/**
 * Each call wraps elementSerializer in a new f_2.
 */
public inline fun <reified T : Any> ListSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> = f_2(elementSerializer)
/**
 * Pairs the key and value serializers in a new a0_2 for a Map result.
 */
public inline fun <reified K : Any, reified V : Any> MapSerializer(
	keySerializer: KSerializer<K>,
	valueSerializer: KSerializer<V>
): KSerializer<Map<K, V>> = a0_2(keySerializer, valueSerializer)
/**
 * Same pairing as MapSerializer, but the object is a U_2 typed for HashMap.
 */
public inline fun <reified K : Any, reified V : Any> HashMapSerializer(
	keySerializer: KSerializer<K>,
	valueSerializer: KSerializer<V>
): KSerializer<HashMap<K, V>> = U_2(keySerializer, valueSerializer)
/**
 * Same pairing again, as an l0_2 typed for LinkedHashMap.
 */
public inline fun <reified K : Any, reified V : Any> LinkedHashMapSerializer(
	keySerializer: KSerializer<K>,
	valueSerializer: KSerializer<V>
): KSerializer<LinkedHashMap<K, V>> = l0_2(keySerializer, valueSerializer)
/**
 * Wraps elementSerializer in a new W_2 typed for ArrayList, unlike the f_2 that ListSerializer
 * builds.
 */
public inline fun <reified T : Any> ArrayListSerializer(elementSerializer: KSerializer<T>): KSerializer<ArrayList<T>> = W_2(elementSerializer)
/**
 * Passes the three serializers to G0_2 in the order A, B, C, matching Triple's first, second and
 * third.
 */
public inline fun <reified A : Any, reified B : Any, reified C : Any> TripleSerializer(
	aSerializer: KSerializer<A>,
	bSerializer: KSerializer<B>,
	cSerializer: KSerializer<C>
): KSerializer<Triple<A, B, C>> = G0_2(aSerializer, bSerializer, cSerializer)
