// Stand-in for SimpleCropView's CropImageView (the library is not served by a registry): a View
// that loads an image from a uri through the ContentResolver, shows it fitted in the view with a
// crop frame, lets the user drag the frame's corners (or the whole frame), crops the image to the
// frame, and saves a bitmap to a uri. The frame starts as the whole image.
package com.isseiaoki.simplecropview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.isseiaoki.simplecropview.callback.LoadCallback
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class CropImageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** FREE: the frame takes any aspect ratio. */
    enum class CropMode { FREE }

    private var image: Bitmap? = null

    /** The crop frame, in the image's pixels. */
    private val frame = RectF()

    /** 0 to 3: the corner being dragged (left-top, right-top, right-bottom, left-bottom); 4: the frame. */
    private var dragging = -1
    private var lastX = 0f
    private var lastY = 0f
    private val density = resources.displayMetrics.density
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * density
    }
    private val shadePaint = Paint().apply { color = Color.argb(140, 0, 0, 0) }

    /** FREE is the only mode, and the frame already takes any shape, so nothing changes. */
    fun setCropMode(mode: CropMode) {
    }

    fun load(sourceUri: Uri): LoadRequest = LoadRequest(sourceUri)

    fun crop(sourceUri: Uri?): CropRequest = CropRequest(sourceUri)

    fun save(bitmap: Bitmap): SaveRequest = SaveRequest(bitmap)

    private fun decode(uri: Uri): Bitmap =
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("Cannot decode an image from $uri")

    inner class LoadRequest(private val sourceUri: Uri) {
        /** Reads the image off the main thread, shows it, then tells the callback. */
        fun execute(callback: LoadCallback) {
            Single.fromCallable { decode(sourceUri) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bitmap ->
                    image = bitmap
                    frame.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    invalidate()
                    callback.onSuccess()
                }, { callback.onError(it) })
        }
    }

    /** With a source uri, that image is cropped at the frame's place; without, the image shown. */
    inner class CropRequest(private val sourceUri: Uri?) {
        fun executeAsSingle(): Single<Bitmap> = Single.fromCallable {
            val shown = image ?: throw IllegalStateException("No image loaded")
            val source = sourceUri?.let { decode(it) } ?: shown
            val scale = source.width.toFloat() / shown.width
            val left = (frame.left * scale).toInt().coerceIn(0, source.width - 1)
            val top = (frame.top * scale).toInt().coerceIn(0, source.height - 1)
            val width = (frame.width() * scale).toInt().coerceIn(1, source.width - left)
            val height = (frame.height() * scale).toInt().coerceIn(1, source.height - top)
            Bitmap.createBitmap(source, left, top, width, height)
        }
    }

    inner class SaveRequest(private val bitmap: Bitmap) {
        private var format = Bitmap.CompressFormat.PNG

        fun compressFormat(format: Bitmap.CompressFormat): SaveRequest = apply { this.format = format }

        /** Writes the bitmap to the uri at full quality and gives the uri back. */
        fun executeAsSingle(saveUri: Uri): Single<Uri> = Single.fromCallable {
            val out = context.contentResolver.openOutputStream(saveUri)
                ?: throw IOException("Cannot write to $saveUri")
            out.use { bitmap.compress(format, 100, it) }
            saveUri
        }
    }

    /** The image's scale in the view and its left and top offset: it is fitted and centred. */
    private fun fit(image: Bitmap): FloatArray {
        val scale = minOf(width.toFloat() / image.width, height.toFloat() / image.height)
        return floatArrayOf(scale, (width - image.width * scale) / 2, (height - image.height * scale) / 2)
    }

    override fun onDraw(canvas: Canvas) {
        val image = image ?: return
        val (scale, dx, dy) = fit(image)
        val shown = RectF(dx, dy, dx + image.width * scale, dy + image.height * scale)
        canvas.drawBitmap(image, null, shown, null)
        val f = RectF(dx + frame.left * scale, dy + frame.top * scale, dx + frame.right * scale, dy + frame.bottom * scale)
        val shade = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(shown, Path.Direction.CW)
            addRect(f, Path.Direction.CW)
        }
        canvas.drawPath(shade, shadePaint)
        canvas.drawRect(f, framePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val image = image ?: return false
        val (scale, dx, dy) = fit(image)
        // The touch in the image's pixels
        val x = (event.x - dx) / scale
        val y = (event.y - dy) / scale
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val reach = 24 * density / scale
                val corners = listOf(
                    frame.left to frame.top, frame.right to frame.top,
                    frame.right to frame.bottom, frame.left to frame.bottom
                )
                dragging = corners.indexOfFirst { (cx, cy) -> Math.abs(cx - x) < reach && Math.abs(cy - y) < reach }
                if (dragging < 0 && frame.contains(x, y)) dragging = 4
                parent?.requestDisallowInterceptTouchEvent(dragging >= 0)
            }
            MotionEvent.ACTION_MOVE -> if (dragging >= 0) {
                moveFrame(image, x - lastX, y - lastY)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = -1
        }
        lastX = x
        lastY = y
        return dragging >= 0
    }

    /** Moves the dragged corner or the whole frame, inside the image and no smaller than 32 dp. */
    private fun moveFrame(image: Bitmap, moveX: Float, moveY: Float) {
        val w = image.width.toFloat()
        val h = image.height.toFloat()
        val min = minOf(32 * density / fit(image)[0], w / 2, h / 2)
        when (dragging) {
            4 -> frame.offset(
                moveX.coerceIn(-frame.left, w - frame.right),
                moveY.coerceIn(-frame.top, h - frame.bottom)
            )
            else -> {
                if (dragging == 0 || dragging == 3) frame.left = (frame.left + moveX).coerceIn(0f, frame.right - min)
                if (dragging == 1 || dragging == 2) frame.right = (frame.right + moveX).coerceIn(frame.left + min, w)
                if (dragging == 0 || dragging == 1) frame.top = (frame.top + moveY).coerceIn(0f, frame.bottom - min)
                if (dragging == 2 || dragging == 3) frame.bottom = (frame.bottom + moveY).coerceIn(frame.top + min, h)
            }
        }
    }
}
