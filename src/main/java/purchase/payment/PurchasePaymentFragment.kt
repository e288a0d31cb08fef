/*
 * Shows a payment page in a WebView loaded from the arg_payment_url argument, with JavaScript and
 * DOM storage turned on. Page scripts can call androidKit.postMessage, which tells the injected
 * presenter to hide its loading state. The presenter comes from a component kept in
 * ServiceRegistry under scopeName, built from PurchasePaymentDependencies found on the nearest
 * ServiceProvider. Because it is lateinit, injection must run before the bridge, back press or
 * view code uses it.
 */
package purchase.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.ui.MemoizedFunction as StringArgument
import com.landedor.global.utils.FragmentViewBindingDelegate
import com.landedor.purchase_cryptocurrency_with_card.databinding.FragmentPurchasePaymentBinding
import com.landedor.purchase_cryptocurrency_with_card.di.purchase_payment.PurchasePaymentComponent
import com.landedor.purchase_cryptocurrency_with_card.di.purchase_payment.PurchasePaymentComponentImpl
import com.landedor.purchase_cryptocurrency_with_card.di.purchase_payment.PurchasePaymentDependencies
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import app.purchase.order.PurchaseOrderContract as PaymentPresenter
import landedor.com.R

/**
 * Suppresses the lint warnings for addJavascriptInterface and for enabling JavaScript, both of
 * which happen in onViewCreated.
 */
@SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
class PurchasePaymentFragment : BaseFragment(R.layout.fragment_purchase_payment) {

    inner class JsBridge {

        /**
         * Exposed to page scripts as androidKit.postMessage; the message content is ignored, and
         * any call hides the loading state.
         */
        @JavascriptInterface
        @Suppress("UNUSED_PARAMETER")
        fun postMessage(messageData: String) {
            presenter.hideLoading()
        }
    }

    val viewBinding by FragmentViewBindingDelegate(this, FragmentPurchasePaymentBinding::bind)

    /**
     * A non-String value throws ClassCastException, and a missing one fails at the non-null cast.
     */
    private val paymentUrl: String by StringArgument { fragment: Fragment ->
        val value = fragment.arguments?.get("arg_payment_url")
        if (value != null && value !is String) {
            throw ClassCastException("Property arg_payment_url has different class type")
        }
        value as String
    }

    @Inject
    lateinit var presenter: PaymentPresenter

    override fun injectDependencies() {
        // The lambda resolves dependencies only when it is invoked, then builds
        // PurchasePaymentComponentImpl from them.
        scopeFactory = {
            val fragment: Fragment = this@PurchasePaymentFragment
            // Dependencies are looked up in the nearest providing parent fragment, then the activity, then the application
            var parentFragment = fragment.parentFragment
            while (parentFragment != null && parentFragment !is ServiceProvider) {
                // The search stops at the first ServiceProvider ancestor; if that provider lacks
                // PurchasePaymentDependencies, the search moves on to the activity, not to higher
                // ancestors.
                parentFragment = parentFragment.parentFragment
            }
            val dependencies = (parentFragment as? ServiceProvider)?.dependencies
                ?.let { getOrNull(it, PurchasePaymentDependencies::class.java) }
                ?: (fragment.activity as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, PurchasePaymentDependencies::class.java) }
                ?: (fragment.activity?.application as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, PurchasePaymentDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for $fragment"
                )
            PurchasePaymentComponentImpl(dependencies as PurchasePaymentDependencies)
        }
        (ServiceRegistry.getOrCreate(scopeName, scopeFactory) as PurchasePaymentComponent).inject(this)
    }

    // Back leaves the payment page through the flow's presenter (showLoading goes back); it was
    // written as hideKeyboard, which the flow host also calls just to hide the keyboard.
    override fun onBackPressed() {
        presenter.showLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.webViewPayment.settings.javaScriptEnabled = true
        viewBinding.webViewPayment.settings.domStorageEnabled = true
        viewBinding.webViewPayment.isVerticalScrollBarEnabled = false
        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to
        // another app.
        viewBinding.webViewPayment.webViewClient = WebViewClient()
        // The WebView is not attached yet here, so it may have no handler.
        viewBinding.webViewPayment.handler?.sendMessage(Message())
        // Added before loadUrl because an injected object becomes visible to the page only on its
        // next load.
        viewBinding.webViewPayment.addJavascriptInterface(JsBridge(), "androidKit")
        viewBinding.webViewPayment.loadUrl(paymentUrl)
        // The navigation icon goes through the activity's back handling rather than closing the
        // screen here.
        viewBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    companion object
}
