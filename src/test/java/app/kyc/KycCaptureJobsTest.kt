package app.kyc

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.core.view.children
import app.allavo.read.MrtdReadFragment
import app.applicant.ApplicantDataFragment
import app.identity2.DocumentInfo
import app.identity2.FormField
import app.identity2.MrtdDocument
import app.status.CheckVerificationCodeFragment
import app.status.SendVerificationFragment
import app.storage.SessionStore
import app.terms.TermsFragment
import app.ui.input.BaseApplicantDataFieldView
import app.ui.status.ApplicantStatusFragment
import app.video.VideoPreviewFragment
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.JsonParser
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import java.io.File
import landedor.com.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import testing.AppHost
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.identity2.IdentitySide
import app.preview.BasePreviewFragment
import org.junit.Assert.assertArrayEquals
import org.robolectric.shadows.ShadowDialog
import preview.PreviewFragment
import ui.document.DocumentSelectorFragment
import android.view.ViewGroup
import androidx.core.view.allViews
import com.ixrevan.sns.camera.photo.presentation.SNSDocumentSelectorActivity

/**
 * KYC-03..12: the verification's capture screens, each opened by the SDK's host after its step's
 * intro (or, for the status, once every document is in), from the profile's Verification.
 */
@RunWith(RobolectricTestRunner::class)
class KycCaptureJobsTest {

    private val server = BackendServer.start()
    private val host = AppHost(server)
    private val email = "ann@mail.example"

    @After
    fun tearDown() {
        server.stop()
    }

    /** Ann (level [level]) signs in, opens the profile and taps Verification: the SDK's host, its session prepared. */
    private fun openFlow(level: Int): SNSAppActivity {
        server.createUser("Ann", email, "Secret123!x", true)
        server.setKycLevel(email, level)
        host.app.getSharedPreferences("sns_sdk", 0).edit().putString("sns_api_url", server.url()).commit()
        host.signIn(email, "Secret123!x")
        host.launch().click("avatar")
        host.click("btn_verification")
        var intent: Intent? = null
        assertTrue(host.settleUntil { intent = intent ?: shadowOf(host.activity).nextStartedActivity; intent != null })
        val sdk = Robolectric.buildActivity(SNSAppActivity::class.java, intent).setup().get()
        assertTrue(host.settleUntil { sdk.applicant != null })
        return sdk
    }

    private fun <T : Fragment> shown(sdk: SNSAppActivity, tag: String): T {
        assertTrue(tag, host.settleUntil { sdk.supportFragmentManager.findFragmentByTag(tag)?.view != null })
        @Suppress("UNCHECKED_CAST")
        return sdk.supportFragmentManager.findFragmentByTag(tag) as T
    }

    /** The step's intro is shown for [step]; its Continue opens the step's screen. */
    private fun continueIntro(sdk: SNSAppActivity, step: String) {
        assertTrue(step, host.settleUntil { intro(sdk) == step })
        sdk.supportFragmentManager.findFragmentByTag("SNSIntroScreenFragment")!!.requireView()
            .findViewById<Button>(R.id.sns_primary_button).performClick()
        host.settle(300)
    }

    private fun intro(sdk: SNSAppActivity) = sdk.supportFragmentManager.findFragmentByTag("SNSIntroScreenFragment")
        ?.takeIf { it.isAdded }?.arguments?.getString("sns_param_step")

    private fun text(fragment: Fragment, id: Int) = fragment.view?.findViewById<TextView>(id)?.text?.toString()

    /** The activity the host started last (the pickers, the video selfie), once it is asked for. */
    private fun started(sdk: SNSAppActivity, activity: String): Intent {
        var intent: Intent? = null
        assertTrue(activity, host.settleUntil {
            intent = intent ?: shadowOf(sdk).nextStartedActivity?.takeIf { it.component?.className?.endsWith(".$activity") == true }
            intent != null
        })
        return intent!!
    }

