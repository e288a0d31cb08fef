/*
 * Drives the app in Robolectric against a fresh BackendServer for each test and checks the
 * profile's account and security actions, plus how the app starts and routes around them. Most
 * tests begin with openProfile or openSettings: these create a user, log in through the screens,
 * tap the passcode keys, take tv_later and open the profile. The tests then click views by their
 * resource id name and check the fragments shown, the texts on screen, stored preferences or the
 * server's state for the user. host.settle serves the main looper with real time passing, so
 * network replies land before each check. The error tests queue a throttle or a failure on the
 * server before the click that makes the call.
 */
package com.landedor.app.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import app.services.ServicesFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import verify.VerifyFragment
import androidx.appcompat.widget.SwitchCompat
import app.inject.screen.ChangeBiometricFragment
import app.norvodex.callback.TwoStepAuthSettingsFragment
import app.storage.SessionStore
import app.terms.ui.LoggedOutFlowFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.util.ReflectionHelpers
import android.util.Base64
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendServer
import testing.AppHost

/** AUTH-05, AUTH-10..12, START-03, START-09..11: the profile's account and security jobs, and the app's start around them. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * JUnit builds a new instance for every test, so each test gets its own server and host, and
     * tearDown stops that server.
     */
    private val server = BackendServer.start()
    private val host = AppHost(server)

    @After
    fun tearDown() = server.stop()

    /**
     * Matches by reified type against every added fragment, including fragments nested in child
     * fragment managers, so it does not matter how deep the screen is hosted.
     */
    private inline fun <reified T> shown() = host.fragments().any { it is T }

    /**
     * Each character taps the key view with the id tv_<char>. Each tap settles for only 100 ms,
     * and one full settle follows the whole code.
     */
    private fun enter(code: String) {
        code.forEach { host.click("tv_$it", 100) }
        host.settle()
    }

    /** Logs in through the login screen with passcode 1111 and opens the profile from home's avatar. */
    private fun openProfile() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        host.launch().click("btn_login")
        host.type("et_email", "ann@mail.example")
        host.type("et_password", "Secret123!x")
        host.click("btn_login")
        enter("11111111")
        host.click("tv_later")
        host.click("avatar")
    }

    private fun openSettings() {
        openProfile()
        host.click("btn_settings")
    }

    /**
     * Presses a button of the most recent framework alert dialog. `which` is one of the
     * DialogInterface.BUTTON_* constants.
     */
    private fun clickDialogButton(which: Int) {
        val dialog = ShadowAlertDialog.getLatestDialog() as android.app.AlertDialog
        dialog.getButton(which).performClick()
        host.settle()
    }

    @Test
    fun twoStepAuthIsEnabledWithTheKeyAndACheckedCodeThenDisabled() {
        openSettings()
        host.click("btn_security")
        host.click("btn_two_step_auth")
        enter("1111")
        // The fragment list is the failure message, so a wrong screen shows what is actually open.
        assertTrue(host.fragments().toString(), shown<TwoStepAuthSettingsFragment>())
        // Tapping the row starts enabling and shows the shared key and its QR image.
        host.click("fl_two_step_auth")
        val key = host.view("tv_key").let { (it as android.widget.TextView).text.toString() }
        assertTrue(key.isNotEmpty())
        assertNotNull((host.view("iv_qr_code") as ImageView).drawable)
        // A wrong code must leave the error on screen and the server's twoFactor flag false.
        host.type("et_code", "000000")
        host.click("btn_save")
        assertTrue(host.screen(), host.texts().contains("Wrong 2FA code"))
        assertEquals(false, server.userState("ann@mail.example")["twoFactor"])
        // The valid code is computed from the key read off the screen at the current time, so it
        // matches what the server expects right now.
        host.type("et_code", BackendServer.totp(key, System.currentTimeMillis()))
        host.click("btn_save")
        assertEquals(true, server.userState("ann@mail.example")["twoFactor"])

        // Second pass: after the passcode the switch shows on, and tapping the row turns two-step
        // off with no code asked.
        host.click("btn_two_step_auth")
        enter("1111")
        assertTrue((host.view("switch_auth") as android.widget.CompoundButton).isChecked)
        host.click("fl_two_step_auth")
        assertEquals(false, server.userState("ann@mail.example")["twoFactor"])
        // One back press from the two-step screen must land on the settings, with the security
        // screen gone as well.
        host.activity.onBackPressed()
        host.settle()
        assertTrue(host.fragments().toString(), shown<settings.SettingsFragment>() && !shown<app.profile.security.SecuritySettingsFragment>())
    }

    @Test
    fun notificationsOpenTheAppsSettingsWhoseButtonOpensTheSystemsAndWhoseArrowLeaves() {
        openSettings()
        host.click("btn_notifications")
        // Notifications open a separate activity rather than a fragment. The test starts it itself
        // through host.start, so host.end can tear it down.
        val started = shadowOf(host.activity).nextStartedActivity
        assertEquals(settings.NotificationActivity::class.java.name, started.component?.className)
        val screen = host.start(settings.NotificationActivity::class.java, started).get()
        val fragment = screen.supportFragmentManager.fragments.single()
        // The system-settings intent must name the app's own package in the APP_PACKAGE extra.
        fragment.requireView().findViewById<View>(landedor.com.R.id.btn_system_settings).performClick()
        val system = shadowOf(screen).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", system.action)
        assertEquals(host.app.packageName, system.getStringExtra("android.provider.extra.APP_PACKAGE"))
        // The toolbar arrow finishes the activity, and nothing opens in its place.
        host.toolbarBack(fragment)
        assertTrue(screen.isFinishing)
        host.end()
    }

    @Test
    fun theSecuritySettingsToolbarBackReturnsToTheSettings() {
        openSettings()
        host.click("btn_security")
        // The arrow is FragmentClickListener kind 17.
        host.toolbarBack(host.fragments().filterIsInstance<app.profile.security.SecuritySettingsFragment>().single())
        assertTrue(host.fragments().toString(), shown<settings.SettingsFragment>() && !shown<app.profile.security.SecuritySettingsFragment>())
    }

    @Test
    fun changePasswordAsksThePasscodeThenOpensThePasswordForm() {
        openSettings()
        host.click("btn_security")
        host.click("btn_change_password")
        enter("1111")
        assertTrue(host.fragments().toString(), shown<app.focus.PasswordChangeFragment>())
    }

    @Test
    fun passwordOnLaunchOpensThePasscodeFormToChangeTheStoredOne() {
        openSettings()
        host.click("btn_security")
        host.click("btn_password_on_launch")
        assertTrue(host.fragments().toString(), shown<app.norvodex.UpdatePasscodeFragment>())
        // A passcode is stored (1111), so the form asks for it before a new one.
        assertTrue(host.texts().toString(), host.texts().contains("Enter your current passcode"))
    }

    @Test
    fun logOutClearsTheSessionAndRestartsToTheLoggedOutScreen() {
        openProfile()
        host.click("tv_exit")
        // Logging out clears the locally stored user and drops the server's session count for the
        // user to zero.
        assertNull(SessionStore(host.app).getUser())
        assertEquals(0L, server.userState("ann@mail.example")["sessions"])
        // The app restarts itself. The test rebuilds AppActivity from that restart intent to see
        // where the new start leads.
        val restart = shadowOf(host.activity).nextStartedActivity
        assertEquals(AppActivity::class.java.name, restart.component!!.className)
        assertTrue(host.activity.isFinishing)
        host.controller = Robolectric.buildActivity(AppActivity::class.java, restart).setup()
        host.activity = host.controller.get()
        host.settle()
        assertTrue(host.fragments().toString(), shown<LoggedOutFlowFragment>())
    }

    @Test
    fun deletingTheAccountAsksTwiceThenDeletesIt() {
        openSettings()
        // The first tap only opens the confirm dialog. After its positive button, a second tap
        // makes the delete call.
        host.click("btn_delete_account")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        host.click("btn_delete_account")
        assertEquals(true, server.userState("ann@mail.example")["deleted"])
    }

    @Test
    fun biometricUnlockAsksThePasscodeThenPromptsWithANewKey() {
        openSettings()
        host.click("btn_security")
        host.view("sc_biometric").performClick()
        host.settle()
        assertTrue(host.fragments().toString(), shown<ChangeBiometricFragment>())
        enter("1111")
        // The IV is stored once the passcode is accepted, before the prompt is answered.
        assertNotNull(SessionStore(host.app).userDataPrefs.getString("app_biometrics_iv", null))
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt())
        // Robolectric's prompt hands back no crypto object, so the cipher the prompt unlocked is
        // rebuilt from the app's key and stored IV and handed to the prompt's callback.
        val store = SessionStore(host.app)
        val key = java.security.KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.getKey("BIOMETRIC_KEY_NAME", null)
        val iv = javax.crypto.spec.IvParameterSpec(Base64.decode(store.userDataPrefs.getString("app_biometrics_iv", null), Base64.DEFAULT))
        // Both modes share the same key and IV, so a cipher built for decryption reverses what the
        // callback's cipher encrypted.
        fun cipher(mode: Int) = javax.crypto.Cipher.getInstance("AES/CBC/NoPadding").apply { init(mode, key, iv) }
        // The shadow keeps the pending session in a private static field. Reflection gets its
        // callback so a success result can be delivered by hand.
        val session = ReflectionHelpers.getStaticField<Any>(ShadowBiometricPrompt::class.java, "currentAuthenticateSession")
        ReflectionHelpers.getField<android.hardware.biometrics.BiometricPrompt.AuthenticationCallback>(session, "callback")
            .onAuthenticationSucceeded(ReflectionHelpers.callConstructor(android.hardware.biometrics.BiometricPrompt.AuthenticationResult::class.java,
                ReflectionHelpers.ClassParameter.from(android.hardware.biometrics.BiometricPrompt.CryptoObject::class.java,
                    android.hardware.biometrics.BiometricPrompt.CryptoObject(cipher(javax.crypto.Cipher.ENCRYPT_MODE))),
                ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, 0)))
        host.settle()
        // The stored biometrics key must decrypt to the key derived from the passcode salt and
        // 1111. So the prompt's cipher encrypts the passcode-derived key.
        assertArrayEquals(app.pin.security.PinKeysets.deriveKey(store.getPasscodeSalt(), "1111").encoded,
            cipher(javax.crypto.Cipher.DECRYPT_MODE).doFinal(Base64.decode(store.getBiometricsKey(), Base64.DEFAULT)))
        // A successful prompt closes the biometric screen.
        assertFalse(host.fragments().toString(), shown<ChangeBiometricFragment>())
    }

    @Test
    fun aShortcutIntentOpensItsTabAfterTheLaunchScreen() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        host.signIn("ann@mail.example", "Secret123!x")
        // An ACTION_VIEW intent with the URI "services" is given at launch. After the passcode and
        // tv_later, the services tab shows instead of the default screen.
        host.controller = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("services"))).setup()
        host.activity = host.controller.get()
        host.settle()
        enter("11111111")
        host.click("tv_later")
        assertTrue(host.fragments().toString(), shown<ServicesFragment>())
    }

    @Test
    fun theServicesAvatarCodeOpensTheEnvironmentPickerOnlyForItsPassword() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch().click("menu_services")
        host.click("avatar")
        fun enterCode(code: String) {
            val prompt = ShadowDialog.getLatestDialog() as AlertDialog
            // Depth-first search of the dialog's view tree for the first EditText, since the
            // prompt's field has no known id.
            fun field(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
            field(prompt.window!!.decorView)!!.setText(code)
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            host.settle()
        }
        enterCode("wrong")
        // The latest dialog after a wrong code is remembered, so the check at 235 proves that only
        // the right code opens a new dialog.
        val afterWrong = ShadowDialog.getLatestDialog()
        host.click("avatar")
        // The surrounding spaces are kept on purpose. The picker still opens, so they do not
        // prevent the match.
        enterCode(" qwertyuiop ")
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(picker !== afterWrong && picker.listView.adapter.count == 2)
        // Picking position 1, the second of the two entries, must store "develop" as the
        // environment.
        picker.listView.performItemClick(null, 1, 1)
        host.settle()
        assertEquals("develop", SessionStore(host.app).appDataPrefs.getString("environment", null))
    }

    @Test
    fun errorsShowTheirMessageOrForceTheirScreen() {
        openSettings()
        host.click("btn_delete_account")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // A throttle of 30 makes the app show "Try again in 30" instead of deleting.
        server.throttleNext(30)
        host.click("btn_delete_account")
        assertTrue(host.screen(), host.texts().contains("Try again in 30"))
        // A plain 400 error shows the server's message text as given.
        server.failNext("userDeleteAccount", 400, "Not now")
        host.click("btn_delete_account")
        assertTrue(host.screen(), host.texts().contains("Not now"))
        // CODE_NEED_KYC sends the user to the verification screen, and the account stays
        // undeleted.
        server.failNext("userDeleteAccount", BackendServer.CODE_NEED_KYC, "Verify first")
        host.click("btn_delete_account")
        assertTrue(host.fragments().toString(), shown<VerifyFragment>())
        assertEquals(false, server.userState("ann@mail.example")["deleted"])
    }

    @Test
    fun aSessionThatMustPassTwoFactorAgainOpensTheCodeScreen() {
        openSettings()
        server.enableTwoFactor("ann@mail.example")
        // The two-factor flag is set and a fresh check is required, so the delete call is answered
        // by routing to the code screen.
        server.requireTwoFactorAgain("ann@mail.example")
        host.click("btn_delete_account")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        host.click("btn_delete_account")
        assertTrue(host.fragments().toString(), shown<app.di6.TwoStepAuthorizationFragment>())
        assertEquals(false, server.userState("ann@mail.example")["deleted"])
    }

    @Test
    fun theLogoutCodeEndsTheSessionAndOpensTheLoggedOutScreen() {
        openSettings()
        host.click("btn_delete_account")
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // CODE_LOGOUT ends the session on both sides and lands on the logged-out flow.
        server.failNext("userDeleteAccount", BackendServer.CODE_LOGOUT, "Session ended")
        host.click("btn_delete_account")
        assertTrue(host.fragments().toString(), shown<LoggedOutFlowFragment>())
        assertEquals(0L, server.userState("ann@mail.example")["sessions"])
    }
}
