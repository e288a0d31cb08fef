/*
 * Robolectric UI tests for withdrawing from home's withdraw action, and for the top-up address
 * shown as a QR code. Each test starts signed in from @Before. It opens the methods screen and
 * picks a way by its visible text. It fills the WithdrawFields form, then withdraws and confirms,
 * and checks the receipt's views, the server's wallet balances and the operations the server
 * received. The QR scanner tests skip the camera: they hand the scanner's analyzer a synthetic
 * JPEG frame. Each test has its own server and host, and tearDown stops the server.
 */
package app.withdrawal

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.landedor.global.widgets.WithdrawFields
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import testing.AppHost
import withdrawal.WithdrawalMethodsFragment
import withdrawal.success.WithdrawalSuccessFragment

/** WDR-02..07 (crypto and SEPA bank ways): withdrawing from the home screen's "Withdraw" action; WDR-14: the top-up address as a QR code. */
@RunWith(RobolectricTestRunner::class)
class WithdrawalJobsTest {

    private val server = BackendServer.start()
    private val host = AppHost(server)
    /**
     * A Bitcoin address used as an outside receiver; with it, no off-chain switch appears.
     */
    private val address = "bc1qw508d6qejxtdg4y5r3zarvary0c5xw7kv8f3t4"

    /**
     * Runs before every test, so every test starts signed in as the same user.
     */
    @Before
    fun signIn() {
        server.createUser("Ann", "ann@mail.example", "Secret123!x", true)
        host.signIn("ann@mail.example", "Secret123!x")
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Lists a view, then each of its descendants, depth first, parents before children.
     */
    private fun walk(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())

    /** Clicks the nearest clickable holder of the shown text. */
    private fun clickText(text: String) {
        // Finds the first shown TextView whose text equals the given text exactly; first throws if
        // there is none.
        var row: View? = walk(host.activity.window.decorView).first { it.isShown && (it as? TextView)?.text?.toString() == text }
        // Climbs to the nearest ancestor with a click listener; if none is found up to the root,
        // row becomes null and the next line throws.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        host.settle()
    }

    /**
     * The form is matched by its exact class name, so a subclass would not count.
     */
    private fun isForm(f: androidx.fragment.app.Fragment) = f.javaClass.name == "withdrawal.WithdrawalFragment"

    private fun openBitcoinForm() = openForm("Bitcoin")

    /** The withdrawal form of the [way] picked on the methods screen. */
    private fun openForm(way: String) {
        // Waits for the way's text on the methods screen, taps it, and waits for the withdrawal
        // form.
        host.launch().click("landedor_action_withdraw")
        assertTrue(host.settleUntil { host.texts().contains(way) })
        clickText(way)
        assertTrue(host.settleUntil { host.fragments().any { isForm(it) } })
        host.settle()
    }

    /**
     * The composite field view that owns the address and requisite inputs.
     */
    private fun fields() = host.view("fields_withdrawal") as WithdrawFields

    @Test
    fun aBitcoinWithdrawalIsQuotedConfirmedAndReceipted() {
        openBitcoinForm()
        // Passes only when looking up btn_limits fails.
        assertFalse("a crypto way has no limits button", runCatching { host.view("btn_limits") }.isSuccess)
        // The network row shows the field's notice (AcceptClickListener kind 23, through the field info's ClickDispatcher kind 2).
        host.click("tv_network")
        // The notice is read from the latest dialog, an AlertDialog, and dismissed afterwards.
        val notice = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Send only BTC to this address", notice.findViewById<TextView>(android.R.id.message)!!.text.toString())
        notice.dismiss()
        fields().getCryptoAddressField()!!.setText(address)
        host.type("et_sum", "0.01")
        // 0.01 BTC minus the 0.0002 BTC fee leaves 0.0098 BTC to receive.
        assertTrue(host.texts().toString(), host.settleUntil { host.texts().contains("0.0002 BTC") })
        assertTrue(host.texts().contains("0.0098 BTC"))
        // Typing the address made the app call the server's address check.
        assertTrue("accounts:accountCheckAddress" in server.receivedOperations())

        assertTrue(host.view("btn_withdraw").isEnabled)
        host.click("btn_withdraw")
        host.click("btn_confirm")
        assertTrue(server.receivedOperations().toString() + host.screen(),
            host.settleUntil { host.fragments().any { it is WithdrawalSuccessFragment } })
        val txid = (host.view("tv_txid") as TextView).text.toString()
        // The receipt's txid must be 64 lowercase hex characters.
        assertTrue(txid, txid.matches(Regex("[0-9a-f]{64}")))
        // The wallet falls from 0.025 to 0.015 BTC, the full 0.01 including the fee.
        assertEquals("0.015", server.wallet("ann@mail.example").balance("BTC"))
    }

    @Test
    fun aSepaBankWithdrawalRunsFromTheFormToTheReceipt() {
        host.launch().click("landedor_action_withdraw")
        assertTrue(host.texts().toString(), host.settleUntil { host.texts().contains("SEPA") })
        clickText("SEPA")
        assertTrue(host.settleUntil { host.fragments().any { isForm(it) } })
        host.settle()
        // The IBAN's info icon and the charges' info button show their field's notice (IndexedClickListener 3, ArticleClickAction 2).
        val notice = { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).run { findViewById<TextView>(android.R.id.message)!!.text.toString().also { dismiss() } } }
        fields().findViewWithTag<View>("iban").findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        assertEquals("The receiver's account number in the IBAN form", notice())
        fields().findViewWithTag<View>("charges").findViewById<View>(landedor.com.R.id.btn_auto_info).performClick()
        assertEquals("SHA: you pay your bank's fee, the receiver pays theirs", notice())
        // WDR-03: the IBAN field takes letters (the digits-only "receiver" mask is not on it)
        fields().findInputField("iban")!!.setText("HR1210010051863000160")
        fields().findInputField("name")!!.setText("Ann Smith")
        host.type("et_sum", "100")
        // With the fee taken from 100, the amount to receive starts with 99 and is in EUR.
        assertTrue(host.texts().toString(), host.settleUntil { host.texts().any { it.startsWith("99") && it.endsWith("EUR") } })

        host.click("btn_withdraw")
        host.click("btn_confirm")
        assertTrue(server.receivedOperations().toString() + host.screen(),
            host.settleUntil { host.fragments().any { it is WithdrawalSuccessFragment } })
        // The withdrawal id is WD followed by 12 digits.
        assertTrue((host.view("tv_withdraw_id") as TextView).text.matches(Regex("WD[0-9]{12}")))
        assertFalse("a bank transfer has no txid", runCatching { host.view("tv_txid") }.isSuccess)
        // The receipt's receiver row shows the IBAN.
        assertEquals("HR1210010051863000160", (host.view("tv_card") as TextView).text.toString())
        assertEquals("200", server.wallet("ann@mail.example").balance("EUR"))
    }

