/*
 * Shows a QR code for an address passed in the fragment arguments, with a close button. Injection
 * builds or reuses a scoped component from the nearest ServiceProvider that offers the needed
 * dependencies, and hands it the address so the injected feature can draw the bitmap. That feature
 * then serves as the store, and each state it emits is rendered into the image view.
 */
package crypto.address.qr

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.landedor.global.utils.FragmentViewBindingDelegate
import databinding.BottomFragmentCryptoAddressQrCodeBinding
import di.ServiceProvider
import di.ServiceRegistry
import recycler.getOrNull
import javax.inject.Inject
import ui.sheet.MviFragment
import app.jets.contract.JetsRouterActions as CryptoAddressQrCodeComponent
import app.jets.contract.LabelInjectorImpl as CryptoAddressQrCodeComponentImpl
import app.jets.contract.JetsRouterDeps as CryptoAddressQrCodeDependencies
import app.ui.ArgumentDelegate
import landedor.com.R

class CryptoAddressQrCodeFragment : MviFragment<CryptoAddressQrCodeFeature.State, Nothing>(R.layout.bottom_fragment_crypto_address_qr_code) {

    @Inject
    lateinit var feature: CryptoAddressQrCodeFeature

    /**
     * Read lazily from the arguments. A non-String value throws ClassCastException, and a missing
     * value also fails, at the cast to the non-null String.
     */
    private val qrAddress: String by ArgumentDelegate { fragment: Fragment ->
        val value = fragment.arguments?.get(ARG_QR_ADDRESS)
        if (value != null && value !is String) {
            throw ClassCastException("Property $ARG_QR_ADDRESS has different class type")
        }
        value as String
    }

    private val viewBinding by FragmentViewBindingDelegate(this, BottomFragmentCryptoAddressQrCodeBinding::bind)

    /**
     * The provider reads qrAddress when it runs, so the arguments must already be set at that
     * point; the component it builds is looked up under scopeName2.
     */
    override fun injectDependencies() {
        // Dependencies come from the nearest parent fragment, then the activity, then the application
        scopeProvider = {
            val address = qrAddress
            var parent = parentFragment
            while (parent != null && parent !is ServiceProvider) {
                parent = parent.parentFragment
            }
            val dependencies = (parent as? ServiceProvider)?.dependencies
                ?.let { getOrNull(it, CryptoAddressQrCodeDependencies::class.java) }
                ?: (activity as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, CryptoAddressQrCodeDependencies::class.java) }
                ?: (activity?.application as? ServiceProvider)?.dependencies
                    ?.let { getOrNull(it, CryptoAddressQrCodeDependencies::class.java) }
                ?: throw IllegalStateException(
                    "Can't find suitable ${ServiceProvider::class.java.simpleName} for ${this@CryptoAddressQrCodeFragment}"
                )
            CryptoAddressQrCodeComponentImpl(dependencies as CryptoAddressQrCodeDependencies, address)
        }
        (ServiceRegistry.getOrCreate(scopeName2, scopeProvider) as CryptoAddressQrCodeComponent)
            .dispatch(this)
    }

    /**
     * A null bitmap, from the initial state or a null address, clears the image.
     */
    override fun renderState(state: CryptoAddressQrCodeFeature.State) {
        viewBinding.ivQrCodeAddress.setImageBitmap(state.qrCodeBitmap)
    }

    override fun handleNews(news: Nothing) {}

    /**
     * feature is lateinit, so reading store before it has been injected throws
     * UninitializedPropertyAccessException.
     */
    override val store get() = feature

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.btnClose.setOnClickListener { dismiss() }
    }

    companion object {
        const val ARG_QR_ADDRESS = "ARG_QR_ADDRESS"
    }
}
