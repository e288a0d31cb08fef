package app.login

import app.dialogs.CheckPasscodeFragment
import app.inject.screen.BiometricOnboardingBottomFragment
import app.main.MainFragment
import app.storage.SessionStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import testing.AppHost

/** AUTH-07, AUTH-09, AUTH-08 and START-04: the passcode after login, and the unlock sheet at start and on return. */
@RunWith(RobolectricTestRunner::class)
class PasscodeJobsTest {

    private val server = BackendServer.start()
    private val host = AppHost(server)

    @After
    fun tearDown() = server.stop()

    /**
     * The reified type lets the check test each fragment's runtime class, so it is true if any of
     * the host's fragments is a T.
     */
    private inline fun <reified T> shown() = host.fragments().any { it is T }

    private fun enter(code: String) {
        // Each character selects the view named "tv_" plus that digit, so "1111" clicks tv_1 four
        // times; the host settles only once, after the last tap.
        code.forEach { host.click("tv_$it", 100) }
        host.settle()
    }

    @Before
    fun logIn() {
        // The address and password must match what logIn types below.
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        // The first btn_login click opens the login form from the start screen; the second one,
        // after typing, submits it.
        host.launch().click("btn_login")
        host.type("et_email", "ann@mail.example")
        host.type("et_password", "Secret123!x")
        host.click("btn_login")
    }

    @Test
    fun aNewPasscodeMustBeRepeatedThenBiometricsAreOffered() {
        enter("1111")
        // A second entry that differs from the first is refused with the mismatch text instead of
        // being saved.
        enter("2222")
        assertTrue(host.texts().contains("The passcodes do not match"))
        enter("1111")
        enter("1111")
        assertTrue(shown<BiometricOnboardingBottomFragment>())
        host.click("tv_later")
        assertTrue(host.fragments().toString(), shown<MainFragment>())
    }

    @Test
    fun closingTheBiometricOfferWithItsXStillSavesThePasscode() {
        // Eight taps in one go act as choosing 1111 and repeating it, like the two four-digit
        // entries of the first test.
        enter("11111111")
        assertTrue(shown<BiometricOnboardingBottomFragment>())
        host.click("btn_close")
        assertTrue(host.fragments().toString(), shown<MainFragment>())
        // A fresh launch asks for the passcode, which shows it was kept even though the offer was
        // closed with its X.
        host.launch()
        assertTrue(shown<CheckPasscodeFragment>())
    }

    @Test
    fun theUnlockSheetAsksAtStartAndOnReturnAndCountsWrongCodes() {
        enter("11111111")
        host.click("tv_later")
        host.launch()
        assertTrue(shown<CheckPasscodeFragment>())
        enter("2222")
        // A new SessionStore reads the stored count: one wrong code raises it to 1, and the right
        // code below puts it back to 0.
        assertEquals(1, SessionStore(host.app).getPasscodeFailureAttempts())
        enter("1111")
        assertEquals(0, SessionStore(host.app).getPasscodeFailureAttempts())
        assertTrue(host.fragments().toString(), shown<MainFragment>() && !shown<CheckPasscodeFragment>())

        // Stepping the activity through pause, stop, restart, start and resume stands for leaving
        // the app and coming back.
        host.controller.pause().stop().restart().start().resume()
        host.settle()
        assertTrue(host.activity.supportFragmentManager.findFragmentByTag("tag_check_passcode") is CheckPasscodeFragment)
    }
}
