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
        val language = app.storage.SessionStore(host.app).getAppLanguage()
        for (step in listOf("APPLICANT_DATA", "IDENTITY")) {
            server.sns.putString(language, "sns_step_${step}_title", step)
            server.sns.putString(language, "sns_step_${step}_scan_intro", "Intro of $step")
        }
        val sdk = openFlow(0)
        continueIntro(sdk, "APPLICANT_DATA")
        // KYC-03: the form, with a field for each name the service asks for.
        val form = shown<ApplicantDataFragment>(sdk, "ApplicantDataFragment")
        assertTrue(host.settleUntil { form.contentGroup!!.childCount == 2 })
        // Ann types her names into the form's fields and taps its Continue.
        val values = mapOf("firstName" to "Ann", "lastName" to "Lee")
        form.contentGroup!!.children.map { it as BaseApplicantDataFieldView }.forEach {
            it.editText!!.setText(values.getValue((it.tag as FormField.FieldType).name))
        }
        form.requireView().findViewById<Button>(R.id.sns_primary_button).performClick()
        assertTrue(host.settleUntil { server.sns.applicantOf(email).getAsJsonObject("info")?.get("lastName") != null })
        val info = server.sns.applicantOf(email).getAsJsonObject("info")
        assertEquals("Ann", info.get("firstName").asString)
        assertEquals("Lee", info.get("lastName").asString)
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
        val sdk = openFlow(0)
        server.sns.submit(email, "IDENTITY")
        sdk.l()
        // KYC-12: every document is in, the applicant waits for the review.
        val pending = shown<ApplicantStatusFragment>(sdk, "ApplicantStatusFragment")
        assertTrue(host.settleUntil { !text(pending, R.id.sns_title).isNullOrEmpty() })
        val pendingTitle = text(pending, R.id.sns_title)
        // KYC-04: the status screen's terms open over it; Accept closes them.
        pending.viewModel.onMessage!!("I agree to the processing of my personal data.")
        host.settle()
        val terms = pending.childFragmentManager.findFragmentByTag("TermsAndConditionsBottomSheet") as TermsFragment
        assertEquals("I agree to the processing of my personal data.", text(terms, R.id.sns_text))
        terms.requireView().findViewById<Button>(R.id.sns_primary_button).performClick()
        host.settle()
        assertTrue(pending.childFragmentManager.findFragmentByTag("TermsAndConditionsBottomSheet") == null)
        // The service reviews: the status shows the answer.
        server.sns.review(email, "completed", "GREEN", null, null)
        sdk.l()
        assertTrue(host.settleUntil {
            val status = sdk.supportFragmentManager.findFragmentByTag("ApplicantStatusFragment")
            status !== pending && status?.view != null && !text(status, R.id.sns_title).isNullOrEmpty()
        })
        assertNotEquals(pendingTitle, text(sdk.supportFragmentManager.findFragmentByTag("ApplicantStatusFragment")!!, R.id.sns_title))
    }
}
