package app.kyc

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.fragment.app.Fragment
import androidx.core.view.children
import app.allavo.read.MrtdReadFragment
import app.allavo.read.ReadState
import app.applicant.ApplicantDataFragment
import app.identity2.DocumentInfo
import app.identity2.FormField
import app.identity2.SdkException
import app.status.CheckVerificationCodeFragment
import app.status.SendVerificationFragment
import app.storage.SessionStore
import app.terms.TermsFragment
import app.ui.input.BaseApplicantDataFieldView
import app.ui.status.ApplicantStatusFragment
import app.video.VideoPreviewFragment
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.JsonParser
import com.ixrevan.sns.camera.video.presentation.SNSVideoSelfieActivity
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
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
import androidx.recyclerview.widget.RecyclerView
import app.ui.input.StepItemView
import app.ui.input.StepState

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
        host.end()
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
        val sdk = host.start(SNSAppActivity::class.java, intent).get()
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
    private fun photo(name: String = "document.jpg", color: Int = Color.rgb(200, 190, 170)): File {
        val file = File(host.app.filesDir, name)
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    @Test
    fun theApplicantDataStepOpensTheFormAndItsDataMovesTheFlowOn() {
        server.sns.setApplicantDataFields(
            JsonParser.parseString("""[{"name":"firstName","required":true},{"name":"lastName","required":true},{"name":"country","required":true}]""").asJsonArray,
            JsonParser.parseString("""[{"name":"occupation","required":false,"label":"Occupation"}]""").asJsonArray,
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
        assertTrue(host.settleUntil { form.contentGroup!!.childCount == 4 })
        // Each field is labelled in words (a required one marked), the custom field with the service's label.
        assertEquals(listOf("First name *", "Last name *", "Country *", "Occupation"),
            form.contentGroup!!.children.map { it.findViewById<TextView>(R.id.sns_label).text.toString() }.toList())
        // Ann types her names and occupation into the form's fields, picks her country and taps its Continue.
        val values = mapOf("firstName" to "Ann", "lastName" to "Lee", "occupation" to "Pilot")
        val fields = form.contentGroup!!.children.map { it as BaseApplicantDataFieldView }
            .associateBy { (it.tag as? FormField.FieldType)?.name ?: (it.tag as FormField.FieldKind).name }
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
    fun thePhoneStepGetsACodeForAWholeNumberOnly() {
        server.sns.setContactSteps(true, false)
        introOf("PHONE_VERIFICATION")
        introOf("IDENTITY")
        val sdk = openFlow(0)
        continueIntro(sdk, "PHONE_VERIFICATION")
        // KYC-05: Send hands the number to the service as typed; an incomplete one is refused (the model
        // keeps the refusal, the screen only hides its progress): no code is sent and the screen stays.
        val send = shown<SendVerificationFragment>(sdk, "SendVerificationFragment")
        val input = send.getPhoneLayout()!!.editText!!
        input.setText("+44 7700900")
        send.getContinueButton()!!.performClick()
        assertTrue(host.settleUntil { send.viewModel.configError.value != null })
        assertEquals(400, (send.viewModel.configError.value as SdkException.ApiException).code)
        assertEquals(null, server.sns.sentCode(email))
        assertTrue(send.isAdded)
        // The whole number gets its code, and the code confirms it: the flow goes on.
        input.setText("+44 7700900123")
        send.getContinueButton()!!.performClick()
        val check = shown<CheckVerificationCodeFragment>(sdk, "CheckVerificationCodeFragment")
        check.requireView().findViewById<EditText>(R.id.sns_pin_code).setText(server.sns.sentCode(email)!!)
        assertTrue(host.settleUntil { intro(sdk) == "IDENTITY" })
        assertEquals("+447700900123", server.sns.applicantOf(email).get("phone").asString)
    }

    @Test
    fun theIdentityStepOpensTheDocumentSelectorAndItsPhotoIsSent() {
        introOf("IDENTITY")
        val sdk = openFlow(0)
        continueIntro(sdk, "IDENTITY")
        // KYC-06: the identity set has several document types, so the selector asks which one.
        val selector = shown<DocumentSelectorFragment>(sdk, "DocumentSelectorFragment")
        val asked = started(sdk, "SNSDocumentSelectorActivity")
        assertEquals("IDENTITY", asked.getStringExtra("extra_document_type"))
        // Once the countries are in, a tap on its country row (AcceptClickListener kind 2) opens them;
        // Ann picks Germany, then the ID card among the set's types.
        val documents = host.start(SNSDocumentSelectorActivity::class.java, asked).get()
        assertTrue(host.settleUntil { documents.w().countries.value != null })
        documents.A()!!.performClick()
        val countries = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        countries.performItemClick(null, (0 until countries.count).first { countries.getItemAtPosition(it) == "Germany" }, 0)
        assertEquals("Germany", (documents.A() as TextView).text.toString())
        // The set's types in the service's words.
        val types = documents.findViewById<ViewGroup>(android.R.id.content).allViews.filterIsInstance<Button>().toList()
        assertEquals(listOf("Passport", "ID card", "Driving licence"), types.map { it.text.toString() })
        types[1].performClick()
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

    /**
     * With no texts but the service's own, a new user sees the identity step's intro and the status in words; an ID
     * card's front (kept through a retake left without a photo), then its back, both reach the service.
     */
    @Test
    fun theServicesOwnTextsShowAndAnIdCardsFrontAndBackBothGoUp() {
        val sdk = openFlow(0)
        assertTrue(host.settleUntil { intro(sdk) == "IDENTITY" })
        val intro = sdk.supportFragmentManager.findFragmentByTag("SNSIntroScreenFragment")!!
        assertEquals("Identity document", text(intro, R.id.sns_title))
        assertTrue(text(intro, R.id.sns_subtitle)!!, text(intro, R.id.sns_subtitle)!!.startsWith("Take a photo of your passport, ID card"))
        continueIntro(sdk, "IDENTITY")
        val selector = shown<DocumentSelectorFragment>(sdk, "DocumentSelectorFragment")
        shadowOf(sdk).receiveResult(started(sdk, "SNSDocumentSelectorActivity"), Activity.RESULT_OK,
            Intent().putExtra("result_selected_country", "DEU").putExtra("result_selected_id_doc_type", "ID_CARD"))
        val front = pickPhoto(sdk, selector)
        // "Take another photo", then the camera closed without one: the front's photo shows again, not the intro.
        selector.secondaryButton!!.performClick()
        shadowOf(sdk).receiveResult(started(sdk, "SNSPhotoDocumentPickerActivity"), Activity.RESULT_CANCELED, null)
        assertTrue(host.settleUntil { selector.primaryButton?.visibility == View.VISIBLE && selector.photoView?.drawable is BitmapDrawable })
        assertEquals(null, intro(sdk))
        // Accept, and Yes to "does it have a back side?": the picker is asked for the back.
        selector.primaryButton!!.performClick()
        host.settle(300)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The camera closed without the back's photo: the front's shows again, and Accept asks about the back again.
        shadowOf(sdk).receiveResult(started(sdk, "SNSPhotoDocumentPickerActivity"), Activity.RESULT_CANCELED, null)
        assertTrue(host.settleUntil { selector.primaryButton?.visibility == View.VISIBLE && selector.photoView?.drawable is BitmapDrawable })
        selector.primaryButton!!.performClick()
        host.settle(300)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val picker = started(sdk, "SNSPhotoDocumentPickerActivity")
        assertEquals("BACK_SIDE", picker.getStringExtra("EXTRA_DOCUMENT_SIDE"))
        val back = photo("back.jpg", Color.rgb(90, 100, 120))
        shadowOf(sdk).receiveResult(picker, Activity.RESULT_OK,
            Intent().putExtra("DOCUMENT_RESULT", DocumentInfo(back, back, null, "ID_CARD", IdentitySide.Back)))
        host.settle(300)
        selector.primaryButton!!.performClick()
        assertTrue(host.settleUntil { server.sns.file(email, "IDENTITY", "BACK_SIDE") != null })
        assertArrayEquals(front.readBytes(), server.sns.file(email, "IDENTITY", "FRONT_SIDE"))
        assertArrayEquals(back.readBytes(), server.sns.file(email, "IDENTITY", "BACK_SIDE"))
        // Every document is in: the status, in the service's words.
        val status = shown<ApplicantStatusFragment>(sdk, "ApplicantStatusFragment")
        assertTrue(host.settleUntil { text(status, R.id.sns_title) == "Verification in progress" })
        assertEquals("We are checking your documents. This usually takes a few minutes.", text(status, R.id.sns_subtitle))
    }

    @Test
    fun theProofOfResidenceStepOpensThePhotoPreview() {
        introOf("PROOF_OF_RESIDENCE")
        val sdk = openFlow(2)
        server.sns.submit(email, "IDENTITY")
        server.sns.submit(email, "SELFIE")
        sdk.l()
        continueIntro(sdk, "PROOF_OF_RESIDENCE")
        // KYC-07: one document type, so the preview asks for its photo at once. Ann closes the camera
        // without a photo: she is back at the step's intro, and its Continue asks again.
        shadowOf(sdk).receiveResult(started(sdk, "SNSPhotoDocumentPickerActivity"), Activity.RESULT_CANCELED, null)
        continueIntro(sdk, "PROOF_OF_RESIDENCE")
        val preview = shown<PreviewFragment>(sdk, "PreviewFragment")
        pickPhoto(sdk, preview)
        // The preview offers another photo: its button asks the picker again for the same side.
        val retake = preview.secondaryButton!!
        assertEquals(View.VISIBLE, retake.visibility)
        assertEquals("Take another photo", retake.text.toString())
        retake.performClick()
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
        server.sns.putString("en", "sns_step_SELFIE_selfie_intro", "Record a short video")
        server.sns.putString("en", "sns_step_SELFIE_recording_readAloudText", "one two three")
        val sdk = openFlow(1)
        server.sns.submit(email, "IDENTITY")
        sdk.l()
        continueIntro(sdk, "SELFIE")
        // KYC-09: the host's intent opens the recording screen (camera and microphone granted): the phrase, the countdown.
        val recording = started(sdk, "SNSVideoSelfieActivity")
        assertEquals("SELFIE", recording.getStringExtra("EXTRA_ID_DOC_SET_TYPE"))
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val screen = host.start(SNSVideoSelfieActivity::class.java, recording).get()
        assertEquals(View.VISIBLE, screen.getCounterView()!!.visibility)
        assertTrue(host.settleUntil { screen.findViewById<TextView>(R.id.sns_text).text.toString() == "one two three" })
        // The clip it records goes up as the selfie.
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
        mapOf("sns_mrtdscan_title" to "Scan the chip", "sns_mrtdscan_hint_scanning" to "Reading the chip",
            "sns_mrtdscan_reader_error" to "The chip could not be read", "sns_mrtdscan_action_retry" to "Try again", "sns_mrtdscan_action_skip" to "Skip")
            .forEach { (key, value) -> server.sns.putString("en", key, value) }
        introOf("IDENTITY")
        val sdk = openFlow(0)
        // KYC-10: NFC is on; the service reads the passport's MRZ off its photo.
        shadowOf(host.app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(host.app)).setEnabled(true)
        server.sns.readMrz(email, "IDENTITY", "L898902C<369080619406236")
        continueIntro(sdk, "IDENTITY")
        val selector = shown<DocumentSelectorFragment>(sdk, "DocumentSelectorFragment")
        shadowOf(sdk).receiveResult(started(sdk, "SNSDocumentSelectorActivity"), Activity.RESULT_OK,
            Intent().putExtra("result_selected_country", "DEU").putExtra("result_selected_id_doc_type", "PASSPORT"))
        pickPhoto(sdk, selector)
        acceptFrontOnly(selector)
        // The passport photo goes up; the answer (its image id, the MRZ seed) opens the chip read.
        val read = shown<MrtdReadFragment>(sdk, "MrtdReadFragment")
        assertTrue(host.settleUntil { sdk.isoDepCallback != null })
        assertEquals("Scan the chip", text(read, R.id.sns_title))
        // The reader hands a chip that is gone before it answers: the read starts, then shows its error, with retry and skip.
        val states = mutableListOf<ReadState>()
        read.requireViewModel().state.observeForever { states += it }
        val tag = Tag::class.java.getMethod("createMockTag", ByteArray::class.java, IntArray::class.java, Array<Bundle>::class.java, Long::class.javaPrimitiveType)
            .invoke(null, byteArrayOf(1, 2, 3, 4), intArrayOf(3), arrayOf(Bundle()), 0L) as Tag
        sdk.isoDepCallback!!(IsoDep.get(tag))
        assertTrue(host.settleUntil { text(read, R.id.sns_hint) == "The chip could not be read" })
        assertEquals("Reading the chip", (states[1] as ReadState.Reading).title.toString())
        assertEquals("Try again", text(read, R.id.sns_primary_button))
        assertEquals("Skip", text(read, R.id.sns_secondary_button))
        read.requireView().findViewById<Button>(R.id.sns_secondary_button).performClick()
        shown<ApplicantStatusFragment>(sdk, "ApplicantStatusFragment")
    }

    /**
     * Ann leaves the app and comes back: the host stops, then restarts as Android restarts it (start()
     * alone would leave it marked stopped, and the next stop() would do nothing).
     */
    private fun leaveAndReturn(controller: ActivityController<SNSAppActivity>) {
        controller.pause().stop()
        controller.restart().resume()
    }

    /** Taps the one link in the view's text. */
    private fun tapLink(view: TextView) {
        val text = view.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(view)
        host.settle(300)
    }

    @Test
    fun theStatusShowsPendingThenTheReviewAndItsTermsOpenFromItsLink() {
        val language = SessionStore(host.app).getAppLanguage()
        server.sns.putString(language, "sns_status_PENDING_title", "Your documents are being checked")
        server.sns.putString(language, "sns_status_PENDING_footerHtml", "See our <a href=\"terms\">terms of service</a>.")
        server.sns.putString(language, "sns_status_REJECT_title", "Some documents need another photo")
        server.sns.putString(language, "sns_status_APPROVED_title", "You are verified")
        server.sns.setAgreementText("I agree to the processing of my personal data.")
        val first = openFlow(0)
        server.sns.submit(email, "IDENTITY")
        // KYC-12: Ann comes back with every document in: the flow opens on the applicant's status, waiting for the review.
        val controller = host.start(SNSAppActivity::class.java, first.intent)
        val status = shown<ApplicantStatusFragment>(controller.get(), "ApplicantStatusFragment")
        assertTrue(host.settleUntil { text(status, R.id.sns_title) == "Your documents are being checked" })
        assertEquals(null, status.childFragmentManager.findFragmentByTag("TermsAndConditionsBottomSheet"))
        // KYC-04: the link in the status text opens the service's terms over the status; Accept closes them.
        assertEquals("See our terms of service.", text(status, R.id.sns_footer))
        tapLink(status.requireView().findViewById(R.id.sns_footer))
        var terms: TermsFragment? = null
        assertTrue(host.settleUntil {
            terms = status.childFragmentManager.findFragmentByTag("TermsAndConditionsBottomSheet") as TermsFragment?
            terms?.view != null
        })
        assertEquals("I agree to the processing of my personal data.", text(terms!!, R.id.sns_text))
        terms!!.requireView().findViewById<Button>(R.id.sns_primary_button).performClick()
        assertTrue(host.settleUntil { status.childFragmentManager.findFragmentByTag("TermsAndConditionsBottomSheet") == null })
        // The service asks her for another photo; she leaves the app and comes back: the status is asked for again.
        server.sns.review(email, "completed", "RED", "RETRY", "The photo is blurred")
        leaveAndReturn(controller)
        assertTrue(host.settleUntil { text(status, R.id.sns_title) == "Some documents need another photo" })
        // KYC-12: after the retry too: the service approves her while she is away, and coming back shows the answer.
        server.sns.review(email, "completed", "GREEN", null, null)
        leaveAndReturn(controller)
        assertTrue(host.settleUntil { text(status, R.id.sns_status_title) == "You are verified" })
    }

    @Test
    fun theStatusListsARejectedDocumentWhoseStepSendsItAgain() {
        val first = openFlow(0)
        server.sns.submit(email, "IDENTITY")
        server.sns.review(email, "completed", "RED", "RETRY", "The photo is blurred")
        // KYC-12: Ann comes back after the service asked for another photo: the status lists her identity document, rejected, with its comment.
        val sdk = host.start(SNSAppActivity::class.java, first.intent).get()
        val status = shown<ApplicantStatusFragment>(sdk, "ApplicantStatusFragment")
        val list = status.requireView().findViewById<RecyclerView>(R.id.sns_list)
        assertTrue(host.settleUntil { list.childCount == 1 })
        assertEquals("Some documents were not accepted", text(status, R.id.sns_title))
        val row = list.getChildAt(0) as StepItemView
        assertEquals(listOf("Identity document", "The photo is blurred"), listOf(row.title.toString(), row.subtitle.toString()))
        assertEquals(StepState.REJECTED, row.getSNSStepState())
        // The row pictures its document and, as a row to redo, its arrow.
        assertTrue(row.iconStart != null && row.iconEnd != null)
        // A tap opens its step; the new photo goes up, and the status moves on to the review.
        row.performClick()
        continueIntro(sdk, "IDENTITY")
        val selector = shown<DocumentSelectorFragment>(sdk, "DocumentSelectorFragment")
        shadowOf(sdk).receiveResult(started(sdk, "SNSDocumentSelectorActivity"), Activity.RESULT_OK,
            Intent().putExtra("result_selected_country", "DEU").putExtra("result_selected_id_doc_type", "PASSPORT"))
        val photo = pickPhoto(sdk, selector)
        acceptFrontOnly(selector)
        assertTrue(host.settleUntil { server.sns.file(email, "IDENTITY") != null })
        assertArrayEquals(photo.readBytes(), server.sns.file(email, "IDENTITY"))
        val again = shown<ApplicantStatusFragment>(sdk, "ApplicantStatusFragment")
        assertTrue(host.settleUntil { text(again, R.id.sns_title) == "Verification in progress" })
        assertEquals("Being checked", (again.requireView().findViewById<RecyclerView>(R.id.sns_list).getChildAt(0) as StepItemView).subtitle.toString())
    }

    @Test
    fun theStatusContinueAcceptsTheTermsAndTheFlowGoesOn() {
        val language = SessionStore(host.app).getAppLanguage()
        server.sns.putString(language, "sns_status_PENDING_title", "Your documents are being checked")
        server.sns.putString(language, "sns_status_INCOMPLETE_title", "One more step is left")
        server.sns.putString(language, "sns_status_INITIAL_action_continue", "Continue")
        server.sns.setAgreementText("I agree to the processing of my personal data.")
        val first = openFlow(0)
        server.sns.submit(email, "IDENTITY")
        val controller = host.start(SNSAppActivity::class.java, first.intent)
        val status = shown<ApplicantStatusFragment>(controller.get(), "ApplicantStatusFragment")
        assertTrue(host.settleUntil { text(status, R.id.sns_title) == "Your documents are being checked" })
        // KYC-12: the service asks for her e-mail too: its status flow tells the change, and the status shows the step left.
        server.sns.setContactSteps(false, true)
        server.sns.review(email, "init", null, null, null)
        assertTrue(host.settleUntil { text(status, R.id.sns_title) == "One more step is left" })
        // KYC-04: Continue accepts the service's terms for her, and the flow goes on to the e-mail step.
        assertEquals(null, server.sns.applicantOf(email).get("agreement")?.takeIf { it.isJsonObject })
        status.requireView().findViewById<Button>(R.id.sns_primary_button).also { assertEquals("Continue", it.text.toString()) }.performClick()
        assertTrue(host.settleUntil { server.sns.applicantOf(email).get("agreement")?.isJsonObject == true })
        assertEquals("I agree to the processing of my personal data.",
            server.sns.applicantOf(email).getAsJsonObject("agreement").get("content").asString)
        shown<SendVerificationFragment>(controller.get(), "SendVerificationFragment")
    }

    @Test
    fun aTermsLinkWithoutTermsInTheSessionIsLogged() {
        val language = SessionStore(host.app).getAppLanguage()
        server.sns.putString(language, "sns_status_PENDING_footerHtml", "See our <a href=\"terms\">terms of service</a>.")
        server.sns.setAgreementText(null)
        val first = openFlow(0)
        server.sns.submit(email, "IDENTITY")
        val controller = host.start(SNSAppActivity::class.java, first.intent)
        val status = shown<ApplicantStatusFragment>(controller.get(), "ApplicantStatusFragment")
        assertTrue(host.settleUntil { text(status, R.id.sns_footer) == "See our terms of service." })
        // The service gave the session no terms: the link opens nothing, and the failure goes to the service's log.
        tapLink(status.requireView().findViewById(R.id.sns_footer))
        assertTrue(host.settleUntil {
            server.sns.logs(email).any { it.get("message")?.asString?.startsWith("An error when a user clicks on terms links...") == true }
        })
        assertEquals(null, status.childFragmentManager.findFragmentByTag("TermsAndConditionsBottomSheet"))
    }
}
