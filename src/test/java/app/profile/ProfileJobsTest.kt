package app.profile

import activitylog.ActivityLogDetailFragment
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.referral.setreferrer.SetReferrerFragment
import app.suggest.SuggestImprovementFragment
import io.intercom.android.sdk.Intercom
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import review.HelpUsBecomeBetterFragment
import review.ReviewFragment
import stubs.backend.BackendServer
import testing.AppHost

/** PROF-06: password change; PROF-08..14: activity log, referral program, inviter code, improvement suggestion, rating sheet and display name, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    private val server = BackendServer.start()
    private val host = AppHost(server)
    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        Locale.setDefault(locale)
        server.stop()
    }

    private inline fun <reified T> shown() = host.fragments().any { it is T && it.isAdded }

    private fun text(id: String) = (host.view(id) as TextView).text.toString()

    /** The LoadingButton hands its click listener to the button inside it. */
    private fun save() {
        (host.view("btn_save") as android.view.ViewGroup).getChildAt(0).performClick()
        host.settle()
    }

    /** Ann signs in, the secondary API points at the stand-in, and the profile opens from home's avatar. */
    private fun openProfile() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        host.signIn("ann@mail.example", "Secret123!x")
        app.storage.SessionStore(host.app).userDataPrefs.edit().putString("secondary_api_base_url", server.url()).commit()
        host.launch().click("avatar")
    }

    @Test
    fun theActivityLogsToolbarBackReturnsToTheProfile() {
        openProfile()
        host.click("btn_last_activity")
        val logs = host.fragments().filterIsInstance<activitylog.ActivityLogsFragment>().single()
        // The arrow is FragmentClickListener kind 8, the screen's own back.
        host.toolbarBack(logs)
        assertTrue(host.fragments().toString(), !shown<activitylog.ActivityLogsFragment>() && host.view("btn_last_activity").isShown)
    }

    @Test
    fun activityLogListsTheSignInsAndOneOpensInASheet() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        server.profile.countries["127.0.0.1"] = "Germany"
        assertTrue(runCatching { host.signIn("ann@mail.example", "wrong") }.isFailure)
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch().click("avatar")
        // A refused load shows the server's text and the error state; its refresh loads again.
        server.failNext("userGetLog", 500, "Log unavailable")
        host.click("btn_last_activity")
        assertTrue(host.screen(), host.texts().contains("Log unavailable") && host.view("state_error").isShown)
        host.click("btn_refresh")
        val list = host.view("rv_logs") as RecyclerView
        assertTrue(host.screen(), host.settleUntil { list.childCount == 2 })
        // Newest first: the sign-in that worked (no error line), then the refused one.
        host.activity.runOnUiThread { list.getChildAt(0).performClick() }
        host.settle()
        assertTrue(host.screen(), shown<ActivityLogDetailFragment>() && !host.screen().contains("#tv_error_message"))
        host.fragments().filterIsInstance<ActivityLogDetailFragment>().single().dismiss()
        host.settle()
        host.activity.runOnUiThread { list.getChildAt(1).performClick() }
        host.settle()
        assertTrue(host.fragments().toString(), shown<ActivityLogDetailFragment>())
        assertTrue(host.screen(), host.texts().contains("127.0.0.1"))
        assertTrue(host.screen(), host.texts().contains("Wrong e-mail or password"))
        // The operation row copies its value (the shared ClickDispatcher's kind 7).
        host.click("ll_operation")
        val clip = { (host.app.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).primaryClip!!.getItemAt(0).text.toString() }
        assertEquals((host.view("tv_operation") as android.widget.TextView).text.toString(), clip())
        // So do the platform and country rows (ArticleClickAction kind 8, IndexedClickListener kind 7).
        host.click("ll_platform")
        assertEquals((host.view("tv_platform") as android.widget.TextView).text.toString(), clip())
        host.click("ll_country")
        assertEquals("Germany", clip())
        // The IP address row copies the address (MultiClickListener's kind 8).
        host.click("ll_ip_address")
        assertEquals("127.0.0.1", clip())
        // And the status row its status (CategoryClickListener kind 8).
        host.click("ll_status")
        assertEquals("Error", clip())
    }

    @Test
    fun referralProgramShowsTheLinkAndTheInviterOnceACodeIsAccepted() {
        server.createUser("Bob", "bob@mail.example", "Secret123!x", true)
        openProfile()
        // A refused load shows the error state; its refresh loads again.
        server.failNext("userReferralSettings", 500, "Try later")
        host.click("btn_referral_program")
        assertTrue(host.screen(), host.view("state_error").isShown)
        host.click("btn_refresh")
        assertTrue(host.screen(), host.settleUntil { text("tv_link").contains(server.profile.referralKey("ann@mail.example")) })
        assertTrue(host.view("ll_no_referrer_block").isShown)
        host.click("cv_set_referrer")
        assertTrue(host.fragments().toString(), shown<SetReferrerFragment>())
        host.type("et_inviter", "NOPE2345")
        save()
        assertTrue(host.screen(), host.settleUntil { host.texts().contains("No user has this referral code") })
        host.type("et_inviter", server.profile.referralKey("ann@mail.example"))
        save()
        assertTrue(host.screen(), host.texts().contains("This is your own referral code"))
        host.type("et_inviter", server.profile.referralKey("bob@mail.example"))
        save()
        assertTrue(host.screen(), host.settleUntil { !shown<SetReferrerFragment>() && host.view("ll_referrer_block").isShown })
        assertEquals("Bob", text("tv_referrer"))
    }

    @Test
    fun referralProgramCountsTheReferralsAndSumsTheAccrualsPerCurrency() {
        server.createUser("Bob", "bob@mail.example", "Secret123!x", true)
        server.createUser("Cid", "cid@mail.example", "Secret123!x", false)
        openProfile()
        server.profile.setInviter("bob@mail.example", "ann@mail.example")
        server.profile.setInviter("cid@mail.example", "ann@mail.example")
        server.profile.addAccrual("ann@mail.example", "USD", "exchange", "1.5")
        server.profile.addAccrual("ann@mail.example", "USD", "exchange", "2")
        server.profile.addAccrual("ann@mail.example", "USD", "card", "6.5")
        host.click("btn_referral_program")
        assertTrue(host.screen(), host.settleUntil { host.view("rv_referral_accrual_statistic").isShown })
        // Two joined today; the accruals of one currency come as one block, one line per type.
        assertEquals("2", text("tv_total_referrals_count"))
        assertTrue(host.screen(), host.texts().any { it.contains("3.5") } && host.texts().any { it.contains("6.5") })
        assertTrue(host.view("fl_referrals_count_statistic").isShown)
        // The link is copied by a tap and shared by its button.
        val key = server.profile.referralKey("ann@mail.example")
        host.click("tv_link")
        val clipboard = host.app.getSystemService(android.content.ClipboardManager::class.java)
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.contains(key))
        host.click("btn_share")
        val chooser = org.robolectric.Shadows.shadowOf(host.activity).nextStartedActivity
        val shared = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT) ?: chooser
        assertTrue(shared.toString(), shared.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.contains(key))
        // The week's statistic: both joined within it and none the week before.
        host.click("filter_period")
        val periods = host.view("rv_periods") as RecyclerView
        host.activity.runOnUiThread { periods.getChildAt(0).performClick() }
        host.settle()
        assertTrue(server.receivedOperations().toString(), server.receivedOperations().count { it == "user:userGetReferrals" } == 2)
        assertTrue(host.screen(), host.settleUntil { text("tv_referrals_diff_in_selected_period").contains("+2") })
        assertTrue(text("tv_from_date").isNotEmpty())
    }

    @Test
    fun theDisplayNameIsChangedFromTheUserCard() {
        openProfile()
        host.click("cv_user_info")
        host.type("et_name", "Anna")
        host.click("btn_save")
        assertTrue(host.screen(), host.settleUntil { server.userState("ann@mail.example")["name"] == "Anna" })
    }

    @Test
    fun anImprovementIsSentWithTheChatUserIdOfTheUser() {
        // The help & support menu offers the form (the profile's Improvements asks for the survey).
        openProfile()
        host.click("btn_help_and_support")
        host.click("btn_suggest_improvement")
        assertTrue(host.fragments().toString(), shown<SuggestImprovementFragment>())
        assertFalse(host.view("ib_send").isEnabled)
        host.type("et_improvement", "  A dark theme, please ")
        host.click("ib_send")
        assertTrue(host.screen(), host.settleUntil { server.chat.offers("ann@mail.example").isNotEmpty() })
        assertEquals(listOf("A dark theme, please"), server.chat.offers("ann@mail.example"))
    }

    /** An exchange of 10 USDT into BTC from home's Exchange action, back to home once it is done. */
    private fun exchange() {
        host.click("landedor_action_exchange")
        assertTrue(host.screen(), host.settleUntil {
            host.fragments().filterIsInstance<app.ui.exchange.ExchangeFragment>().firstOrNull()?.currentState?.selectedToAccount != null
        })
        host.view("exchange_view_from").findViewById<TextView>(landedor.com.R.id.et).text = "10"
        assertTrue(host.screen(), host.settleUntil { host.view("btn_exchange").isEnabled })
        host.click("btn_exchange")
        host.click("btn_accept_exchange")
        assertTrue(host.screen(), host.settleUntil { shown<app.exchange.ui.SuccessfullyExchangeFragment>() })
        host.click("secondary_button")
        while (host.fragments().any { it is app.ui.exchange.ExchangeFragment }) {
            host.activity.onBackPressed()
            host.settle()
        }
    }

    @Test
    fun everySecondSuccessfulActionShowsTheRatingSheetAndADislikeLeadsToTheChat() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        server.wallet("ann@mail.example").setBalance("USDT", "500")
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch()
        exchange()
        assertFalse(shown<ReviewFragment>())
        exchange()
        assertTrue(host.fragments().toString(), host.settleUntil { shown<ReviewFragment>() })
        host.click("ib_dislike")
        assertTrue(host.fragments().toString(), shown<HelpUsBecomeBetterFragment>())
        val before = Intercom.client().messengerRequests
        host.click("btn_write_us")
        assertEquals(before + 1, Intercom.client().messengerRequests)
        assertFalse(host.fragments().toString(), shown<ReviewFragment>() || shown<HelpUsBecomeBetterFragment>())
        // Rated: no sheet after the next two actions.
        exchange()
        exchange()
        assertFalse(shown<ReviewFragment>())
        assertEquals("460", server.wallet("ann@mail.example").balance("USDT"))
    }

    private fun fill(id: String, text: String) {
        (host.view(id) as TextView).text = text
        host.settle(800)
    }

    @Test
    fun thePasswordIsChangedOnceTheNewOneIsStrongAndConfirmedAndTheCurrentOneIsRight() {
        // Signed in through the login screen, which sets the passcode (1111) the form is behind.
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        app.storage.SessionStore(host.app).userDataPrefs.edit().putString("secondary_api_base_url", server.url()).commit()
        host.launch().click("btn_login")
        host.type("et_email", "ann@mail.example")
        host.type("et_password", "Secret123!x")
        host.click("btn_login")
        "11111111".forEach { host.click("tv_$it", 100) }
        host.click("tv_later")
        host.click("avatar")
        host.click("btn_settings")
        host.click("btn_security")
        host.click("btn_change_password")
        "1111".forEach { host.click("tv_$it", 100) }
        assertTrue(host.screen(), host.settleUntil { shown<app.focus.PasswordChangeFragment>() })
        // The advice story isn't there: the user stays signed in on the form.
        assertTrue(server.receivedOperations().toString(), server.receivedOperations().any { it.endsWith("stories/6") })
        assertTrue(host.fragments().toString(), shown<app.focus.PasswordChangeFragment>() && host.app.appDependencies.session.getUser() != null)
        // A weak new password (no digit, no symbol) keeps Save off, so does a confirmation that differs.
        fill("et_old_password", "Wrong123!xy")
        fill("et_new_password", "abcdefghijk")
        fill("et_confirm_password", "abcdefghijk")
        assertFalse(host.view("btn_save").isEnabled)
        fill("et_new_password", "Better456!pass")
        fill("et_confirm_password", "Better456!pas")
        assertFalse(host.view("btn_save").isEnabled)
        fill("et_confirm_password", "Better456!pass")
        assertTrue(host.view("btn_save").isEnabled)
        // The wrong current password is refused by the server.
        host.click("btn_save")
        assertTrue(host.screen(), host.settleUntil { host.texts().contains("Wrong current password") })
        assertEquals("Secret123!x", server.userState("ann@mail.example")["password"])
        fill("et_old_password", "Secret123!x")
        host.click("btn_save")
        assertTrue(host.screen(), host.settleUntil { server.userState("ann@mail.example")["password"] == "Better456!pass" })
        assertTrue(host.screen(), host.settleUntil { !shown<app.focus.PasswordChangeFragment>() })
    }
}