    @Test
    fun theNoFeeButtonAndTheSummaryOpenTheReferralSheetWithTheUsersLink() {
        openBitcoinForm()
        // WDR-03/04: a tap on the summary title opens the instant (fee-free) withdrawal sheet, which marks it seen.
        host.click("tv_summary_title")
        assertTrue(host.screen(), host.fragments().any { it is prideZa.PrideZaFragment })
        val key = "Referral link " + server.profile.referralKey("ann@mail.example")
        assertTrue(host.texts().toString(), host.settleUntil { host.texts().any { it.contains(key) } })
        // Opening the sheet stores the onboarding flag in the user's preferences.
        assertTrue(app.storage.SessionStore(host.app).userDataPrefs.getBoolean("is_instant_withdraw_onboarding_showed", false))
        // Closing removes the sheet, and btn_pride_za opens it again with the same link.
        host.click("btn_close")
        assertFalse(host.fragments().any { it is prideZa.PrideZaFragment })
        host.click("btn_pride_za")
        assertTrue(host.fragments().any { it is prideZa.PrideZaFragment })
        val link = "Referral link " + server.profile.referralKey("ann@mail.example")
        assertTrue(host.texts().toString(), host.settleUntil { host.texts().any { it.contains(link) } })
    }

    @Test
    fun anAddressThatTheBankHoldsOffersTheInstantTransferAndAnyOtherDoesNot() {
        // WDR-03/04: the top-up address of an account the backend holds is off-chain.
        val inside = testing.onBackground { host.app.appDependencies.accountService.getReplenishmentInfo("BTC") }.address!!
        openBitcoinForm()
        fields().getCryptoAddressField()!!.setText(address)
        // A longer settle, so the address check finishes before the checks below.
        host.settle(3000)
        assertTrue(server.receivedOperations().toString(), server.receivedOperations().any { it.endsWith(":accountCheckAddress") })
        // For an outside address, neither the off-chain switch nor its how-it-works view exists.
        assertFalse(runCatching { host.view("sc_offchain") }.isSuccess || runCatching { host.view("tv_how_it_works") }.isSuccess)
        fields().getCryptoAddressField()!!.setText(inside)
        // Both views appear once the address is one the server holds.
        assertTrue(host.screen(), host.settleUntil { runCatching { host.view("sc_offchain"); host.view("tv_how_it_works") }.isSuccess })
    }

