package app.ui.components

import A0.I0_2
import A0.e1_2
import A0.i_2
import A0.s_2
import A0.x0_2
import Y.A_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import i1.F_2
import k1.g_2
import n1.e_2
import app.resources3.DrawableResourceIds
import theme.AppTheme
import x0.a1_2

fun emptyRoom(
    modifier: Modifier?,
    messageId: Int,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    // modifier's change bits sit under mask 14, messageId's under mask 112.
    var dirty: Int = changed
    val composer2: Composer = composer.k(1121562511)
    val defaultModifier: Int = defaults and 1
    var modifier1: Modifier? = modifier
    if (defaultModifier != 0) {
        dirty = changed or 6
    } else if ((changed and 14) == 0) {
        dirty = changed or if (composer2.X(modifier)) 4 else 2
    }
    if ((defaults and 2) != 0) {
        // With bit 1 of defaults set, messageId's group is marked 48 (32 | 16), so its own value
        // is not compared.
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or if (composer2.e(messageId)) 32 else 16
    }
    val i4: Int = dirty
    // 18 is 2 + 16, both groups unchanged; 91 also tests bit 0, which must be clear to skip.
    if ((i4 and 91) == 18 && composer2.l()) {
        composer2.O()
    } else {
        if (defaultModifier != 0) {
            modifier1 = Modifier.c
        }
        if (androidx.compose.runtime.d_2.H()) {
            androidx.compose.runtime.d_2.Q(
                1121562511,
                i4,
                -1,
                "com.example.quaralor.components.AppEmptyRoom (AppEmptyRoom.kt:24)"
            )
        }
        // The caller's modifier is the innermost value, with both t_2 calls applied on top of it.
        val modifier: Modifier = t_2.d(
            t_2.h(
                modifier1,
                0f,
                1,
                null
            ),
            0f,
            1,
            null
        )
        val alignment: M0.c_2.b_2 = M0.c_2.a.g()
        val measurePolicy: F_2 = d0.h_2.a(
            d0.c_2.a.b(),
            alignment,
            composer2,
            54
        )
        val compositeKeyHash: Int = i_2.a(composer2, 0)
        val localMap: s_2 = composer2.t()
        val modifier2: Modifier = androidx.compose.ui.c_2.e(composer2, modifier)
        val node: g_2.a_2 = g_2.B
        val nodeFactory = node.a()
        if (composer2.n() == null) {
            i_2.c()
        }
        composer2.K()
        if (composer2.h()) {
            composer2.N(nodeFactory)
        } else {
            composer2.u()
        }
        val updater: Composer = e1_2.a(composer2)
        e1_2.b(updater, measurePolicy, node.e())
        e1_2.b(updater, localMap, node.g())
        val keyHashSetter = node.b()
        if (updater.h() || updater.F() != compositeKeyHash) {
            updater.w(compositeKeyHash)
            updater.q(compositeKeyHash, keyHashSetter)
        }
        e1_2.b(updater, modifier2, node.f())
        A_2.a(
            e_2.c(DrawableResourceIds.emptyRoomImage, composer2, 0),
            null,
            null,
            null,
            null,
            0f,
            null,
            composer2,
            56,
            124
        )
        // i4 shr 3 moves messageId's group from mask 112 to mask 14, the first-argument slot; 48
        // becomes 6.
        val message: String = n1.h_2.a(messageId, composer2, i4 shr 3 and 14)
        val appTheme = AppTheme
        // The text starts from Modifier.c, not the caller's modifier, so only the outer layout
        // gets the caller's settings.
        a1_2.b(
            message,
            q_2.m(
                Modifier.c,
                0f,
                E1.h_2.l(20f),
                0f,
                0f,
                13,
                null
            ),
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            C1.j_2.h(C1.j_2.b.a()),
            0L,
            0,
            false,
            0,
            0,
            null,
            appTheme.typography(composer2, 6).bodyStyle(),
            composer2,
            48,
            0,
            65020
        )
        composer2.y()
        if (androidx.compose.runtime.d_2.H()) {
            androidx.compose.runtime.d_2.P()
        }
    }
    // The restart reuses modifier1, already Modifier.c when defaults had bit 0 set.
    val modifier3: Modifier? = modifier1
    // Lets the runtime restart this function on recomposition
    val scope: I0_2? = composer2.o()
    scope?.a { composer3: Composer, _: Int ->
        emptyRoom(
            modifier3,
            messageId,
            composer3,
            x0_2.a(changed or 1),
            defaults
        )
    }
}
