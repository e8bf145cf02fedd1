package app.ui.components

import A0.I0_2
import A0.e1_2
import A0.i_2
import A0.s_2
import A0.x0_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import i1.F_2
import k1.g_2
import theme.AppTheme
import x0.w0_2

fun loadingScreen(
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composer2: Composer = composer.k(1409326444)
    val defaultModifier: Int = defaults and 1
    var modifier1: Modifier? = modifier
    // Only modifier takes part: mask 14 is its group, and a defaulted modifier is marked 6 (4 |
    // 2).
    val i: Int = if (defaultModifier != 0) {
        changed or 6
    } else if ((changed and 14) == 0) {
        changed or if (composer2.X(modifier)) 4 else 2
    } else {
        changed
    }
    // Skips only when modifier's group reads 2 and bit 0 is clear; 11 is binary 1011.
    if ((i and 11) == 2 && composer2.l()) {
        composer2.O()
    } else {
        if (defaultModifier != 0) {
            modifier1 = Modifier.c
        }
        if (androidx.compose.runtime.d_2.H()) {
            androidx.compose.runtime.d_2.Q(
                1409326444,
                i,
                -1,
                "com.example.quaralor.components.AppLoadingScreen (AppLoadingScreen.kt:17)"
            )
        }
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
        // K() opens here and y() below closes it; any new early return must keep them paired.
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
        // Written only when updater.h() is true or the stored value differs.
        if (updater.h() || updater.F() != compositeKeyHash) {
            updater.w(compositeKeyHash)
            updater.q(compositeKeyHash, keyHashSetter)
        }
        e1_2.b(updater, modifier2, node.f())
        w0_2.a(
            null,
            AppTheme.colors(composer2, 6).progressColor(),
            0.0f,
            0L,
            0,
            composer2,
            0,
            29
        )
        composer2.y()
        if (androidx.compose.runtime.d_2.H()) {
            androidx.compose.runtime.d_2.P()
        }
    }
    // The restart passes modifier1, Modifier.c if defaulted, with the same defaults bits.
    val modifier3: Modifier? = modifier1
    // Lets the runtime restart this function on recomposition
    val scope: I0_2? = composer2.o()
    if (scope != null) {
        scope.a { composer3: Composer, _: Int ->
            loadingScreen(modifier3, composer3, x0_2.a(changed or 1), defaults)
        }
    }
}
