package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import java.util.Objects;

import app.injection.quote.MailVerifyFragment;

import app.purchase.crypto.PurchaseCryptoFragment;

import app.nav.FragmentFactoryFn;

import androidx.core.os.BundleKt;

import kotlin.Pair;

/**
 * Creates a fragment that takes a single string argument: the mail verification screen
 * for marker 0, otherwise the crypto purchase screen.
 */
public final class ArgumentFragmentFactory implements FragmentFactoryFn<FragmentFactory, Fragment> {

    public final int marker;
    public final String payload;

    public ArgumentFragmentFactory(String payload, int marker) {
        this.marker = marker;
        this.payload = payload;
    }

    /**
     * Any marker other than 0, including negatives, yields the crypto purchase screen. obj must be
     * the FragmentFactory the navigator passes.
     */
    @Override
    public final Fragment create(FragmentFactory obj) {
        switch (marker) {
            case 0:
                return createMailVerifyFragment(payload, obj);
            default:
                return createPurchaseCryptoFragment(payload, obj);
        }
    }

    /**
     * obj is passed in but not used by either builder.
     */
    private Fragment createMailVerifyFragment(String payload, FragmentFactory obj) {
        // Throws NullPointerException only if the companion is null; the companion is not used
        // further.
        Objects.requireNonNull(MailVerifyFragment.Companion);
        MailVerifyFragment mailVerifyFragment = new MailVerifyFragment();
        mailVerifyFragment.setArguments(BundleKt.bundleOf(new Pair<>("arg_mail", payload)));
        return mailVerifyFragment;
    }

    private Fragment createPurchaseCryptoFragment(String payload, FragmentFactory obj) {
        Objects.requireNonNull(PurchaseCryptoFragment.Companion);
        PurchaseCryptoFragment purchaseCryptoFragment = new PurchaseCryptoFragment();
        purchaseCryptoFragment.setArguments(BundleKt.bundleOf(new Pair<>("ARG_SPECIFIED_CURRENCY", payload)));
        return purchaseCryptoFragment;
    }
}