    /** A photo the user took: a small JPEG in the app's files. */
    private fun photo(): File {
        val file = File(host.app.filesDir, "document.jpg")
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 190, 170)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    @Test
    fun theApplicantDataStepOpensTheFormAndItsDataMovesTheFlowOn() {
        server.sns.setApplicantDataFields(
            JsonParser.parseString("""[{"name":"firstName","required":true},{"name":"lastName","required":true},{"name":"country","required":true}]""").asJsonArray,
            JsonParser.parseString("[]").asJsonArray,
        )
        val language = app.storage.SessionStore(host.app).getAppLanguage()
        for (step in listOf("APPLICANT_DATA", "IDENTITY")) {
            server.sns.putString(language, "sns_step_${step}_title", step)
            server.sns.putString(language, "sns_step_${step}_scan_intro", "Intro of $step")
        }
        val sdk = openFlow(0)
        continueIntro(sdk, "APPLICANT_DATA")
        // KYC-03: the form, with a field for each name the service asks for.
        val form = shown<ApplicantDataFragment>(sdk, "ApplicantDataFragment")
        assertTrue(host.settleUntil { form.contentGroup!!.childCount == 3 })
        // Ann types her names into the form's fields, picks her country and taps its Continue.
        val values = mapOf("firstName" to "Ann", "lastName" to "Lee")
        val fields = form.contentGroup!!.children.map { it as BaseApplicantDataFieldView }.associateBy { (it.tag as FormField.FieldType).name }
        values.forEach { (name, value) -> fields.getValue(name).editText!!.setText(value) }
        // A tap on the country field (AcceptClickListener kind 3) opens the countries; the one picked fills it.
        val country = fields.getValue("country").editText!!
        assertTrue(country.hasOnClickListeners() && !country.isFocused)
        country.performClick()
        val countries = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        countries.performItemClick(null, (0 until countries.count).first { countries.getItemAtPosition(it) == "Germany" }, 0)
        assertEquals("Germany", country.text.toString())
        form.requireView().findViewById<Button>(R.id.sns_primary_button).performClick()
        assertTrue(host.settleUntil { server.sns.applicantOf(email).getAsJsonObject("info")?.get("lastName") != null })
        val info = server.sns.applicantOf(email).getAsJsonObject("info")
        assertEquals("Ann", info.get("firstName").asString)
        assertEquals("Lee", info.get("lastName").asString)
        assertEquals("DEU", info.get("country").asString)
        // The step is done: the host goes on to the identity document's intro.
        assertTrue(host.settleUntil { intro(sdk) == "IDENTITY" })
    }

