/*
 * Robolectric tests drive identity verification end to end against a stub backend that serves the
 * app and records every operation it receives. Each test signs a user in at a chosen verified
 * level, opens the profile and taps Verification, then captures the activity intent that follows
 * and launches the SDK's host activity from it. Assertions read both sides: the SDK activity's
 * views and state, and the stub's applicants, logs and received operations. AppHost's settleUntil
 * returns whether its condition came true, so every wait is wrapped in assertTrue. Server and host
 * are made per test instance; after each test the host is ended before the server stops.
 */
package app.kyc

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import app.identity2.ReviewStatus
import app.profile.feature.ProfileFragment
import com.ixrevan.sns.core.common.SNSSession
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.storage.SessionStore
import landedor.com.R
import stubs.backend.BackendServer
import testing.AppHost
import verify.VerifyFragment

/** KYC-01..15: identity verification from the profile's Verification button, through the SDK's host. */
@RunWith(RobolectricTestRunner::class)
class KycJobsTest {

    /**
     * A fresh stub backend per test instance. Its URL is also written into the SDK's preferences,
     * so the app's and the SDK's requests reach the same recorded server.
     */
    private val server = BackendServer.start()
    private val host = AppHost(server)

    @After
    fun tearDown() {
        host.end()
        server.stop()
    }

    /** Ann (verified level [level]) signs in, opens the profile and taps Verification: the SDK's host is asked for. */
    private fun startVerification(level: Int): Intent {
        // The verified level set next picks the SDK flow that is asked for: 0 and 1 have flows,
        // and 3 has none (see the fatal-error test).
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        server.setKycLevel("ann@mail.example", level)
        // Stores the stub's URL under sns_api_url in the sns_sdk preferences before sign-in.
        // commit() writes synchronously, so the value is stored before the SDK can read it.
        host.app.getSharedPreferences("sns_sdk", 0).edit().putString("sns_api_url", server.url()).commit()
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch().click("avatar")
        host.click("btn_verification")
        // The Verification tap must show VerifyFragment first; only then is the started activity
        // awaited.
        assertTrue(host.fragments().any { it is VerifyFragment })
        val shadow = shadowOf(host.activity)
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns from the shadow's queue, so `intent ?:
        // …` keeps the first one found instead of polling past it.
        assertTrue(host.settleUntil { intent = intent ?: shadow.nextStartedActivity; intent != null })
        return intent!!
    }

    /**
     * Returns Robolectric's controller rather than the activity, so tests can drive pause, stop
     * and destroy themselves.
     */
    private fun open(intent: Intent) = host.start(SNSAppActivity::class.java, intent)

    /**
     * Null when the view is absent, so a caller can wait for a title to appear or check that it is
     * gone.
     */
    private fun text(sdk: SNSAppActivity, id: Int) = sdk.findViewById<TextView>(id)?.text?.toString()

    /**
     * A VerifyFragment counts only while it is still added.
     */
    private fun verifyShown() = host.fragments().any { it is VerifyFragment && it.isAdded }

    @Test
    fun verificationOpensTheSdkHostWithTheTokenAndTheLevelsFlow() {
        val intent = startVerification(1)
        assertEquals(SNSAppActivity::class.java.name, intent.component!!.className)
        val session = intent.getParcelableExtra<SNSSession>("sns_extra_session")!!
        // The session's token was fetched from the backend through the user:userSSToken operation
        // before the SDK opened.
        assertTrue(server.receivedOperations().contains("user:userSSToken"))
        val sdk = open(intent).get()
        // The applicant is set once the SDK has prepared its session. Until then the later reads
        // would see null.
        assertTrue(host.settleUntil { sdk.applicant != null })
        assertEquals(session.accessToken, sdk.repository.accessToken)
        // Level 1 maps to the flow name "level-1".
        assertEquals("level-1", sdk.config!!.flowName)
        // The applicant the stub created for this user must be the one the SDK loaded.
        val applicant = server.sns.applicantOf("ann@mail.example")
        assertEquals(applicant.get("id").asString, sdk.applicant!!.id)
        // Level 1 asks for the identity document and the selfie.
        assertEquals(listOf("IDENTITY", "SELFIE"), sdk.applicant!!.requiredIdDocs.docSets.map { it.idDocSetType.value })
        assertTrue(sdk.findViewById<android.view.View>(R.id.sns_container) != null)
    }