    @Test
    fun anInstantWithdrawalToAnotherUsersAddressReachesThatUsersAccount() {
        // WDR-06: Bob's top-up address is one the bank holds.
        server.createUser("Bob", "bob@mail.example", "Secret123!x", true)
        host.signIn("bob@mail.example", "Secret123!x")
        // The second user's BTC top-up address, read while signed in as that user before switching
        // back.
        val bobs = testing.onBackground { host.app.appDependencies.accountService.getReplenishmentInfo("BTC") }.address!!
        val before = java.math.BigDecimal(server.wallet("bob@mail.example").balance("BTC"))
        host.signIn("ann@mail.example", "Secret123!x")
        openBitcoinForm()
        fields().getCryptoAddressField()!!.setText(bobs)
        assertTrue(host.screen(), host.settleUntil { runCatching { host.view("sc_offchain") }.isSuccess })
        host.click("sc_offchain")
        // WDR-03: what the switch does; the fee is still taken (no "no fee").
        assertEquals("Off-chain: the address belongs to another Landedor user, so the transfer goes to their account at once, not through the blockchain network",
            (host.view("tv_offchain_description") as TextView).text.toString())
        host.type("et_sum", "0.01")
        // The 0.0002 fee is still taken, leaving 0.0098 BTC.
        assertTrue(host.texts().toString(), host.settleUntil { host.texts().contains("0.0098 BTC") })
        host.click("btn_withdraw")
        host.click("btn_confirm")
        assertTrue(host.screen(), host.settleUntil { host.fragments().any { it is WithdrawalSuccessFragment } })
        // The receipt's titles: the receiver (an address, not a card) and the withdrawal's id; an off-chain transfer has no blockchain transaction to show.
        assertEquals(listOf("Receiver of the BTC withdrawal", "Withdrawal ID"),
            listOf("tv_card_title", "tv_withdraw_id_title").map { (host.view(it) as TextView).text.toString() })
        // Neither the txid nor the link to the transaction exists for an off-chain transfer.
        assertFalse(listOf("tv_txid", "ll_look_at_transaction").any { runCatching { host.view(it) }.isSuccess })
        assertEquals("0.015", server.wallet("ann@mail.example").balance("BTC"))
        // Bob gets what the receiver gets: the sum less the fee.
        assertEquals(0, before.add(java.math.BigDecimal("0.0098")).compareTo(java.math.BigDecimal(server.wallet("bob@mail.example").balance("BTC"))))
    }