    @Test
    fun theEmailStepSendsACodeAndTheCodeConfirmsTheAddress() {
        server.sns.setContactSteps(false, true)
        val language = app.storage.SessionStore(host.app).getAppLanguage()
        for (step in listOf("EMAIL_VERIFICATION", "IDENTITY")) {
            server.sns.putString(language, "sns_step_${step}_title", step)
            server.sns.putString(language, "sns_step_${step}_scan_intro", "Intro of $step")
        }
        val sdk = openFlow(0)
        continueIntro(sdk, "EMAIL_VERIFICATION")
        // KYC-05: the address goes to the service, which sends a code; the code screen takes it back.
        val send = shown<SendVerificationFragment>(sdk, "SendVerificationFragment")
        send.requireView().findViewById<EditText>(R.id.sns_email_id).setText("ann.lee@mail.example")
        send.requireView().findViewById<Button>(R.id.sns_continue).performClick()
        val check = shown<CheckVerificationCodeFragment>(sdk, "CheckVerificationCodeFragment")
        val code = server.sns.sentCode(email)!!
        assertEquals(6, code.length)
        // A wrong code is refused: the service's answer shows under the code, the address stays unconfirmed.
        val pin = check.requireView().findViewById<EditText>(R.id.sns_pin_code)
        pin.setText(code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        assertTrue(host.settleUntil { check.otpLayout?.error != null })
        assertTrue(check.otpLayout!!.error.toString(), check.otpLayout!!.error.toString().endsWith("Wrong code"))
        assertTrue(check.isAdded)
        assertNotEquals("ann.lee@mail.example", server.sns.applicantOf(email).get("email")?.asString)
        // The right code confirms the address, and the flow goes on to the identity document's intro.
        pin.setText(code)
        assertTrue(host.settleUntil { intro(sdk) == "IDENTITY" })
        assertEquals("ann.lee@mail.example", server.sns.applicantOf(email).get("email").asString)
    }

    @Test
    fun theIdentityStepOpensTheDocumentSelectorAndItsPhotoIsSent() {
        introOf("IDENTITY")
        server.sns.putString(SessionStore(host.app).getAppLanguage(), "sns_iddoc_type_ID_CARD", "ID card")
        val sdk = openFlow(0)
        continueIntro(sdk, "IDENTITY")
        // KYC-06: the identity set has several document types, so the selector asks which one.
        val selector = shown<DocumentSelectorFragment>(sdk, "DocumentSelectorFragment")
        val asked = started(sdk, "SNSDocumentSelectorActivity")
        assertEquals("IDENTITY", asked.getStringExtra("extra_document_type"))
        // Once the countries are in, a tap on its country row (AcceptClickListener kind 2) opens them;
        // Ann picks Germany, then the ID card among the set's types.
        val documents = Robolectric.buildActivity(SNSDocumentSelectorActivity::class.java, asked).setup().get()
        assertTrue(host.settleUntil { documents.w().countries.value != null })
        documents.A()!!.performClick()
        val countries = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        countries.performItemClick(null, (0 until countries.count).first { countries.getItemAtPosition(it) == "Germany" }, 0)
        assertEquals("Germany", (documents.A() as TextView).text.toString())
        documents.findViewById<ViewGroup>(android.R.id.content).allViews.filterIsInstance<Button>().single { it.text.toString() == "ID card" }.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(documents).resultCode)
        shadowOf(sdk).receiveResult(asked, Activity.RESULT_OK, shadowOf(documents).resultIntent)
        // KYC-07: the chosen document's photo comes back from the picker, is previewed under its title, then sent.
        val photo = pickPhoto(sdk, selector)
        assertEquals("ID card", text(selector, R.id.sns_title))
        acceptFrontOnly(selector)
        assertTrue(host.settleUntil { server.sns.file(email, "IDENTITY") != null })
        assertArrayEquals(photo.readBytes(), server.sns.file(email, "IDENTITY"))
        assertEquals("ID_CARD", server.sns.fileType(email, "IDENTITY"))
        assertEquals("DEU", server.sns.fileCountry(email, "IDENTITY"))
    }

    @Test
    fun theProofOfResidenceStepOpensThePhotoPreview() {
        introOf("PROOF_OF_RESIDENCE")
        val sdk = openFlow(2)
        server.sns.submit(email, "IDENTITY")
        server.sns.submit(email, "SELFIE")
        sdk.l()
        continueIntro(sdk, "PROOF_OF_RESIDENCE")
        // KYC-07: one document type, so the preview asks for its photo at once.
        val preview = shown<PreviewFragment>(sdk, "PreviewFragment")
        val photo = pickPhoto(sdk, preview)
        acceptFrontOnly(preview)
        assertTrue(host.settleUntil { server.sns.file(email, "PROOF_OF_RESIDENCE") != null })
        assertArrayEquals(photo.readBytes(), server.sns.file(email, "PROOF_OF_RESIDENCE"))
        assertEquals("UTILITY_BILL", server.sns.fileType(email, "PROOF_OF_RESIDENCE"))
        // Every document is in: the applicant's status.
        shown<ApplicantStatusFragment>(sdk, "ApplicantStatusFragment")
    }