    @Test
    fun closingThePreparedFlowEndsItNormally() {
        val controller = open(startVerification(0))
        assertTrue(host.settleUntil { controller.get().applicant != null })
        assertEquals(0, SessionStore(host.app).getUser()!!.verified)
        // Level 0's flow asks for a single document set, where level 1 asks for two.
        assertEquals(1, controller.get().applicant!!.requiredIdDocs.docSets.size)
        // finish() followed by the lifecycle run down to destroy stands for the user closing the
        // prepared flow. The host then handles a normal completion.
        controller.get().finish()
        controller.pause().stop().destroy()
        // The completion is a normal one: the verification screen closes without an error,
        // back to the profile that opened it.
        assertTrue(host.settleUntil { !verifyShown() })
        assertFalse(host.texts().contains("Unknown error"))
        // The fragment list is the failure message, so a failed wait shows what is on screen.
        assertTrue(host.fragments().toString(), host.settleUntil { host.fragments().any { it is ProfileFragment && it.isVisible } })
        assertTrue(host.screen(), host.view("btn_verification").isShown)
    }

    @Test
    fun aTokenTheServiceDoesNotKnowEndsTheFlowWithTheUnknownError() {
        val intent = startVerification(0)
        val session = intent.getParcelableExtra<SNSSession>("sns_extra_session")!!
        // copy() keeps every other session field and replaces only the token with one the stub
        // does not know.
        intent.putExtra("sns_extra_session", session.copy(accessToken = "sns-forged"))
        val controller = open(intent)
        assertTrue(host.settleUntil { host.texts().contains("Unknown error") })
        assertTrue(host.settleUntil { !verifyShown() })
        // KYC-13: the SDK shows its fatal error screen; going back leaves the flow.
        val sdk = controller.get()
        assertTrue(host.settleUntil { text(sdk, R.id.sns_error_title) == "Something went wrong" })
        assertEquals("Go back", text(sdk, R.id.sns_primary_button))
        // The fatal screen's primary button ("Go back") finishes the SDK activity.
        sdk.findViewById<Button>(R.id.sns_primary_button).performClick()
        assertTrue(sdk.isFinishing)
        controller.pause().stop().destroy()
        host.settle()
        // The SDK did call its init endpoint, but no applicant was created and the user's verified
        // level stays 0.
        assertTrue(server.receivedOperations().contains("sns:POST /resources/sdkIntegrations/msdkInit"))
        assertEquals(null, server.sns.applicantOf("ann@mail.example"))
        assertEquals(0, SessionStore(host.app).getUser()!!.verified)
    }

    @Test
    fun withoutConnectionTheSdkShowsTheNetworkErrorAndItsRetryPreparesTheSession() {
        val intent = startVerification(1)
        // The backend goes offline only after the intent (and its token) was captured, so only the
        // SDK's own requests fail.
        server.setReachable(false)
        val sdk = open(intent).get()
        assertTrue(host.settleUntil { text(sdk, R.id.sns_error_title) == "No connection" })
        assertEquals("Try again", text(sdk, R.id.sns_primary_button))
        assertEquals(null, sdk.applicant)
        server.setReachable(true)
        // The retry after reconnecting prepares the session from scratch. The applicant appears
        // and the error title view is removed.
        sdk.findViewById<Button>(R.id.sns_primary_button).performClick()
        assertTrue(host.settleUntil { sdk.applicant != null })
        assertTrue(host.settleUntil { sdk.findViewById<TextView>(R.id.sns_error_title) == null })
        assertEquals(server.sns.applicantOf("ann@mail.example").get("id").asString, sdk.applicant!!.id)
    }

    @Test
    fun aLevelTheServiceHasNoFlowForEndsInTheFatalErrorAndTheSdkLogsIt() {
        // Level 3 makes the SDK ask for "level-3", which the stub has no flow for.
        val sdk = open(startVerification(3)).get()
        assertTrue(host.settleUntil { text(sdk, R.id.sns_error_title) == "Something went wrong" })
        assertEquals(null, server.sns.applicantOf("ann@mail.example"))
        // The SDK reports the failure as exactly one log entry for the user, of type error. Its
        // message begins with a fixed first line plus a newline and names the missing flow, and
        // its stacktrace mentions ApiException.
        assertTrue(host.settleUntil { server.sns.logs("ann@mail.example").isNotEmpty() })
        val log = server.sns.logs("ann@mail.example").single()
        assertEquals("error", log.get("type").asString)
        assertTrue(log.get("message").asString, log.get("message").asString.startsWith("The session could not be prepared\n"))
        assertTrue(log.get("message").asString.contains("No flow level-3"))
        assertTrue(log.get("stacktrace").asString.contains("ApiException"))
    }

