package jp.ralralia.vault

import D4.s_2
import S4.g_2
import S4.j_2
import U4.d_2
import X4.q_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import app.resources3.DrawableResourceIds
import java.util.Locale

class PuzzleImageView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(ctx, attrs, defStyleAttr) {
    private var scale = 1.0
    private var credentialSchema: CredentialSchema? = null
    private var bitmapLoaded = false
    private var pendingRequest: d_2? = null
    private var keyImages: java.util.ArrayList<KeyImage> = ArrayList()
    private val containerView: View

    // Lets a key image be dragged while keeping the enclosing ScrollView from intercepting the gesture.
    private class KeyDragListener : android.view.View.OnTouchListener {
        private var lastX = 0
        private var lastY = 0
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val curX = Ke.a_2.d(event.rawX)
            val curY = Ke.a_2.d(event.rawY)
            val scrollView = findScrollParent(v)
            if (event.action == MotionEvent.ACTION_MOVE) {
                // Stops the ScrollView stealing the drag. Any non-move event, including the first
                // down, releases it again.
                scrollView.requestDisallowInterceptTouchEvent(true)
                val l = v.left + curX - lastX
                val t = v.top + curY - lastY
                // Moves the view without touching its layout params, so a later layout pass puts
                // it back at its leftMargin.
                v.layout(l, t, l + v.width, t + v.height)
            } else {
                scrollView.requestDisallowInterceptTouchEvent(false)
            }
            // Also updated on ACTION_DOWN, so the first move measures from the touch-down point.
            lastX = curX
            lastY = curY
            return true
        }