    /** The service's title and intro of [step], in the app's language, so that its intro is shown. */
    private fun introOf(step: String) {
        val language = SessionStore(host.app).getAppLanguage()
        server.sns.putString(language, "sns_step_${step}_title", "Step $step")
        server.sns.putString(language, "sns_step_${step}_scan_intro", "Take a photo")
    }

    /** The picker is asked for the front side of [preview]'s document; the photo it hands back is previewed. */
    private fun pickPhoto(sdk: SNSAppActivity, preview: BasePreviewFragment<*>): File {
        val picker = started(sdk, "SNSPhotoDocumentPickerActivity")
        assertEquals("FRONT_SIDE", picker.getStringExtra("EXTRA_DOCUMENT_SIDE"))
        val photo = photo()
        shadowOf(sdk).receiveResult(picker, Activity.RESULT_OK,
            Intent().putExtra("DOCUMENT_RESULT", DocumentInfo(photo, photo, null, picker.getStringExtra("EXTRA_DOCUMENT_TYPE"), IdentitySide.Front)))
        assertTrue(host.settleUntil { preview.primaryButton?.visibility == View.VISIBLE && preview.photoView?.drawable is BitmapDrawable })
        assertEquals(64, (preview.photoView!!.drawable as BitmapDrawable).bitmap.width)
        return photo
    }

    /** The preview's Accept, and No to "does it have a back side?": the photo goes up. */
    private fun acceptFrontOnly(preview: BasePreviewFragment<*>) {
        preview.primaryButton!!.performClick()
        host.settle(300)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    }

    @Test
    fun theVideoSelfieStepRecordsAClipThatIsSent() {
        server.sns.setVideoSelfie(true)
        server.sns.putString("en", "sns_step_SELFIE_title", "Selfie")
        server.sns.putString("en", "sns_step_SELFIE_selfie_intro", "Record a short video")
        val sdk = openFlow(1)
        server.sns.submit(email, "IDENTITY")
        sdk.l()
        continueIntro(sdk, "SELFIE")
        // KYC-09: the video selfie records the clip; its result goes up as the selfie.
        val recording = started(sdk, "SNSVideoSelfieActivity")
        assertEquals("SELFIE", recording.getStringExtra("EXTRA_ID_DOC_SET_TYPE"))
        val clip = File(host.app.filesDir, "selfie.mp4")
        clip.writeBytes(byteArrayOf(0, 0, 0, 24) + "ftypmp42".toByteArray() + ByteArray(64))
        synchronized(server.sns) {
            shadowOf(sdk).receiveResult(recording, Activity.RESULT_OK,
                Intent().putExtra("EXTRA_FILE", clip.absolutePath).putExtra("EXTRA_PHRASE", "one two three"))
            // While it goes up, its preview plays the clip through ExoPlayer.
            val preview = shown<VideoPreviewFragment>(sdk, "VideoPreviewFragment")
            val player = preview.requireView().findViewById<PlayerView>(R.id.sns_player).player!!
            assertEquals(clip.absolutePath, player.currentMediaItem!!.playbackProperties!!.uri.toString())
            assertTrue(player.playWhenReady)
        }
        assertTrue(host.settleUntil { server.sns.video(email, "SELFIE") != null })
        assertEquals("ftypmp42", String(server.sns.video(email, "SELFIE")!!, 4, 8))
        // Every document is in: the applicant's status.
        shown<ApplicantStatusFragment>(sdk, "ApplicantStatusFragment")
    }