    @Test
    fun theServicesStringsInTheSessionsLanguageReachTheSdk() {
        val intent = startVerification(1)
        val language = intent.getParcelableExtra<SNSSession>("sns_extra_session")!!.locale.language
        // The string is stored under an "x"-prefixed key, not the session's language. The SDK must
        // ignore it, so the title keeps its English text.
        server.sns.putString("x$language", "sns_step_IDENTITY_title", "Other language")
        val sdk = open(intent).get()
        assertTrue(host.settleUntil { sdk.applicant != null })
        assertEquals("Identity document", app.ui2.ResourceText.strings["sns_step_IDENTITY_title"])
    }

    /**
     * Returns the intro only while it is added and has a view, so a removed intro reads as null.
     */
    private fun intro(sdk: SNSAppActivity) =
        sdk.supportFragmentManager.findFragmentByTag("SNSIntroScreenFragment")?.takeIf { it.isAdded && it.view != null } as intro.SnsIntroFragment?

    /** KYC-02: each required document's intro once, then the next document, then the applicant's status. */
    @Test
    fun theFlowShowsEachStepsIntroOnceThenTheNextDocumentThenTheApplicantsStatus() {
        val intent = startVerification(1)
        val language = intent.getParcelableExtra<SNSSession>("sns_extra_session")!!.locale.language
        // Intro texts for both steps in the session's language. Each step is introduced with these
        // as subtitle under its own title.
        server.sns.putString(language, "sns_step_IDENTITY_scan_intro", "Take a photo of your passport")
        server.sns.putString(language, "sns_step_SELFIE_selfie_intro", "Look at the camera")
        val sdk = open(intent).get()
        assertTrue(host.settleUntil { intro(sdk)?.step == "IDENTITY" })
        assertEquals("Identity document", text(sdk, R.id.sns_title))
        assertEquals("Take a photo of your passport", text(sdk, R.id.sns_subtitle))
        // Incomplete while documents are still outstanding.
        assertEquals(SNSSDKState.Incomplete, sdk.state)
        sdk.findViewById<Button>(R.id.sns_primary_button).performClick()
        assertTrue(host.settleUntil { intro(sdk) == null })
        // The step is not done yet: the flow stays on it, and its intro is not shown again.
        val asked = server.receivedOperations().count { it.endsWith("/requiredIdDocsStatus") }
        sdk.l()
        assertTrue(host.settleUntil {
            server.receivedOperations().count { it.endsWith("/requiredIdDocsStatus") } > asked && sdk.B()!!.visibility == android.view.View.GONE
        })
        host.settle()
        // The unfinished IDENTITY step's intro is not shown a second time.
        assertEquals(null, intro(sdk))
        // The stub marks IDENTITY as submitted, so the following l() moves on to SELFIE's intro.
        server.sns.submit("ann@mail.example", "IDENTITY")
        sdk.l()
        assertTrue(host.settleUntil { intro(sdk)?.step == "SELFIE" })
        assertEquals("Look at the camera", text(sdk, R.id.sns_subtitle))
        server.sns.submit("ann@mail.example", "SELFIE")
        sdk.l()
        // With both documents submitted, the state turns Pending and the applicant's review status
        // follows.
        assertTrue(host.settleUntil { sdk.state == SNSSDKState.Pending })
        assertTrue(host.settleUntil { intro(sdk) == null && sdk.applicant?.review?.status == ReviewStatus.Pending })
        assertEquals("pending", server.sns.applicantOf("ann@mail.example").getAsJsonObject("review").get("status").asString)
    }

    /** A step without intro texts (the applicant data's) is not introduced; a failing documents call shows the network error. */
    @Test
    fun aStepWithoutIntroTextsIsNotIntroducedAndALostConnectionShowsTheNetworkError() {
        // One required applicant-data field (firstName) and an empty second array make level 0's
        // first step the applicant-data form, which has no intro texts.
        server.sns.setApplicantDataFields(com.google.gson.JsonParser.parseString("""[{"name":"firstName","required":true}]""").asJsonArray, com.google.gson.JsonArray())
        val sdk = open(startVerification(0)).get()
        assertTrue(host.settleUntil { sdk.state == SNSSDKState.Incomplete && sdk.applicant != null })
        // The step's own screen, the form, opens at once.
        assertTrue(host.settleUntil {
            (sdk.supportFragmentManager.findFragmentByTag("ApplicantDataFragment") as app.applicant.ApplicantDataFragment?)?.viewModel?.loaded?.value == true
        })
        assertEquals(null, intro(sdk))
        assertTrue(sdk.f.isEmpty())
        // With the backend offline, the next l() ends on the network error.
        server.setReachable(false)
        sdk.l()
        assertTrue(host.settleUntil { text(sdk, R.id.sns_error_title) == "No connection" })
    }

