/*
 * Chooses where to send the user at launch from the incoming link. It suspends until Firebase
 * Dynamic Links reports a link or fails; the listener classes turn a failure into null. It then
 * falls back to the intent data and opens the home screen, with a payment action when the link's
 * full text names one.
 */
package app.launch

import android.net.Uri
import android.os.Bundle
import app.common.ui.PaymentAction
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.landedor.app.ui.AppActivity
import kotlin.coroutines.suspendCoroutine

internal suspend fun AppActivity.handleIntentCoroutine(savedInstanceState: Bundle?) {
    // deep link url from Firebase Dynamic Links
    var link = suspendCoroutine<Uri?> { continuation ->
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(IntentUriSuccessListener(continuation))
            .addOnFailureListener(IntentUriFailureListener(continuation))
    }

    // fall back to the intent data
    if (link == null) {
        link = intent.data
    }
    if (link == null) {
        // With no link, a restored activity returns without navigating, so only a fresh launch
        // opens home.
        if (savedInstanceState != null) {
            return
        }

        openHomeActivity()
    } else {
        when {
            // The host is checked first, so such links open home with no payment action.
            link.host == "deeplinks.example" -> {
                openHomeActivity()
            }
            // Compares the whole link text, so "replenish" matches but a URI with a scheme or path
            // around it does not.
            link.toString() == "replenish" -> {
                openHomeActivityWithPaymentAction(PaymentAction.REPLENISH)
            }
            link.toString() == "services" -> {
                openHomeActivityWithPaymentAction(PaymentAction.SERVICES)
            }
            link.toString() == "repay_landedor" -> {
                openHomeActivityWithPaymentAction(PaymentAction.REPAY_LANDEDOR)
            }
            link.toString() == "withdraw" -> {
                openHomeActivityWithPaymentAction(PaymentAction.WITHDRAW)
            }
            else -> {
                // Any other link opens home with no payment action.
                openHomeActivity()
            }
        }
    }
}
