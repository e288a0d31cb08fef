/*
 * Checks resource texts on screens that use them. One test goes through the app with a signed-in
 * user: it reads the profile's version line, then finds the clickable "here" span in the referral
 * link info sheet. The other test gives DepositDetailMapper a fixed deposit entity, using only a
 * ResourceProvider over the app's resources and no server. It checks the terms line, the bonus
 * line and the start of the withdrawal-date text.
 */
package app.texts

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.deposit.detail2.DepositDetailMapper
import app.storage.ResourceProvider
import com.landedor.entity.services.deposits.DepositDetailEntity
import com.landedor.entity.services.deposits.DepositDetailType
import com.landedor.entity.services.deposits.DepositStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import testing.AppHost

/** Issue 10: the resource texts the screens show, where a wrong value broke the screen (PROF-01/HELP-12, DEP-08). */
@RunWith(RobolectricTestRunner::class)
class TextsJobsTest {

    private val server = BackendServer.start()
    private val host = AppHost(server)

    @After
    fun tearDown() = server.stop()

    @Test
    fun referralLinkInfoSheetOpensWithItsHereLinkAndTheProfileShowsTheAppVersion() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        host.signIn("ann@mail.example", "Secret123!x")
        host.launch().click("avatar")
        assertEquals("App version 1.0", (host.view("tv_app_version") as TextView).text.toString())
        host.click("btn_referral_program")
        host.click("ib_referral_link_info")
        val text = (host.view("tv_description") as TextView).text as Spanned
        // single() requires exactly one ClickableSpan in the description.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("here", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
    }

    @Test
    fun activeFixedDepositDetailReadsItsTermsAndWithdrawalDate() {
        // Epoch seconds 30 days from now; the entity below also gets this time minus one day.
        val inAMonth = System.currentTimeMillis() / 1000 + 30 * 86400L
        val detail = DepositDetailMapper(ResourceProvider(host.app)).mapDetail(
            DepositDetailEntity(
                7, "250", "EUR", "8", DepositDetailType.FIX, "1.5", "251.5", 1,
                inAMonth, inAMonth - 86400L, null, DepositStatus.ACTIVE, emptyList()
            )
        )
        assertEquals("Fix, 1 month at 8%", detail.prettyAdditionalInfo)
        // The actual reason is passed as the failure message; the !! fails the test if the mapper
        // left it null.
        assertTrue(detail.withdrawUnavailableReason, detail.withdrawUnavailableReason!!.startsWith("Fixed term: can be withdrawn from "))
        assertEquals("+1.5 EUR", detail.prettyBonus)
    }
}
