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
            JsonParser.parseString("""[{"name":"firstName","required":true},{"name":"lastName","required":true}]""").asJsonArray,
            JsonParser.parseString("[]").asJsonArray,
        )
        val sdk = openFlow(0)
        continueIntro(sdk, "APPLICANT_DATA")
        // KYC-03: the form, with the step's document set.
        val form = shown<ApplicantDataFragment>(sdk, "ApplicantDataFragment")
        val model = form.viewModel
        assertTrue(host.settleUntil { model.loaded.value == true })
        // Ann types her names into the form's fields and sends them (the form's Continue).
        val values = mapOf("firstName" to "Ann", "lastName" to "Lee")
        assertTrue(host.settleUntil { form.contentGroup!!.childCount == values.size })
        form.contentGroup!!.children.map { it as BaseApplicantDataFieldView }.forEach {
            it.value = values.getValue((it.tag as FormField.FieldType).name)
        }
        form.submitApplicantData()
        assertTrue(host.settleUntil { model.successEvent.value != null })
        assertEquals("Lee", server.sns.applicantOf(email).getAsJsonObject("info").get("lastName").asString)
        // The step is done: the flow goes on to the identity document's intro.
        sdk.l()
        assertTrue(host.settleUntil { intro(sdk) == "IDENTITY" })
    }

    @Test
    fun theEmailStepSendsACodeAndTheCodeConfirmsTheAddress() {
        server.sns.setContactSteps(false, true)
        val sdk = openFlow(0)
        continueIntro(sdk, "EMAIL_VERIFICATION")
        // KYC-05: the address goes to the service, which sends a code; the code screen takes it back.
        val send = shown<SendVerificationFragment>(sdk, "SendVerificationFragment")
        send.requireView().findViewById<EditText>(R.id.sns_email_id).setText("ann.lee@mail.example")
        send.requireView().findViewById<Button>(R.id.sns_continue).performClick()
        val check = shown<CheckVerificationCodeFragment>(sdk, "CheckVerificationCodeFragment")
        val code = server.sns.sentCode(email)
        assertNotNull(code)
        check.requireView().findViewById<EditText>(R.id.sns_pin_code).setText(code)
        assertTrue(host.settleUntil { server.sns.applicantOf(email).get("email").asString == "ann.lee@mail.example" })
        sdk.l()
        assertTrue(host.settleUntil { intro(sdk) == "IDENTITY" })
    }

    @Test
    fun theIdentityStepOpensTheDocumentSelectorAndItsPhotoIsSent() {
        val sdk = openFlow(0)
        continueIntro(sdk, "IDENTITY")
        // KYC-06: the identity set has several document types, so the selector asks which one.
        val selector = shown<Fragment>(sdk, "DocumentSelectorFragment")
        shadowOf(sdk).receiveResult(started(sdk, "SNSDocumentSelectorActivity"), Activity.RESULT_OK,
            Intent().putExtra("result_selected_country", "DEU").putExtra("result_selected_id_doc_type", "PASSPORT"))
        // KYC-07: the photo comes back from the picker and is previewed, then sent.
        shadowOf(sdk).receiveResult(started(sdk, "SNSPhotoDocumentPickerActivity"), Activity.RESULT_OK,
            Intent().putExtra("DOCUMENT_RESULT", DocumentInfo(document = photo(), type = "PASSPORT")))
        host.settle()
        selector.requireView().findViewById<Button>(R.id.sns_warning_secondary_button).performClick()
        assertTrue(host.settleUntil { server.sns.file(email, "IDENTITY") != null })
        assertEquals(0xd8, server.sns.file(email, "IDENTITY")!![1].toInt() and 0xff)
    }

    @Test
    fun theProofOfResidenceStepOpensThePhotoPreview() {
        val sdk = openFlow(2)
        server.sns.submit(email, "IDENTITY")
        server.sns.submit(email, "SELFIE")
        sdk.l()
        continueIntro(sdk, "PROOF_OF_RESIDENCE")
        // KYC-07: one document type, so the preview asks for its photo at once.
        val preview = shown<Fragment>(sdk, "PreviewFragment")
        shadowOf(sdk).receiveResult(started(sdk, "SNSPhotoDocumentPickerActivity"), Activity.RESULT_OK,
            Intent().putExtra("DOCUMENT_RESULT", DocumentInfo(document = photo(), type = "UTILITY_BILL")))
        host.settle()
        preview.requireView().findViewById<Button>(R.id.sns_warning_secondary_button).performClick()
        assertTrue(host.settleUntil { server.sns.file(email, "PROOF_OF_RESIDENCE") != null })
    }

    @Test
    fun theVideoSelfieStepRecordsAClipThatIsSent() {
        server.sns.setVideoSelfie(true)
        val sdk = openFlow(1)
        server.sns.submit(email, "IDENTITY")
        sdk.l()
        continueIntro(sdk, "SELFIE")
        // KYC-09: the video selfie records the clip; its result goes up as the selfie.
        val recording = started(sdk, "SNSVideoSelfieActivity")
        assertEquals("SELFIE", recording.getStringExtra("EXTRA_ID_DOC_SET_TYPE"))
        val clip = File(host.app.filesDir, "selfie.mp4")
        clip.writeBytes(byteArrayOf(0, 0, 0, 24) + "ftypmp42".toByteArray() + ByteArray(64))
        shadowOf(sdk).receiveResult(recording, Activity.RESULT_OK,
            Intent().putExtra("EXTRA_FILE", clip.absolutePath).putExtra("EXTRA_PHRASE", "one two three"))
        assertTrue(host.settleUntil { server.sns.video(email, "SELFIE") != null })
        // Every document is in: the applicant's status.
        shown<ApplicantStatusFragment>(sdk, "ApplicantStatusFragment")
    }

    @Test
    fun theChipReadTakesTheReadersChipAndItsSkipMovesOn() {
        val sdk = openFlow(0)
        server.sns.submit(email, "IDENTITY")
        // KYC-10: NFC is on and the uploaded passport has a chip: the chip read follows.
        sdk.setState(MrtdDocument(sdk.applicant!!.id, Document(DocumentType("IDENTITY"), "DEU"), "PASSPORT", "DEU", "P<DEU", "image-1"))
        val read = shown<MrtdReadFragment>(sdk, "MrtdReadFragment")
        assertTrue(host.settleUntil { sdk.isoDepCallback != null })
        // The reader hands a chip that is gone before it answers: the screen stays on the read.
        val tag = Tag::class.java.getMethod("createMockTag", ByteArray::class.java, IntArray::class.java, Array<Bundle>::class.java)
            .invoke(null, byteArrayOf(1, 2, 3, 4), intArrayOf(3), arrayOf(Bundle())) as Tag
        sdk.isoDepCallback!!(IsoDep.get(tag))
        host.settle()
        assertTrue(read.isAdded)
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