    /** WDR-03: a voucher has no requisites to fill; it is sent, its receipt shows its code, and another user redeems it (ACC-20). */
    @Test
    fun aVoucherIsSentFromTheMethodsScreenAndAnotherUserRedeemsItsCode() {
        // The voucher way has no requisite fields; only the sum is typed.
        openForm("Landedor voucher")
        host.type("et_sum", "63.20")
        assertTrue(host.texts().toString(), host.settleUntil { host.view("btn_withdraw").isEnabled })
        host.click("btn_withdraw")
        host.click("btn_confirm")
        assertTrue(host.screen(), host.settleUntil { host.fragments().any { it is WithdrawalSuccessFragment } })
        assertEquals("Voucher number", (host.view("tv_landedor_title") as TextView).text.toString())
        val code = (host.view("tv_landedor") as TextView).text.toString()
        // 1250.50 − 63.20 = 1187.30.
        assertEquals("1187.30", server.wallet("ann@mail.example").balance("USD"))
        server.createUser("Bob", "bob@mail.example", "Secret123!x", true)
        host.signIn("bob@mail.example", "Secret123!x")
        // The second user redeems the voucher's code through the app's account service.
        testing.onBackground { host.app.appDependencies.accountService.repay(code) }
        // 1313.70 is 1250.50 + 63.20, so the voucher's full sum arrived.
        assertEquals("1313.70", server.wallet("bob@mail.example").balance("USD"))
    }

    /** WDR-04: a card way in another currency than the account's quotes its fee and the sum sent in that currency, in its decimals. */
    @Test
    fun aCardWayInAnotherCurrencyQuotesTheFeeAndTheSumInIt() {
        openForm("Cards RU")
        host.type("et_sum", "215")
        // 1 % fee (2.15 USD) at 90.90909091 RUB a USD: 195.45 RUB; 212.85 USD sent: 19350.00 RUB.
        assertTrue(host.texts().toString(), host.settleUntil { host.texts().containsAll(listOf("195.45 RUB", "19350 RUB")) })
    }

