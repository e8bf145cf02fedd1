/*
 * Declares an internal interface that extends BuiltInsPackageFragment and redeclares each of the
 * listed inherited members with an explicit type, adding none of its own, so implementers must
 * supply the annotations, containing declaration, names, member scope, source and the
 * visitor-taking accept method.
 */
package kotlin.reflect.jvm.internal.impl.builtins

import kotlin.j0.r.d.l4.d.b
import kotlin.j0.r.d.l4.d.g_2
import kotlin.j0.r.d.l4.g.m0.s
import kotlin.reflect.jvm.internal.impl.descriptors.o_2
import kotlin.reflect.jvm.internal.impl.descriptors.q_2
import kotlin.reflect.jvm.internal.impl.descriptors.v0
import kotlin.reflect.jvm.internal.impl.descriptors.y1
import kotlin.reflect.jvm.internal.impl.descriptors.z2.j_2

internal interface FunctionInterfacePackageFragment : BuiltInsPackageFragment {

	override val annotations: j_2

	override val containingDeclaration: v0

	override val fqName: b

	override val memberScope: s

	override val name: g_2

	override val original: o_2

	override val source: y1

	override fun <R, D> accept(visitor: q_2<R, D>, data: D): R
}