    /** At the applicant's status the applicant takes the session's language when it has another one. */
    @Test
    fun theApplicantsStatusTakesTheSessionsLanguage() {
        val intent = startVerification(0)
        val session = intent.getParcelableExtra<SNSSession>("sns_extra_session")!!
        val first = open(intent).get()
        assertTrue(host.settleUntil { first.applicant != null })
        // The stored language is read and the other of "de"/"fr" is picked, so the second
        // session's language always differs.
        val language = server.sns.applicantOf("ann@mail.example").get("lang").asString
        val other = if (language == "de") "fr" else "de"
        // The submitted IDENTITY document makes the second opening land on the Pending status.
        server.sns.submit("ann@mail.example", "IDENTITY")
        intent.putExtra("sns_extra_session", session.copy(locale = java.util.Locale(other)))
        val sdk = open(intent).get()
        // Reopening with the new locale makes the SDK PATCH the applicant's lang to match.
        assertTrue(host.settleUntil { sdk.state == SNSSDKState.Pending && sdk.applicant?.lang == other })
        assertEquals(other, server.sns.applicantOf("ann@mail.example").get("lang").asString)
        // The service has no texts of that language: its English ones stand.
        assertEquals("Verification in progress", app.ui2.ResourceText.strings["sns_status_PENDING_title"])
        assertTrue(server.receivedOperations().contains("sns:PATCH /resources/applicants"))
    }

    /**
     * Collects TextView texts depth-first in child order. Other leaf views add nothing. For
     * example, a row group holding a title and a subtitle TextView gives [title, subtitle].
     */
    private fun rowTexts(row: android.view.View): List<String> =
        if (row is TextView) listOf(row.text.toString())
        else (0 until ((row as? android.view.ViewGroup)?.childCount ?: 0)).flatMap { rowTexts((row as android.view.ViewGroup).getChildAt(it)) }

    /** KYC-14: the host's Support button opens the SDK's support sheet with the contacts the service gives; a tap opens one. */
    @Test
    fun theSupportSheetListsTheServicesContactsAndATapOpensTheContact() {
        val intent = startVerification(0)
        val language = intent.getParcelableExtra<SNSSession>("sns_extra_session")!!.locale.language
        // The service gives an email value and a URL value and title, but no phone value.
        server.sns.putString(language, "sns_support_EMAIL_value", "help@bank.example")
        server.sns.putString(language, "sns_support_URL_value", "https://bank.example/help")
        server.sns.putString(language, "sns_support_URL_title", "Help center")
        val sdk = open(intent).get()
        assertTrue(host.settleUntil { sdk.applicant != null })
        sdk.findViewById<Button>(R.id.sns_support).performClick()
        // The sheet is looked up by tag on each poll until its view exists.
        var sheet: normelin.NormeLinSheet? = null
        assertTrue(host.settleUntil {
            sheet = sdk.supportFragmentManager.findFragmentByTag("NormeLinSheet") as normelin.NormeLinSheet?
            sheet?.view != null
        })
        val view = sheet!!.requireView()
        assertEquals("Support", text(view, R.id.sns_title))
        // The service gives no phone number: no phone row; the service's title wins over the app's.
        val list = view.findViewById<android.view.ViewGroup>(R.id.sns_list)
        // Row 0 is the email contact; row 1 shows the service's URL title in place of the app's
        // own.
        assertEquals(listOf("Email", "Write to us and we will answer by email"), rowTexts(list.getChildAt(0)))
        assertEquals(listOf("Help center", "Answers to common questions"), rowTexts(list.getChildAt(1)))
        assertEquals(2, list.childCount)
        val app = shadowOf(host.app)
        // Drains activities already started so that the next read is the one the tap starts.
        while (app.nextStartedActivity != null) Unit
        // The email row starts ACTION_SENDTO with a mailto: URI built from the service's address.
        list.getChildAt(0).performClick()
        val mail = app.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:help@bank.example", mail.dataString)
        // The URL row starts ACTION_VIEW with the service's URL as data.
        list.getChildAt(1).performClick()
        val site = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals("https://bank.example/help", site.dataString)
    }

    /**
     * Overload of text() for any view, used on the support sheet's view rather than the activity.
     */
    private fun text(view: android.view.View, id: Int) = view.findViewById<TextView>(id)?.text?.toString()
}
