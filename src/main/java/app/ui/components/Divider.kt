/*
 * Renders a divider through the raw Composer API: divider packs each argument's state into the
 * mask i, and dividerContent reads that mask, fills in defaults for arguments flagged in defaults,
 * passes modifier, thickness and color on to E_2.a, and registers a lambda that calls divider
 * again with the final values.
 */
package app.ui.components

import A0.I0_2
import A0.x0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import theme.AppTheme
import x0.D_2
import x0.E_2

fun divider(
    modifier: Modifier?,
    thickness: Float,
    color: Long,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composer2: Composer = composer.k(-868708787)
    val defaultModifier: Int = defaults and 1
    // Modifier slot, mask 14: 6 when the default is used, otherwise 4 or 2 from composer2.X,
    // unless changed already fills that slot.
    var i: Int = if (defaultModifier != 0) {
        changed or 6
    } else if ((changed and 14) == 0) {
        changed or if (composer2.X(modifier)) 4 else 2
    } else {
        changed
    }
    if ((changed and 112) == 0) {
        // Thickness and color use the next slots, masks 112 and 896; a defaulted argument always
        // gets the lower value, 16 or 128.
        i = i or if ((defaults and 2) == 0 && composer2.c(thickness)) 32 else 16
    }
    if ((changed and 896) == 0) {
        i = i or if ((defaults and 4) == 0 && composer2.f(color)) 256 else 128
    }
    dividerContent(i, modifier, thickness, color, composer2, changed, defaults)
}

private fun dividerContent(
    i: Int,
    modifier: Modifier?,
    thickness: Float,
    color: Long,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var modifier: Modifier? = modifier
    var thickness: Float = thickness
    var color: Long = color
    val composer2: Composer = composer
    var i: Int = i
    // 731 keeps the two low bits of each slot plus bit 512; 146 holds only when every slot reads
    // 2, 16 and 128, e.g. i = 146 with bit 512 clear.
    if ((i and 731) == 146 && composer2.l()) {
        composer2.O()
    } else {
        composer2.I()
        if ((changed and 1) == 0 || composer2.R()) {
            // Fill in defaults for the arguments the caller left out
            if ((defaults and 1) != 0) {
                modifier = Modifier.c
            }
            if ((defaults and 2) != 0) {
                thickness = D_2.a.b()
                i = i and 112.inv()
            }
            if ((defaults and 4) != 0) {
                color = AppTheme.colors(composer2, 6).dividerColor()
                i = i and 896.inv()
            }
        } else {
            composer2.O()
            if ((defaults and 2) != 0) {
                i = i and 112.inv()
            }
            if ((defaults and 4) != 0) {
                i = i and 896.inv()
            }
        }
        composer2.z()
        if (androidx.compose.runtime.d_2.H()) {
            androidx.compose.runtime.d_2.Q(
                -868708787,
                i,
                -1,
                "com.example.quaralor.components.AppDivider (AppDivider.kt:15)"
            )
        }
        // i and 1022 drops only bit 0 of the mask.
        E_2.a(
            modifier,
            thickness,
            color,
            composer2,
            i and 1022,
            0
        )
        if (androidx.compose.runtime.d_2.H()) {
            androidx.compose.runtime.d_2.P()
        }
    }
    // Copied into vals so the lambda captures the values chosen after defaults were filled in.
    val modifier2: Modifier? = modifier
    val thickness2: Float = thickness
    val color2: Long = color
    // Lets the runtime restart this function on recomposition
    val scope: I0_2? = composer2.o()
    if (scope != null) {
        scope.a { composer3: Composer, _: Int ->
            divider(modifier2, thickness2, color2, composer3, x0_2.a(changed or 1), defaults)
        }
    }
}
