package app.kyc

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.ixrevan.sns.core.common.SNSSession
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceFragment
import java.io.ByteArrayInputStream
import javax.imageio.ImageIO
import landedor.com.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer
import testing.AppHost
import testing.FaceDetectorHost

/** KYC-08: the selfie step's face liveness check, from the profile's Verification through the SDK's host. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [FaceDetectorHost.Detector::class, FaceDetectorHost.YuvJpeg::class])
class SelfieJobsTest {

    private val server = BackendServer.start()
    private val host = AppHost(server)

    @After
    fun tearDown() {
        host.end()
        server.stop()
    }

    /** Ann (level 1: identity document and selfie, the document already sent) opens the verification: the SDK's host. */
    private fun openSelfieStep(): SNSAppActivity {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        server.setKycLevel("ann@mail.example", 1)
        host.app.getSharedPreferences("sns_sdk", 0).edit().putString("sns_api_url", server.url()).commit()
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch().click("avatar")
        host.click("btn_verification")
        val shadow = shadowOf(host.activity)
        var intent: Intent? = null
        assertTrue(host.settleUntil { intent = intent ?: shadow.nextStartedActivity; intent != null })
        val language = intent!!.getParcelableExtra<SNSSession>("sns_extra_session")!!.locale.language
        server.sns.putString(language, "sns_step_SELFIE_selfie_intro", "Look at the camera")
        val sdk = host.start(SNSAppActivity::class.java, intent).get()
        assertTrue(host.settleUntil { sdk.applicant != null })
        server.sns.submit("ann@mail.example", "IDENTITY")
        sdk.l()
        // The selfie step's intro, and its Continue opens the face check.
        assertTrue(host.settleUntil { text(sdk, R.id.sns_subtitle) == "Look at the camera" })
        sdk.findViewById<Button>(R.id.sns_primary_button).performClick()
        assertTrue(host.settleUntil { liveness(sdk) != null })
        assertEquals("Place your face inside the frame", text(sdk, R.id.sns_subtitle))
        return sdk
    }

    private fun liveness(sdk: SNSAppActivity) =
        sdk.supportFragmentManager.findFragmentByTag("SNSLiveness3dFaceFragment")?.takeIf { it.isAdded && it.view != null } as SNSLiveness3dFaceFragment?

    private fun text(sdk: SNSAppActivity, id: Int) = sdk.findViewById<TextView>(id)?.text?.toString()

    private fun progress(sdk: SNSAppActivity) = sdk.findViewById<ProgressBar>(R.id.sns_facescan_progress).progress

    /**
     * A 320x240 camera frame (NV21): a face (skin-coloured oval, two dark eyes) centred at [faceX], or
     * none; [sideways], the frame of a camera turned by 90 degrees (a 240x320 picture, the frame needs
     * rotation 90 to be upright).
     */
    private fun frame(faceX: Int?, sideways: Boolean = false): ByteArray {
        val w = 320
        val h = 240
        val bitmap = if (sideways) Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888) else Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(90, 140, 220))
        if (faceX != null) {
            val top = if (sideways) 80f else 40f
            val paint = Paint().apply { color = Color.rgb(224, 172, 140) }
            canvas.drawOval(faceX - 60f, top, faceX + 60f, top + 180f, paint)
            paint.color = Color.rgb(20, 20, 20)
            canvas.drawCircle(faceX - 25f, top + 70f, 8f, paint)
            canvas.drawCircle(faceX + 25f, top + 70f, 8f, paint)
        }
        val nv21 = ByteArray(w * h * 3 / 2)
        for (y in 0 until h) for (x in 0 until w) {
            val c = if (sideways) bitmap.getPixel(h - 1 - y, x) else bitmap.getPixel(x, y)
            val r = Color.red(c)
            val g = Color.green(c)
            val b = Color.blue(c)
            nv21[y * w + x] = (0.299 * r + 0.587 * g + 0.114 * b).toInt().coerceIn(0, 255).toByte()
            if (y % 2 == 0 && x % 2 == 0) {
                val i = w * h + (y / 2) * w + x
                nv21[i] = (0.5 * r - 0.4187 * g - 0.0813 * b + 128).toInt().coerceIn(0, 255).toByte()
                nv21[i + 1] = (-0.1687 * r - 0.3313 * g + 0.5 * b + 128).toInt().coerceIn(0, 255).toByte()
            }
        }
        return nv21
    }

    /** Hands the frame to the screen as the camera would, then lets more than the check's frame gap pass. */
    private fun show(sdk: SNSAppActivity, frame: ByteArray, rotation: Int = 0) {
        liveness(sdk)!!.onFrame(frame, 320, 240, rotation)
        host.settle(300)
    }

    @Test
    fun aFaceInTheFrameTakesTheSelfieUploadsItAndTheFlowGoesOn() {
        val sdk = openSelfieStep()
        // The front camera's frames come sideways: the check turns them upright.
        val face = frame(120, sideways = true)
        show(sdk, face, 90)
        assertEquals("Look straight at the camera", text(sdk, R.id.sns_subtitle))
        assertEquals(33, progress(sdk))
        show(sdk, face, 90)
        show(sdk, face, 90)
        assertTrue(host.settleUntil { sdk.state == SNSSDKState.Pending })
        // The service holds the selfie (the last frame, upright, as a JPEG image) and the applicant waits for review.
        val selfie = ImageIO.read(ByteArrayInputStream(server.sns.file("ann@mail.example", "SELFIE")))
        assertEquals(240, selfie.width)
        assertEquals(320, selfie.height)
        assertEquals("pending", server.sns.applicantOf("ann@mail.example").getAsJsonObject("review").get("status").asString)
        assertTrue(server.receivedOperations().any { it.endsWith("/info/idDoc") })
        assertTrue(host.settleUntil { liveness(sdk) == null })
    }

    /** No face, or a face not fully inside the frame: the check asks to place the face and counts nothing. */
    @Test
    fun withoutAWholeFaceInTheFrameTheCheckAsksForItAndTakesNothing() {
        val sdk = openSelfieStep()
        show(sdk, frame(160))
        assertEquals("Look straight at the camera", text(sdk, R.id.sns_subtitle))
        for (frame in listOf(frame(null), frame(60), frame(null), frame(60))) {
            show(sdk, frame)
            assertEquals("Place your face inside the frame", text(sdk, R.id.sns_subtitle))
        }
        assertEquals(33, progress(sdk))
        host.settle()
        assertNull(server.sns.file("ann@mail.example", "SELFIE"))
        assertFalse(server.receivedOperations().any { it.endsWith("/info/idDoc") })
        assertEquals(SNSSDKState.Incomplete, sdk.state)
        assertTrue(liveness(sdk) != null)
    }

    /** A selfie the service could not take: the check offers a retry and starts over. */
    @Test
    fun aFailedUploadOffersARetryThatStartsTheCheckOver() {
        val sdk = openSelfieStep()
        val face = frame(160)
        show(sdk, face)
        show(sdk, face)
        server.setReachable(false)
        show(sdk, face)
        val retry = sdk.findViewById<Button>(R.id.sns_primary_button)
        assertTrue(host.settleUntil { retry.visibility == View.VISIBLE })
        assertEquals("Try again", retry.text.toString())
        assertNull(server.sns.file("ann@mail.example", "SELFIE"))
        server.setReachable(true)
        retry.performClick()
        host.settle(300)
        assertEquals(View.GONE, retry.visibility)
        assertEquals(0, progress(sdk))
        assertEquals(SNSSDKState.Incomplete, sdk.state)
        repeat(3) { show(sdk, face) }
        assertTrue(host.settleUntil { sdk.state == SNSSDKState.Pending })
        assertTrue(server.sns.file("ann@mail.example", "SELFIE") != null)
    }

    /** Frames keep coming while the service takes the selfie: after a while the check says it takes longer. */
    @Test
    fun aSlowUploadSaysItTakesLongerThanUsual() {
        val sdk = openSelfieStep()
        val face = frame(160)
        synchronized(server.sns) {
            repeat(3) { show(sdk, face) }
            assertEquals("Processing…", text(sdk, R.id.sns_subtitle))
            show(sdk, face)
            assertTrue(host.settleUntil { text(sdk, R.id.sns_subtitle) == "Processing takes longer than usual…" })
            // The check's reset after that does not drop the selfie on its way.
            host.settle(2500)
            assertEquals(100, progress(sdk))
        }
        assertTrue(host.settleUntil { sdk.state == SNSSDKState.Pending })
        assertTrue(server.sns.file("ann@mail.example", "SELFIE") != null)
    }
}