        private fun findScrollParent(v: View): ScrollView {
            var p = v.parent
            while (p != null) {
                if (p is ScrollView) {
                    return p
                }
                p = p.parent
            }
            // Runs on every touch event, so a key without a ScrollView ancestor throws on first
            // touch.
            throw java.lang.IllegalStateException("PuzzleImageView should implement ScrollView!")
        }

    }

    // Forwards image loader messages of exactly the configured level to the app log.
    private class LogAdapter : q_2 {
        private var logLevel: q_2.a_2 = q_2.a_2.Error
        override fun a(tag: String, level: q_2.a_2, s: String?, e: Throwable?) {
            if (level == b()) {
                Zf.a_2.a.z(tag).o(
                    when (level) {
                        q_2.a_2.Debug -> Log.DEBUG
                        q_2.a_2.Verbose -> Log.VERBOSE
                        q_2.a_2.Info -> Log.INFO
                        q_2.a_2.Warn -> Log.WARN
                        q_2.a_2.Error -> Log.ERROR
                    }, s, e)
            }
        }

        override fun b(): q_2.a_2 {
            return logLevel
        }
    }

    private class ImageLoadCallback(private val view: ImageView, private val outer: PuzzleImageView, private val schema: CredentialSchema, ownerView: PuzzleImageView, hostView: PuzzleImageView, private val keySchema: CredentialSchema, private val puzzleView: ImageView, private val layout: FrameLayout) : U4.c_2 {
        override fun e(result: D4.n_2?) {
            Zf.a_2.a.c("Failed loading image from %s", schema.url)
            outer.pendingRequest = null
        }

        override fun f(placeHolder: D4.n_2?) {
            Zf.a_2.a.j("placeholder")
            // A null placeholder clears the current image.
            val image = if (placeHolder == null) null else D4.v_2.a(placeHolder, outer.resources)
            view.setImageDrawable(image)
            outer.requestLayout()
        }

        override fun g(result: D4.n_2) {
            Zf.a_2.a.j("result")
            // Only the first result with a measured width is laid out. A zero width is skipped and
            // retried from the layout listener.
            if (!outer.bitmapLoaded && outer.width > 0) {
                val target = D4.v_2.e(result, result.width, result.height)
                Zf.a_2.a.j("onBitmapLoaded")
                outer.bitmapLoaded = true

                val keysWidth = keySchema.keyImagesWidth
                if (keysWidth.size <= 0) {
                    Zf.a_2.a.x(java.lang.IllegalStateException(), "keysWidth doesn't contain number?")
                    return
                }
                var keysTotalWidth = 0
                for (width in keysWidth) {
                    // Throws NullPointerException if any listed width is null.
                    keysTotalWidth += width!!.toInt()
                }
                val targetHeight = target.height
                val puzzleWidth = keySchema.puzzleImageWidth

                // Scale fits the puzzle and all keys side by side into the view's width. For
                // example, 1080 / (300 + 60 + 60) ≈ 2.571 before rounding.
                val widthScale = outer.width.toDouble() / (puzzleWidth + keysTotalWidth)
                // Scale rounded to one decimal place
                outer.scale = Ke.a_2.c(widthScale * 10) / 10.0
                // Adding 0.5 before toInt rounds non-negative sizes to the nearest pixel. For
                // example, 300 × 2.6 = 780.
                var puzzleRight = ((puzzleWidth * outer.scale) + 0.5).toInt()
                val puzzleBottom = ((targetHeight * outer.scale) + 0.5).toInt()
                Zf.a_2.a.q(
                    "Scale %s (%s). Puzzle: (%s, %s)",
                    outer.scale, widthScale, puzzleRight, puzzleBottom
                )

                puzzleView.layoutParams.width = puzzleRight
                puzzleView.layoutParams.height = puzzleBottom
                puzzleView.setImageBitmap(Bitmap.createBitmap(target, 0, 0, puzzleWidth, targetHeight))

                // nextX counts scaled view pixels and keyLeft counts source pixels. Keys sit in
                // the source bitmap right after the puzzle.
                var nextX = puzzleRight
                var keyLeft = puzzleWidth
                outer.keyImages = ArrayList()
                for (keyWidth in keysWidth) {
                    val keyView = ImageView(outer.context)
                    keyView.scaleType = ImageView.ScaleType.FIT_CENTER
                    // createBitmap throws IllegalArgumentException if the widths add up to more
                    // than the source bitmap width.
                    val keyBitmap = Bitmap.createBitmap(target, keyLeft, 0, keyWidth!!.toInt(), targetHeight)
                    keyView.setImageBitmap(keyBitmap)

                    val scaledWidth = ((keyWidth * outer.scale) + 0.5).toInt()
                    val layoutParams = FrameLayout.LayoutParams(scaledWidth, puzzleBottom)
                    layoutParams.topMargin = 0
                    layoutParams.leftMargin = nextX
                    layout.addView(keyView, layoutParams)
                    keyView.setOnTouchListener(KeyDragListener())
                    // The initial offset is kept so computePosition can report how far the key
                    // moved.
                    outer.keyImages.add(KeyImage(nextX, keyView))

                    nextX += scaledWidth
                    keyLeft += keyWidth.toInt()
                }
                Zf.a_2.a.q("Puzzle Key: %s", outer.keyImages)
                outer.requestLayout()
                outer.pendingRequest = null
            } else {
                Zf.a_2.a.j("Skip laying out. Laid Out: %s. Width: %s", outer.isLaidOut, outer.width)
                outer.pendingRequest = null
            }
        }
    }

    private fun loadCredentialImage(schema: CredentialSchema) {
        val url = schema.url
        if (url == null) {
            Zf.a_2.a.x(java.lang.IllegalStateException(), "Cant display without URL. Schema: %s", schema)
            return
        }
        Zf.a_2.a.j("Loading captcha image from %s", url)

        val builder = s_2.a_2(context)
        val configuredBuilder = S4.h_2.a(builder, true)
        // RGB_565 uses 2 bytes per pixel and has no alpha channel.
        val request = j_2.b(configuredBuilder.h(LogAdapter()), Bitmap.Config.RGB_565)
            .i(
                h.a_2.b(context, DrawableResourceIds.puzzlePlaceholder)?.let {
                    D4.v_2.c(
                        it
                    )
                }
            )
            .d()
        val layout = containerView.findViewById<View>(VaultViewIds.puzzleContainer) as FrameLayout
        val puzzleView = containerView.findViewById<View>(VaultViewIds.puzzleImage) as ImageView

        request.e(
            g_2.a_2(context)
                .d(url)
                .r(ImageLoadCallback(puzzleView, this, schema, this, this, schema, puzzleView, layout))
                .b()
        )
    }

    fun getKeyPositions(): List<PointF>? {
        // computePosition divides by scale, so a zero or negative scale would give infinite or
        // inverted positions.
        if (scale <= 0) {
            Zf.a_2.a.x(java.lang.IllegalStateException(), "Invalid scale: %f", scale)
            return null
        }
        if (keyImages.isEmpty()) {
            Zf.a_2.a.x(java.lang.IllegalStateException(), "getKeyPositions() is called when keyImages has no items.")
            return null
        }
        val positions = ArrayList<PointF>()
        for (k in keyImages) {
            positions.add(computePosition(k, scale))
        }
        Zf.a_2.a.q("Answers: %s", positions)
        return positions
    }

    fun setCredentialSchema(schema: CredentialSchema) {
        credentialSchema = schema;
        loadCredentialImage(schema);
    }

    private class KeyImage(val offset: Int, val view: ImageView) {
        override fun toString(): String {
            return String.format(
                Locale.US,
                "[KeyImage X: %s. (%s, %s)]",
                offset,
                view.layoutParams.width,
                view.layoutParams.height
            )
        }
    }

    companion object {
        // Distance a key was moved from its initial offset, in unscaled image pixels.
        private fun computePosition(keyImage: KeyImage, scale: Double): PointF {
            // Converts the drag distance back to source pixels. For example, a key first placed at
            // offset 780 and dragged to left 910 at scale 2.6 gives x = 50. y is the top edge,
            // since keys start at top 0.
            val x = (keyImage.view.left - keyImage.offset) / scale
            val y = keyImage.view.top / scale
            return PointF(Ke.a_2.c(x).toFloat(), Ke.a_2.c(y).toFloat())
        }
    }

    init {
        setWillNotDraw(false)
        containerView = LayoutInflater.from(ctx).inflate(
            VaultLayoutIds.puzzleImageLayout,
            this
        )

        // Retry loading once the view has been laid out with a width.
        containerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed on the first callback, so at most one retry comes from here.
                v.removeOnLayoutChangeListener(this)
                if (credentialSchema != null && !bitmapLoaded && width > 0) {
                    Zf.a_2.a.j("Downloading image again as layout changed.")
                    loadCredentialImage(credentialSchema!!)
                }
            }
        })
        bitmapLoaded = false
        keyImages = ArrayList()
        pendingRequest = null
        credentialSchema = null
        scale = 1.0
    }
}
