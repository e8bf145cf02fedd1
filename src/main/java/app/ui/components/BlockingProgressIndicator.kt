package app.ui.components

import A0.I0_2
import A0.e1_2
import A0.i_2
import A0.s_2
import A0.x0_2
import T0.H_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import i1.F_2
import k1.g_2
import theme.AppTheme
import x0.w0_2

fun blockingProgressIndicator(composer: Composer, changed: Int) {
    val composer2: Composer = composer.k(-1599426133)
    // Only a call with changed equal to 0 may skip the body.
    if (changed == 0 && composer2.l()) {
        composer2.O()
    } else {
        if (androidx.compose.runtime.d_2.H()) {
            androidx.compose.runtime.d_2.Q(
                -1599426133,
                changed,
                -1,
                "com.example.quaralor.components.AppBlockingProgressIndicator (AppBlockingProgressIndicator.kt:15)"
            )
        }
        val modifier2: Modifier = Modifier.c
        // Full-size clickable overlay so touches don't reach what is below
        val modifier: Modifier = t_2.f(
            androidx.compose.foundation.d_2.d(modifier2, false, null, null, BlockingProgressLambda.instance, 6, null),
            0f,
            1,
            null
        )
        val appTheme = AppTheme
        // The background is chained onto the full-size clickable modifier, so both cover the same
        // area.
        val backgroundModifier: Modifier = androidx.compose.foundation.b_2.d(
            modifier,
            H_2.q(appTheme.colors(composer2, 6).overlayColor(), 0.3f, 0f, 0f, 0f, 14, null),
            null,
            2,
            null
        )
        val alignment: M0.c_2.a_2 = M0.c_2.a
        val measurePolicy: F_2 = f_2.h(alignment.o(), false)
        val compositeKeyHash: Int = i_2.a(composer2, 0)
        val localMap: s_2 = composer2.t()
        val modifier3: Modifier = androidx.compose.ui.c_2.e(composer2, backgroundModifier)
        val node: g_2.a_2 = g_2.B
        val nodeFactory = node.a()
        if (composer2.n() == null) {
            i_2.c()
        }
        // composer2.K() here is closed by composer2.y() after the indicator; keep both paired on
        // this path.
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
        // The key hash is written when updater.h() is true or the stored value differs, so an
        // unchanged hash is not set again.
        if (updater.h() || updater.F() != compositeKeyHash) {
            updater.w(compositeKeyHash)
            updater.q(compositeKeyHash, keyHashSetter)
        }
        e1_2.b(updater, modifier3, node.f())
        // The indicator's modifier starts from Modifier.c, not the overlay modifier, so it carries
        // none of the overlay's click handling or background.
        val boxScope = androidx.compose.foundation.layout.h_2.a
        w0_2.a(
            boxScope.h(
                t_2.s(
                    modifier2,
                    E1.h_2.l(64f)
                ),
                alignment.e()
            ),
            appTheme.colors(composer2, 6).progressColor(),
            0.0f,
            appTheme.colors(composer2, 6).progressTrackColor(),
            0,
            composer2,
            0,
            20
        )
        composer2.y()
        if (androidx.compose.runtime.d_2.H()) {
            androidx.compose.runtime.d_2.P()
        }
    }
    // Lets the runtime restart this function on recomposition
    val scope: I0_2? = composer2.o()
    scope?.a { composer3: Composer, _: Int ->
        blockingProgressIndicator(composer3, x0_2.a(changed or 1))
    }
}