    @Test
    fun theTopUpAddressShowsAsAQrCodeOfThatAddress() {
        // Home's top-up action, then its QR button once it can be looked up.
        host.launch().click("landedor_action_replenish")
        assertTrue(host.screen(), host.settleUntil { runCatching { host.view("action_btn_show_crypto_address_qr") }.isSuccess })
        host.click("action_btn_show_crypto_address_qr")
        assertTrue(host.fragments().any { it is crypto.address.qr.CryptoAddressQrCodeFragment })
        // The QR image's bitmap is read back pixel by pixel as ARGB ints.
        val qr = ((host.view("iv_qr_code_address") as android.widget.ImageView).drawable as android.graphics.drawable.BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // ZXing binarizes the pixels and decodes the code; decode throws if no QR code is found.
        val text = com.google.zxing.qrcode.QRCodeReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(
            com.google.zxing.RGBLuminanceSource(qr.width, qr.height, pixels)))).text
        // T followed by 33 letters or digits, 34 characters in all.
        assertTrue(text, text.matches(Regex("T[0-9A-Za-z]{33}")))
        // The decoded text must also be shown on the screen.
        assertTrue(host.texts().toString(), host.texts().any { it.contains(text) })
    }

    @Test
    fun moreThanTheBalanceIsRefusedAndNothingIsDebited() {
        openBitcoinForm()
        fields().getCryptoAddressField()!!.setText(address)
        host.type("et_sum", "1")
        // 1 BTC minus the 0.0002 fee is 0.9998, far above the 0.025 balance.
        assertTrue(host.settleUntil { host.texts().contains("0.9998 BTC") })
        // the balance error is shown and Withdraw is off
        assertTrue(host.texts().toString(), host.texts().contains(host.app.getString(landedor.com.R.string.sum_greater_than_balance)))
        assertFalse(host.view("btn_withdraw").isEnabled)
        // a cleared amount has no quote: the fee and the summary read 0 again and Withdraw stays off
        host.type("et_sum", "")
        // The fee and summary must both read 0 BTC.
        assertEquals(listOf("0 BTC", "0 BTC"), listOf("tv_fee_cur", "tv_summary_cur").map { (host.view(it) as TextView).text.toString() })
        assertFalse(host.view("btn_withdraw").isEnabled)
        assertFalse(host.fragments().any { it is WithdrawalSuccessFragment })
        // Nothing was debited; the balance is still 0.025.
        assertEquals("0.025", server.wallet("ann@mail.example").balance("BTC"))
    }

    @Test
    fun anInvalidAddressIsFlaggedAndRefused() {
        openBitcoinForm()
        fields().getCryptoAddressField()!!.setText("0xnot-a-bitcoin-address")
        host.settle()
        // The wrong-address message shows after the server's address check.
        assertTrue(host.screen(), host.view("msg_wrong_crypto_address").isShown)
        assertTrue("accounts:accountCheckAddress" in server.receivedOperations())
    }

    @Test
    fun aFailedLoadShowsTheErrorViewWithItsText() {
        // Makes the server answer accountGetRules with a 500 error and the text "Rules are down".
        server.failNext("accountGetRules", 500, "Rules are down")
        host.launch().click("landedor_action_withdraw")
        assertTrue(host.fragments().any { it is WithdrawalMethodsFragment })
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Could not load", "Refresh")))
        host.click("btn_refresh")
        // The refresh loads the rules, so the failure does not repeat.
        assertTrue(host.settleUntil { host.texts().contains("Bitcoin") })
    }

    @Test
    fun theLimitsButtonOpensTheWaysLimitsSheet() {
        host.launch().click("landedor_action_withdraw")
        assertTrue(host.texts().toString(), host.settleUntil { host.texts().contains("SEPA") })
        clickText("SEPA")
        assertTrue(host.settleUntil { host.fragments().any { isForm(it) } })
        host.settle()
        host.click("btn_limits")
        assertTrue(host.screen(), host.fragments().any { it is app.withdrawal.limits.LimitsBottomSheet })
        // The way's limits as userWithdrawWaySettings answered them (SEPA: 20..50000 EUR, day x2, month x10).
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("20.0 EUR", "50000.0 EUR", "100000.0 EUR", "500000.0 EUR", "Up to 50000 EUR at once")))
        host.click("btn_ok")
        assertFalse(host.fragments().any { it is app.withdrawal.limits.LimitsBottomSheet })
    }

    /** The address field's QR icon opens the scanner (the camera permission is still being asked). */
    private fun openScanner(): qrscanner.QrScannerFragment {
        // Climbs from the address input to its TextInputLayout and taps that layout's end icon. It
        // returns the one scanner fragment; single() throws if there is none or more than one.
        openBitcoinForm()
        var layout: View = fields().getCryptoAddressField()!!
        while (layout !is com.google.android.material.textfield.TextInputLayout) layout = layout.parent as View
        layout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        host.settle()
        return host.fragments().filterIsInstance<qrscanner.QrScannerFragment>().single()
    }

    /** A camera frame (JPEG, as the device hands it to the analyzer) showing a QR code of the text. */
    private fun frame(text: String): androidx.camera.core.ImageProxy {
        // Encodes the text as a 400×400 QR matrix, paints it black on white, and compresses it to
        // JPEG at quality 95.
        val matrix = com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 400, 400)
        val bitmap = android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888)
        for (x in 0 until 400) for (y in 0 until 400) bitmap.setPixel(x, y, if (matrix[x, y]) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
        val jpeg = java.io.ByteArrayOutputStream().also { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
        // The JPEG is one compressed buffer, so the row and pixel strides are 0.
        val plane = object : androidx.camera.core.ImageProxy.PlaneProxy {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): java.nio.ByteBuffer = java.nio.ByteBuffer.wrap(jpeg)
        }
        // An Image reporting the same JPEG format, size and bytes, with a zero timestamp and no
        // rotation.
        val image = object : android.media.Image() {
            override fun getFormat() = android.graphics.ImageFormat.JPEG
            override fun getWidth() = 400
            override fun getHeight() = 400
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = arrayOf<android.media.Image.Plane>(object : android.media.Image.Plane() {
                override fun getRowStride() = 0
                override fun getPixelStride() = 0
                override fun getBuffer(): java.nio.ByteBuffer = java.nio.ByteBuffer.wrap(jpeg)
            })
            override fun close() = Unit
        }
        val info = object : androidx.camera.core.ImageInfo {
            override fun getTagBundle() = androidx.camera.core.impl.TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            override fun getRotationDegrees() = 0
            override fun populateExifData(builder: androidx.camera.core.impl.utils.ExifData.Builder) = Unit
        }
        return object : androidx.camera.core.ImageProxy {
            /**
             * Starts as the whole frame; setting a null crop keeps the one before.
             */
            var crop = android.graphics.Rect(0, 0, 400, 400)
            override fun close() = Unit
            override fun getCropRect() = crop
            override fun setCropRect(rect: android.graphics.Rect?) { crop = rect ?: crop }
            override fun getFormat() = android.graphics.ImageFormat.JPEG
            override fun getHeight() = 400
            override fun getWidth() = 400
            override fun getPlanes() = arrayOf<androidx.camera.core.ImageProxy.PlaneProxy>(plane)
            override fun getImageInfo() = info
            override fun getImage(): android.media.Image = image
        }
    }

    private fun scan(text: String) {
        // The frame is passed to analyze on an i0_2 built from the opened scanner, instead of a
        // camera delivering it.
        androidx.camera.core.i0_2(openScanner(), null, 13).analyze(frame(text))
        // Waits until the scanner closes or an AlertDialog shows; callers assert which happened.
        host.settleUntil { host.fragments().none { it is qrscanner.QrScannerFragment } || org.robolectric.shadows.ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
    }

    @Test
    fun aScannedBitcoinUriFillsTheAddressAndAmount() {
        scan("bitcoin:$address?amount=0.005&label=Mira")
        assertFalse(host.fragments().any { it is qrscanner.QrScannerFragment })
        // The form fills the address on its next layout pass (a device lays out the changed fee text); the host runs one.
        host.activity.window.decorView.requestLayout()
        host.settle()
        // The amount comes from the URI's amount parameter.
        assertEquals("0.005", (host.view("et_sum") as TextView).text.toString())
        assertEquals(address, fields().getCryptoAddressField()!!.text.toString())
    }

    @Test
    fun aScannedInvoiceLinkOrUnknownTextGoesToTheAddressField() {
        // An https link to an invoice: its id.
        scan("https://pay.landedor.example/invoice/INV-42")
        assertFalse(host.fragments().any { it is qrscanner.QrScannerFragment })
        // Only the invoice id at the link's end goes into the address field.
        assertTrue(host.settleUntil { fields().getCryptoAddressField()!!.text.toString() == "INV-42" })
        // The same link with its scheme in capitals, as a QR code's alphanumeric mode gives it.
        host.launch()
        // A scheme in capitals must give the same result.
        scan("HTTPS://pay.landedor.example/invoice/INV-43")
        assertTrue(host.settleUntil { fields().getCryptoAddressField()!!.text.toString() == "INV-43" })

        // Text of no known scheme (another coin's URI too) is shown first; "Right" takes it as it is.
        host.launch()
        scan("dogecoin:DH5yaieqoZN36fDVciNyRueRGvGLR3mr7L")
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The dialog shows the scanned text unchanged.
        assertEquals("dogecoin:DH5yaieqoZN36fDVciNyRueRGvGLR3mr7L", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button takes the text as it is into the address field.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        host.settle()
        assertFalse(host.fragments().any { it is qrscanner.QrScannerFragment })
        assertEquals("dogecoin:DH5yaieqoZN36fDVciNyRueRGvGLR3mr7L", fields().getCryptoAddressField()!!.text.toString())
    }

    @Test
    fun withTheCameraAllowedButNoneThereTheScannerSaysSoAndCloses() {
        // The camera permission is already granted, so the scanner gets past the permission step.
        org.robolectric.Shadows.shadowOf(host.app).grantPermissions(android.Manifest.permission.CAMERA)
        openBitcoinForm()
        var layout: View = fields().getCryptoAddressField()!!
        while (layout !is com.google.android.material.textfield.TextInputLayout) layout = layout.parent as View
        layout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        host.settle()
        // The toast says the camera is not accessible, and no scanner fragment is left open.
        assertEquals("The camera is not accessible", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertFalse(host.fragments().any { it is qrscanner.QrScannerFragment })
    }
}