    @Test
    fun theChipReadTakesTheReadersChipAndItsSkipMovesOn() {
        mapOf("sns_mrtdscan_title" to "Scan the chip", "sns_mrtdscan_reader_error" to "The chip could not be read",
            "sns_mrtdscan_action_retry" to "Try again", "sns_mrtdscan_action_skip" to "Skip")
            .forEach { (key, value) -> server.sns.putString("en", key, value) }
        val sdk = openFlow(0)
        server.sns.submit(email, "IDENTITY")
        // KYC-10: NFC is on and the uploaded passport has a chip: the chip read follows.
        sdk.setState(MrtdDocument(sdk.applicant!!.id, Document(DocumentType("IDENTITY"), "DEU"), "PASSPORT", "DEU", "P<DEU", "image-1"))
        val read = shown<MrtdReadFragment>(sdk, "MrtdReadFragment")
        assertTrue(host.settleUntil { sdk.isoDepCallback != null })
        assertEquals("Scan the chip", text(read, R.id.sns_title))
        // The reader hands a chip that is gone before it answers: the read shows its error, with retry and skip.
        val tag = Tag::class.java.getMethod("createMockTag", ByteArray::class.java, IntArray::class.java, Array<Bundle>::class.java, Long::class.javaPrimitiveType)
            .invoke(null, byteArrayOf(1, 2, 3, 4), intArrayOf(3), arrayOf(Bundle()), 0L) as Tag
        sdk.isoDepCallback!!(IsoDep.get(tag))
        assertTrue(host.settleUntil { text(read, R.id.sns_hint) == "The chip could not be read" })
        assertEquals("Try again", text(read, R.id.sns_primary_button))
        assertEquals("Skip", text(read, R.id.sns_secondary_button))
        read.requireView().findViewById<Button>(R.id.sns_secondary_button).performClick()
        shown<ApplicantStatusFragment>(sdk, "ApplicantStatusFragment")
    }

    @Test
    fun theStatusShowsPendingThenTheReviewAndItsTermsCanBeAccepted() {
        val language = SessionStore(host.app).getAppLanguage()
        server.sns.putString(language, "sns_status_PENDING_title", "Your documents are being checked")
        server.sns.putString(language, "sns_status_APPROVED_title", "You are verified")
        server.sns.setAgreementText("I agree to the processing of my personal data.")
        val first = openFlow(0)
        server.sns.submit(email, "IDENTITY")
        // KYC-12: Ann comes back with every document in: the flow opens on the applicant's status, waiting for the review.
        val controller = Robolectric.buildActivity(SNSAppActivity::class.java, first.intent).setup()
        val status = shown<ApplicantStatusFragment>(controller.get(), "ApplicantStatusFragment")
        assertTrue(host.settleUntil { text(status, R.id.sns_title) == "Your documents are being checked" })
        // KYC-04: she has not accepted the service's terms: they open over the status; Accept sends the agreement.
        var terms: TermsFragment? = null
        assertTrue(host.settleUntil {
            terms = status.childFragmentManager.findFragmentByTag("TermsAndConditionsBottomSheet") as TermsFragment?
            terms?.view != null
        })
        assertEquals("I agree to the processing of my personal data.", text(terms!!, R.id.sns_text))
        assertEquals(null, server.sns.applicantOf(email).get("agreement")?.takeIf { it.isJsonObject })
        terms!!.requireView().findViewById<Button>(R.id.sns_primary_button).performClick()
        assertTrue(host.settleUntil { server.sns.applicantOf(email).get("agreement")?.isJsonObject == true })
        assertEquals("I agree to the processing of my personal data.",
            server.sns.applicantOf(email).getAsJsonObject("agreement").get("content").asString)
        assertTrue(host.settleUntil { status.childFragmentManager.findFragmentByTag("TermsAndConditionsBottomSheet") == null })
        // The service approves her; she leaves the app and comes back: the status shows the answer, without the terms.
        server.sns.review(email, "completed", "GREEN", null, null)
        controller.pause().stop()
        controller.start().resume()
        assertTrue(host.settleUntil { text(status, R.id.sns_status_title) == "You are verified" })
        host.settle()
        assertEquals(null, status.childFragmentManager.findFragmentByTag("TermsAndConditionsBottomSheet"))
    }
}
