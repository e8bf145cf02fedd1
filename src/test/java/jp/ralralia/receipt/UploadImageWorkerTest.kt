/*
 * Runs UploadImageWorker once per test against the server replacement, with a guest signed up
 * first, and inspects what the server stored. upload builds the worker through the application's
 * worker factory and passes the photo URIs as a string array under key_uri. It then runs doWork to
 * completion on the calling thread. StubServer is stopped after each test.
 */
package jp.ralralia.receipt

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import java.io.File
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer

// The receipt upload worker as the app's worker factory builds it, for a guest signed in on the server replacement.
@RunWith(RobolectricTestRunner::class)
class UploadImageWorkerTest {
    private val app = ApplicationProvider.getApplicationContext<MTApplication>()

    @After
    fun tearDown() = StubServer.stop()

    /**
     * runBlocking returns doWork's result directly, without scheduling the work through
     * WorkManager.
     */
    private fun upload(vararg uris: Uri): ListenableWorker.Result = runBlocking {
        TestListenableWorkerBuilder<UploadImageWorker>(app)
            .setInputData(workDataOf("key_uri" to uris.map { it.toString() }.toTypedArray()))
            .setWorkerFactory(app.workManagerConfiguration.workerFactory)
            .build()
            .doWork()
    }

    /** A camera photo of the given size, as the camera screen leaves it. */
    private fun photo(name: String, width: Int, height: Int) = File(app.cacheDir, "camera_photos/$name.jpg").apply {
        parentFile!!.mkdirs()
        // The photo is a blank ARGB bitmap compressed to JPEG at quality 90.
        outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    @Test
    fun aCapturedPhotoIsCompressedAndStoredAsAnUnmatchedUpload() {
        SignedInApp.signUp()
        val photo = photo("receipt", 400, 600)

        assertEquals(ListenableWorker.Result.success(), upload(Uri.fromFile(photo)))

        // single() also checks that exactly one upload was stored.
        val stored = StubServer.store.uploads.values.single()
        assertEquals("UNMATCHED", stored.state.name)
        // The bytes stored under the upload's s3Key must be non-empty.
        assertTrue(StubServer.store.files[stored.s3Key]!!.isNotEmpty())
        // The compressed copy is removed once it is sent.
        assertEquals(emptyList<String>(), File(app.cacheDir, "uploading_photos").list().orEmpty().toList())
    }

    @Test
    fun aLargePhotoIsScaledDownToFitSixteenHundredPixels() {
        SignedInApp.signUp()
        val photo = photo("wide", 4000, 2000)

        assertEquals(ListenableWorker.Result.success(), upload(Uri.fromFile(photo)))

        val sent = StubServer.store.files[StubServer.store.uploads.values.single().s3Key]!!
        // inJustDecodeBounds reads only the width and height of the sent bytes, without decoding
        // pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(sent, 0, sent.size, bounds)
        // Decoded at half size (2000x1000), then scaled to 1600 pixels wide.
        assertEquals(listOf(1600, 800), listOf(bounds.outWidth, bounds.outHeight))
    }

    @Test
    fun photosThatCannotBeReadFailTheWorkAndUploadNothing() {
        SignedInApp.signUp()
        // A URI to a file that does not exist makes the work fail, and the empty upload map shows
        // nothing was stored.
        assertEquals(ListenableWorker.Result.failure(), upload(Uri.fromFile(File(app.cacheDir, "missing.jpg"))))
        assertTrue(StubServer.store.uploads.isEmpty())
    }
}
