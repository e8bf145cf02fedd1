/*
 * Copies text style values onto a paint object and collects the values it can't take. applyStyle
 * sets the size and scale X before letter spacing, because the em-based spacing divides by both.
 * It then passes the remaining letter spacing, background and baseline shift to
 * buildResidualStyle. applyPaintFlags sets the subpixel and linear flags and the hinting from an
 * optional flag holder.
 */
package app.text

import A1.a_2
import C1.s_2
import E1.d_2
import E1.v_2
import E1.x_2
import Ie.n_2
import S0.m_2
import T0.H_2
import android.graphics.Paint
import android.graphics.Typeface
import r1.C_2
import w1.h_2
import w1.o_2
import w1.p_2
import z1.g_2

/**
 * Applies the given style to the paint and returns a style holding the parts
 * the paint can't express, or null if there are none.
 */
fun applyStyle(
    paint: g_2,
    style: C_2,
    resolve: n_2<h_2?, p_2, w1.n_2, o_2, Any>,
    density: d_2,
    isFontSizeNonLinearScaleEnabled: Boolean
): C_2? {
    // Under the x_2.b.b() kind, the size comes from density.y0. Under x_2.b.a(), the current size
    // is scaled by v_2.h, so 16 times 1.5 gives 24.
    if (x_2.g(v_2.g(style.k()), x_2.b.b())) {
        paint.setTextSize(density.y0(style.k()))
    } else if (x_2.g(v_2.g(style.k()), x_2.b.a())) {
        paint.setTextSize(paint.getTextSize() * v_2.h(style.k()))
    }

    // Missing parts fall back to p_2.e.d(), w1.n_2.b.b() and o_2.b.a(). The result of resolve is
    // cast to Typeface, so any other type throws ClassCastException.
    if (hasTypefaceParams(style)) {
        paint.setTypeface(
            resolve.invoke(
                style.i(),
                style.n() ?: p_2.e.d(),
                w1.n_2.c(style.l()?.i() ?: w1.n_2.b.b()),
                o_2.e(style.m()?.k() ?: o_2.b.a())
            ) as Typeface
        )
    }

    style.p()?.takeIf { it != y1.e_2.i.a() }?.let {
        a_2.a.b(paint, it)
    }
    style.j()?.takeIf { it != "" }?.let {
        paint.setFontFeatureSettings(it)
    }
    style.u()?.takeIf { it != C1.o_2.c.a() }?.let {
        paint.setTextScaleX(paint.getTextScaleX() * it.b())
        paint.setTextSkewX(paint.getTextSkewX() + it.c())
    }

    paint.f(style.g())
    paint.e(style.f(), m_2.b.a(), style.c())
    paint.h(style.r())
    paint.i(style.s())
    paint.g(style.h())

    // Converted to a fraction of the em: a text size of 20 with scale X 1 and y0 giving 4 sets
    // 0.2. A zero em leaves the spacing unchanged.
    if (x_2.g(v_2.g(style.o()), x_2.b.b()) && v_2.h(style.o()) != 0.0f) {
        val emSize = paint.getTextSize() * paint.getTextScaleX()
        val letterSpacing = density.y0(style.o())
        if (emSize != 0.0f) {
            paint.setLetterSpacing(letterSpacing / emSize)
        }
    } else if (x_2.g(v_2.g(style.o()), x_2.b.a())) {
        paint.setLetterSpacing(v_2.h(style.o()))
    }

    return buildResidualStyle(
        letterSpacing = style.o(),
        isFontSizeNonLinearScaleEnabled = isFontSizeNonLinearScaleEnabled,
        background = style.d(),
        baselineShift = style.e()
    )
}

/**
 * Both 0f and -0f become Float.MIN_VALUE, the smallest positive float.
 */
fun ensureNonZero(value: Float): Float = if (value == 0f) Float.MIN_VALUE else value

/**
 * Builds a style containing only the letter spacing, background and shift that
 * still need to be applied, or null if none of them is set.
 */
private fun buildResidualStyle(
    letterSpacing: Long,
    isFontSizeNonLinearScaleEnabled: Boolean,
    background: Long,
    baselineShift: C1.a_2?
): C_2? {
    // Letter spacing is left over only when the flag is on and it is a non-zero x_2.b.b() value.
    val hasResidualLetterSpacing = isFontSizeNonLinearScaleEnabled &&
        x_2.g(v_2.g(letterSpacing), x_2.b.b()) &&
        v_2.h(letterSpacing) != 0.0f
    val hasResidualBackground = !H_2.s(background, H_2.b.j()) && !H_2.s(background, H_2.b.i())
    val hasResidualShift = baselineShift != null &&
        !C1.a_2.e(baselineShift.h(), C1.a_2.b.a())

    if (!hasResidualLetterSpacing && !hasResidualBackground && !hasResidualShift) {
        return null
    }

    // Parts that are not left over are set to v_2.b.a(), null and H_2.b.j().
    return C_2(
        letterSpacing = if (hasResidualLetterSpacing) letterSpacing else v_2.b.a(),
        baselineShift = if (hasResidualShift) baselineShift else null,
        background = if (hasResidualBackground) background else H_2.b.j(),
    )
}

fun hasTypefaceParams(style: C_2): Boolean =
    style.i() != null || style.l() != null || style.n() != null

fun applyPaintFlags(paint: g_2, additional: s_2?) {
    // Without an s_2, the flags come from s_2.c.a(); c() decides whether the subpixel flag is set
    // or cleared.
    val additionalFlags = additional ?: s_2.c.a()
    paint.setFlags(
        if (additionalFlags.c()) {
            paint.getFlags().or(Paint.SUBPIXEL_TEXT_FLAG)
        } else {
            paint.getFlags().and(Paint.SUBPIXEL_TEXT_FLAG.inv())
        }
    )

    with(s_2.b_2.a) {
        // Only the b() case adds the linear flag. Both b() and c() set hinting to 0, a() sets it
        // to 1, and any other value leaves the hinting as it is.
        when (additionalFlags.b()) {
            b() -> {
                paint.setFlags(paint.getFlags().or(Paint.LINEAR_TEXT_FLAG))
                paint.setHinting(0)
            }
            a() -> {
                paint.getFlags()
                paint.setHinting(1)
            }
            c() -> {
                paint.getFlags()
                paint.setHinting(0)
            }
            else -> {
                paint.getFlags()
            }
        }
    }
}
