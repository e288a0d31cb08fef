/*
 * Drives the app's logged-out screens through AppHost against a BackendServer that each test
 * instance starts and tearDown stops. Each test creates users on the server, launches the app,
 * types into and clicks views by their id names, then checks which fragments are present, the
 * visible texts and the state the server recorded. shown<T> is how navigation is asserted: it is
 * true when any fragment in the host's list is a T. Some tests look past the screens: chatEmail
 * reads the Intercom client's private registration field by reflection, and the sign-up tests read
 * RegisterFragment's store and view binding directly.
 */
package app.login

import app.dashboard.PasswordResetFragment
import app.di6.TwoStepAuthorizationFragment
import app.injection.quote.MailVerifyFragment
import app.main.MainFragment
import app.norvodex.UpdatePasscodeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import testing.AppHost

/** AUTH-01..04, AUTH-06: the logged-out screens from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {

    private val server = BackendServer.start()
    private val host = AppHost(server)

    @After
    fun tearDown() = server.stop()

    /**
     * reified lets the is-check use T at run time; where a test must know a fragment is still
     * attached, it checks isAdded itself.
     */
    private inline fun <reified T> shown() = host.fragments().any { it is T }

    /**
     * Fills both fields of the shown login form and submits it; callers check the result through
     * shown or texts.
     */
    private fun logIn(email: String, password: String) {
        host.type("et_email", email)
        host.type("et_password", password)
        host.click("btn_login")
    }

    @Test
    fun logInRefusesAWrongPasswordThenGoesToThePasscode() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        host.launch().click("btn_login")
        logIn("ann@mail.example", "wrong")
        // A wrong password keeps the login screen open with the error text; the right one moves on
        // to passcode setup.
        assertTrue(host.texts().contains("Wrong e-mail or password"))
        assertTrue(shown<LoginFragment>())
        logIn("ann@mail.example", "Secret123!x")
        assertTrue(host.fragments().toString(), shown<UpdatePasscodeFragment>())
    }

    /** The e-mail the support chat's user is registered with (null for the anonymous visitor). */
    private fun chatEmail(): String? = io.intercom.android.sdk.Intercom::class.java.getDeclaredField("registration")
        .apply { isAccessible = true }.get(io.intercom.android.sdk.Intercom.client()).let { it as io.intercom.android.sdk.identity.Registration? }?.email

    @Test
    fun loggingInMakesTheChatUserTheLoggedInUserInsteadOfTheVisitor() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        host.launch()
        // The logged-out screen registers an anonymous visitor.
        assertEquals(null, chatEmail())
        host.click("btn_login")
        logIn("ann@mail.example", "Secret123!x")
        assertTrue(host.fragments().toString(), shown<UpdatePasscodeFragment>())
        // After the login the chat's registration carries the typed e-mail instead of no e-mail.
        assertEquals("ann@mail.example", chatEmail())
    }

    @Test
    fun signUpThenTheMailCodeIsChecked() {
        host.launch().click("btn_sign_up")
        host.type("et_name", "Bob")
        // an e-mail that is none is named when the field loses focus
        host.type("et_email", "bob@")
        // Focusing the e-mail field and then the password field takes focus away from the e-mail
        // field, and settle lets the error text render.
        host.view("et_email").requestFocus(); host.view("et_password").requestFocus(); host.settle()
        assertTrue(host.texts().toString(), host.texts().contains("Incorrect email"))
        registerAsBob()
        assertTrue(shown<MailVerifyFragment>())
        // A made-up code is refused and leaves mailVerified false; the code the server last issued
        // for Bob then verifies the mail.
        host.type("et_code", "000000")
        host.click("btn_verify")
        assertTrue(host.texts().contains("Wrong verification code"))
        assertEquals(false, server.userState("bob@mail.example")["mailVerified"])
        host.type("et_code", server.lastVerificationCode("bob@mail.example"))
        host.click("btn_verify")
        assertEquals(true, server.userState("bob@mail.example")["mailVerified"])
        assertTrue(shown<UpdatePasscodeFragment>())
    }

    /**
     * Fills the rest of the sign-up form, ticks the terms box and submits; the caller types the
     * name first.
     */
    private fun registerAsBob() {
        host.type("et_email", "bob@mail.example")
        host.type("et_password", "Secret123!x")
        host.type("et_password_confirmation", "Secret123!x")
        host.click("ib_checked")
        host.click("btn_register")
    }

    @Test
    fun backFromTheMailCheckReturnsToTheSignUpFormWhoseTermsPlaceholderCoversIt() {
        host.launch().click("btn_sign_up")
        host.type("et_name", "Bob")
        registerAsBob()
        assertTrue(shown<MailVerifyFragment>())
        host.activity.onBackPressed()
        // settleUntil waits for the mail check to go, and the fragment list is the failure
        // message.
        assertTrue(host.fragments().toString(), host.settleUntil { !shown<MailVerifyFragment>() })
        // a terms reload covers the terms on the view rebuilt on the way back
        val form = host.fragments().filterIsInstance<register.RegisterFragment>().single()
        // Forcing isTermsLoading on the form rebuilt after back must detach the terms list,
        // showing that the loading placeholder took its place; host.screen() is printed on
        // failure.
        form.renderState(form.store.getState().copy(isTermsLoading = true))
        assertTrue(host.screen(), form.viewBinding.rvTerms.parent == null)
    }

    @Test
    fun theSignUpScreensAlreadyHaveAnAccountOpensTheLogin() {
        host.launch().click("btn_sign_up")
        host.click("btn_already_have_acc")
        assertTrue(host.fragments().toString(), shown<LoginFragment>())
        // Only attached forms count, so a RegisterFragment instance left in the list after removal
        // does not fail the check.
        assertTrue(host.fragments().none { it is register.RegisterFragment && it.isAdded })
    }

    @Test
    fun theSignUpTermsLoadAgainWhenTheirErrorIsTapped() {
        host.launch()
        // The server is cut off before sign-up opens, so the terms load fails, the error view
        // shows and no term title is listed.
        server.setReachable(false)
        host.click("btn_sign_up")
        assertTrue(host.view("termsError").isShown)
        assertTrue(host.texts().none { it == "Privacy policy" })
        server.setReachable(true)
        host.click("termsError")
        assertTrue(host.screen(), "#termsError" !in host.screen())
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Terms of use", "Privacy policy")))
        // A term's box ticks it (CategoryClickListener kind 6) and a second tap unticks it.
        assertFalse(host.view("ib_checked").isSelected)
        host.click("ib_checked")
        assertTrue(host.view("ib_checked").isSelected)
        host.click("ib_checked")
        assertFalse(host.view("ib_checked").isSelected)
        // A term's title opens its document in the browser (ArticleClickAction kind 5).
        host.click("tv_name")
        // The browser intent's data is the privacy policy document's address.
        assertEquals("https://company.example/files/privacy-policy.pdf", org.robolectric.Shadows.shadowOf(host.activity).nextStartedActivity.dataString)
    }

    @Test
    fun theSignUpScreensCloseLeavesIt() {
        host.launch().click("btn_sign_up")
        assertTrue(host.fragments().any { it is register.RegisterFragment && it.isAdded })
        host.click("btn_close")
        assertTrue(host.fragments().toString(), host.fragments().none { it is register.RegisterFragment && it.isAdded })
    }

    @Test
    fun theSignUpHelpOpensTheChat() {
        host.launch().click("btn_sign_up")
        // The messenger request count is read first, so the check is for exactly one more request
        // after Help.
        val chats = io.intercom.android.sdk.Intercom.client().messengerRequests
        // Help is FragmentClickListener kind 11: the chat opens over the form, which stays.
        host.click("btn_help")
        assertEquals(chats + 1, io.intercom.android.sdk.Intercom.client().messengerRequests)
        assertTrue(host.fragments().any { it is register.RegisterFragment && it.isAdded })
    }

    @Test
    fun aTwoFactorUserEntersTheCodeAfterThePassword() {
        server.createUser("Cy", "cy@mail.example", "Secret123!x", true)
        val secret = server.enableTwoFactor("cy@mail.example")
        host.launch().click("btn_login")
        logIn("cy@mail.example", "Secret123!x")
        assertTrue(host.fragments().toString(), shown<TwoStepAuthorizationFragment>())
        // The code is the TOTP the server computes from the returned secret for the current time,
        // as an authenticator app would.
        host.type("et_code", BackendServer.totp(secret, System.currentTimeMillis()))
        assertTrue(host.fragments().toString(), shown<UpdatePasscodeFragment>())
        "11111111".forEach { host.click("tv_$it", 100) }
        host.settle()
        host.click("tv_later")
        assertTrue(host.fragments().toString(), shown<MainFragment>())
        host.launch()
        // A new launch asks for the passcode, so the sign-in and passcode outlived the first
        // launch.
        assertTrue(host.fragments().toString(), shown<app.dialogs.CheckPasscodeFragment>())
    }

    @Test
    fun anUnconfirmedUserIsSentToTheMailCheckForTheTypedAddress() {
        server.createUser("Dee", "dee@mail.example", "Secret123!x", false)
        host.launch().click("btn_login")
        logIn("dee@mail.example", "Secret123!x")
        assertTrue(host.fragments().toString(), shown<MailVerifyFragment>())
        // The mail check names the address typed at login.
        assertTrue(host.texts().toString(), host.texts().any { "dee@mail.example" in it })
    }

    @Test
    fun leavingTheMailCheckAsksFirstThenOffersTheLogOut() {
        server.createUser("Dee", "dee@mail.example", "Secret123!x", false)
        host.launch().click("btn_login")
        logIn("dee@mail.example", "Secret123!x")
        host.click("tv_exit")
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Tapping exit only shows the confirmation dialog; the mail check stays and no logout
        // dialog exists until the positive button is pressed.
        assertTrue(shown<MailVerifyFragment>() && !shown<logout.LogoutDialog>())
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        host.settle()
        assertTrue(host.fragments().toString(), shown<logout.LogoutDialog>())
    }

    @Test
    fun forgotPasswordSendsTheResetMailToAKnownAddressOnly() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        host.launch().click("btn_login")
        host.click("tv_forgot_password")
        assertTrue(shown<PasswordResetFragment>())
        host.type("et_email", "nobody@mail.example")
        host.click("btn_reset_password")
        // An unknown address gets an error and no reset; a known one sends the reset request and
        // shows its address in tv_email.
        assertTrue(host.texts().contains("No account with this e-mail"))
        host.type("et_email", "ann@mail.example")
        host.click("btn_reset_password")
        assertTrue("reset/pass:reset/pass" in server.receivedOperations())
        assertEquals("ann@mail.example", (host.view("tv_email") as android.widget.TextView).text.toString())
        host.click("btn_login")
        assertTrue(shown<LoginFragment>())
    }
}
