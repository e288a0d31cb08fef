/*
 * Injects a CryptoAddressQrCodeFragment with a feature built from the router deps and the label
 * fixed at construction. Each dispatch creates a new CryptoAddressQrCodeFeature, so fragments
 * never share one.
 */
package app.jets.contract;

import java.util.Objects;

import crypto.address.qr.CryptoAddressQrCodeFragment;
import crypto.address.qr.CryptoAddressQrCodeFeature;
import app.storage.ResourceProvider;

public final class LabelInjectorImpl implements JetsRouterActions {
    public final JetsRouterDeps component;
    public final String label;

    public LabelInjectorImpl(final JetsRouterDeps component, final String label) {
        this.component = component;
        this.label = label;
    }

    @Override
    public final void dispatch(final CryptoAddressQrCodeFragment cryptoAddressQrCodeFragment) {
        // A null from getRouter throws NullPointerException before the fragment is touched.
        final ResourceProvider resourceProvider = Objects.requireNonNull(this.component.getRouter(), "Cannot return null from a non-@Nullable component method");
        final String label = this.label;
        cryptoAddressQrCodeFragment.feature = new CryptoAddressQrCodeFeature(resourceProvider, label);
    }
}
