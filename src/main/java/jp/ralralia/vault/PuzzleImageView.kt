/*
 * Shows a sliding-key puzzle from one downloaded image. The image is cut into a puzzle part and a
 * row of key strips using widths from the schema, then scaled to fit this view's width.
 * setCredentialSchema resets state and starts the download, the load callback builds one draggable
 * view per key and sets the scale, and getKeyPositions turns each key's movement back into
 * unscaled image pixels. If the image arrives before the view has a width, it is skipped and a
 * one-time layout listener retries the download.
 */
package jp.ralralia.vault

import coil3.Image
import coil3.ImageLoader
import coil3.asDrawable
import coil3.asImage
import coil3.request.Disposable
import coil3.request.ImageRequest
import coil3.request.bitmapConfig
import coil3.request.crossfade
import coil3.target.Target
import coil3.toBitmap
import coil3.util.Logger
import androidx.appcompat.content.res.AppCompatResources
import kotlin.math.floor
import kotlin.math.roundToInt
import timber.log.Timber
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
    /**
     * Image-to-screen factor set when the bitmap is laid out; getKeyPositions divides by it.
     */
    private var scale = 1.0
    private var credentialSchema: CredentialSchema? = null
    /**
     * Cleared by setCredentialSchema and set by the first usable result, so later results for the
     * same schema are ignored.
     */
    private var bitmapLoaded = false
    private var pendingRequest: Disposable? = null
    private var keyImages: java.util.ArrayList<KeyImage> = ArrayList()
    private val containerView: View

    // Lets a key image be dragged while keeping the enclosing ScrollView from intercepting the gesture.
    private class KeyDragListener : android.view.View.OnTouchListener {
        /**
         * Raw screen coordinates of the previous event; each move shifts the view by the
         * difference from these.
         */
        private var lastX = 0
        private var lastY = 0
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Raw coordinates are used because view-relative coordinates would change as the view
            // itself moves.
            val curX = event.rawX.roundToInt()
            val curY = event.rawY.roundToInt()
            val scrollView = findScrollParent(v)
            // For example, lastX 100 and curX 130 move the view 30 px right; ACTION_DOWN reaches
            // the else branch but still records the start point below.
            if (event.action == MotionEvent.ACTION_MOVE) {
                scrollView.requestDisallowInterceptTouchEvent(true)
                val l = v.left + curX - lastX
                val t = v.top + curY - lastY
                v.layout(l, t, l + v.width, t + v.height)
            } else {
                scrollView.requestDisallowInterceptTouchEvent(false)
            }
            lastX = curX
            lastY = curY
            // Consuming every event keeps the rest of the gesture coming to this listener.
            return true
        }

        /**
         * Walks up the ancestors to the nearest ScrollView and throws IllegalStateException when
         * there is none.
         */
        private fun findScrollParent(v: View): ScrollView {
            var p = v.parent
            while (p != null) {
                if (p is ScrollView) {
                    return p
                }
                p = p.parent
            }
            throw java.lang.IllegalStateException("PuzzleImageView should implement ScrollView!")
        }

    }

    // Forwards image loader messages of exactly the configured level to the app log.
    private class LogAdapter : Logger {
        override var minLevel: Logger.Level = Logger.Level.Error
        override fun log(tag: String, level: Logger.Level, s: String?, e: Throwable?) {
            if (level == minLevel) {
                Timber.tag(tag).log(
                    when (level) {
                        Logger.Level.Debug -> Log.DEBUG
                        Logger.Level.Verbose -> Log.VERBOSE
                        Logger.Level.Info -> Log.INFO
                        Logger.Level.Warn -> Log.WARN
                        Logger.Level.Error -> Log.ERROR
                    }, e, s)
            }
        }
    }

    /**
     * Image target: shows the placeholder, then on success cuts the bitmap into the puzzle view
     * and key views inside layout, updating the state of outer.
     */
    private class ImageLoadCallback(private val view: ImageView, private val outer: PuzzleImageView, private val schema: CredentialSchema, ownerView: PuzzleImageView, hostView: PuzzleImageView, private val keySchema: CredentialSchema, private val puzzleView: ImageView, private val layout: FrameLayout) : Target {
        override fun onError(result: Image?) {
            Timber.e("Failed loading image from %s", schema.url)
            outer.pendingRequest = null
        }

        override fun onStart(placeHolder: Image?) {
            Timber.i("placeholder")
            // A null placeholder clears the image.
            val image = if (placeHolder == null) null else placeHolder.asDrawable(outer.resources)
            view.setImageDrawable(image)
            outer.requestLayout()
        }

        override fun onSuccess(result: Image) {
            Timber.i("result")
            // The scale comes from the view width, so a result that arrives at zero width is
            // dropped and the layout listener may download again.
            if (!outer.bitmapLoaded && outer.width > 0) {
                val target = result.toBitmap(result.width, result.height)
                Timber.i("onBitmapLoaded")
                outer.bitmapLoaded = true

                val keysWidth = keySchema.keyImageWidths
                // bitmapLoaded is already true here, so an empty width list also stops later
                // retries for this schema.
                if (keysWidth.size <= 0) {
                    Timber.wtf(java.lang.IllegalStateException(), "keysWidth doesn't contain number?")
                    return
                }
                var keysTotalWidth = 0
                for (width in keysWidth) {
                    keysTotalWidth += width!!.toInt()
                }
                val targetHeight = target.height
                val puzzleWidth = keySchema.puzzleImageWidth

                // For example, a width of 800 with a puzzle of 260 and keys of 60 and 60 gives 800
                // / 380 ≈ 2.105, stored as 2.1.
                val widthScale = outer.width.toDouble() / (puzzleWidth + keysTotalWidth)
                // Scale rounded down to one decimal place
                outer.scale = floor(widthScale * 10) / 10.0
                // Adding 0.5 before toInt rounds non-negative sizes to the nearest pixel. For
                // example, 300 × 2.5 = 750.
                var puzzleRight = ((puzzleWidth * outer.scale) + 0.5).toInt()
                val puzzleBottom = ((targetHeight * outer.scale) + 0.5).toInt()
                Timber.v(
                    "Scale %s (%s). Puzzle: (%s, %s)",
                    outer.scale, widthScale, puzzleRight, puzzleBottom
                )

                puzzleView.layoutParams.width = puzzleRight
                puzzleView.layoutParams.height = puzzleBottom
                // The puzzle is the leftmost puzzleWidth source pixels at full height.
                puzzleView.setImageBitmap(Bitmap.createBitmap(target, 0, 0, puzzleWidth, targetHeight))

                // nextX is the key's screen x and starts at the puzzle's right edge; keyLeft is
                // the key's x in the source bitmap.
                var nextX = puzzleRight
                var keyLeft = puzzleWidth
                outer.keyImages = ArrayList()
                for (keyWidth in keysWidth) {
                    val keyView = ImageView(outer.context)
                    keyView.scaleType = ImageView.ScaleType.FIT_CENTER
                    // Each key is cut from the source strip that starts at keyLeft.
                    val keyBitmap = Bitmap.createBitmap(target, keyLeft, 0, keyWidth!!.toInt(), targetHeight)
                    keyView.setImageBitmap(keyBitmap)

                    val scaledWidth = ((keyWidth * outer.scale) + 0.5).toInt()
                    val layoutParams = FrameLayout.LayoutParams(scaledWidth, puzzleBottom)
                    layoutParams.topMargin = 0
                    // Keys sit side by side after the puzzle, for example at 546 and then 546 +
                    // 126 = 672 with scale 2.1, and this margin is kept as the key's offset.
                    layoutParams.leftMargin = nextX
                    layout.addView(keyView, layoutParams)
                    // Each key gets its own listener so that lastX and lastY are not shared
                    // between keys.
                    keyView.setOnTouchListener(KeyDragListener())
                    outer.keyImages.add(KeyImage(nextX, keyView))

                    nextX += scaledWidth
                    keyLeft += keyWidth.toInt()
                }
                Timber.v("Puzzle Key: %s", outer.keyImages)
                outer.requestLayout()
                outer.pendingRequest = null
            } else {
                Timber.i("Skip laying out. Laid Out: %s. Width: %s", outer.isLaidOut, outer.width)
                outer.pendingRequest = null
            }
        }
    }

    /**
     * Builds a new ImageLoader on every call, with crossfade, RGB_565 bitmaps and the placeholder,
     * then enqueues a request that targets the puzzle views.
     */
    private fun loadCredentialImage(schema: CredentialSchema) {
        val url = schema.url
        // Without a URL it logs and returns, and nothing is shown or loaded.
        if (url == null) {
            Timber.wtf(java.lang.IllegalStateException(), "Cant display without URL. Schema: %s", schema)
            return
        }
        Timber.i("Loading captcha image from %s", url)

        val request = ImageLoader.Builder(context).crossfade(true).logger(LogAdapter()).bitmapConfig(Bitmap.Config.RGB_565)
            .placeholder(
                AppCompatResources.getDrawable(context, DrawableResourceIds.puzzlePlaceholder)?.let {
                    it.asImage()
                }
            )
            .build()
        val layout = containerView.findViewById<View>(VaultViewIds.puzzleContainer) as FrameLayout
        val puzzleView = containerView.findViewById<View>(VaultViewIds.puzzleImage) as ImageView

        request.enqueue(
            ImageRequest.Builder(context)
                .data(url)
                .target(ImageLoadCallback(puzzleView, this, schema, this, this, schema, puzzleView, layout))
                .build()
        )
    }

    /**
     * Returns null when the scale is not positive or no keys exist; otherwise returns one point
     * per key in the order the keys were created.
     */
    fun getKeyPositions(): List<PointF>? {
        if (scale <= 0) {
            Timber.wtf(java.lang.IllegalStateException(), "Invalid scale: %f", scale)
            return null
        }
        if (keyImages.isEmpty()) {
            Timber.wtf(java.lang.IllegalStateException(), "getKeyPositions() is called when keyImages has no items.")
            return null
        }
        val positions = ArrayList<PointF>()
        for (k in keyImages) {
            positions.add(computePosition(k, scale))
        }
        Timber.v("Answers: %s", positions)
        return positions
    }

    /**
     * Old key views are removed from their parent before the list is replaced, so a new schema
     * does not add keys on top of the previous ones.
     */
    fun setCredentialSchema(schema: CredentialSchema) {
        credentialSchema = schema;
        bitmapLoaded = false
        for (k in keyImages) {
            (k.view.parent as? FrameLayout)?.removeView(k.view)
        }
        keyImages = ArrayList()
        loadCredentialImage(schema);
    }

    /**
     * offset is the key's starting leftMargin in view pixels.
     */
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
            // For example, left 700, offset 672, top 42 and scale 2.1 give (13.33, 20), rounded to
            // (13, 20).
            val x = (keyImage.view.left - keyImage.offset) / scale
            val y = keyImage.view.top / scale
            return PointF(x.roundToInt().toFloat(), y.roundToInt().toFloat())
        }
    }

    init {
        setWillNotDraw(false)
        // The layout is inflated directly into this FrameLayout, and the puzzle views are looked
        // up inside it later.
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
                // The listener removes itself on its first call, so layout changes can start at
                // most one extra download.
                v.removeOnLayoutChangeListener(this)
                if (credentialSchema != null && !bitmapLoaded && width > 0) {
                    Timber.i("Downloading image again as layout changed.")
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
