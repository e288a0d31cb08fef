package app.component;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.v_2;

import app.action.LoanPaymentScheduleFragment;

import app.nav.FragmentFactoryFn;

import bundle.BundleBuilder;

import crypto.address.qr.CryptoAddressQrCodeFragment;

import java.util.Objects;

import tuple.Pair2;

/**
 * Picks one of two fragments by kind and hands it the single string argument. Each call returns a
 * new fragment.
 */
public final class ArgumentFragmentFactory implements FragmentFactoryFn {
    public final String argument;
    public final int kind;

    @Override
    public final Object invoke(Object o) {
        // kind 0 gives the payment schedule screen. Every other value, negatives included, gives
        // the QR code screen.
        switch (kind) {
            case 0:
                {
                    String argument = this.argument;
                    // The input must be a v_2, or this cast throws ClassCastException.
                    v_2 fragmentFactory = (v_2) o;
                    Objects.requireNonNull(LoanPaymentScheduleFragment.companion);
                    Fragment fragment = new LoanPaymentScheduleFragment();
                    fragment.setArguments(BundleBuilder.build(new Pair2<>("arg_currency", argument)));
                    return fragment;
                }
            default:
                {
                    String argument = this.argument;
                    v_2 fragmentFactory = (v_2) o;
                    Objects.requireNonNull(CryptoAddressQrCodeFragment.companion);
                    Fragment fragment = new CryptoAddressQrCodeFragment();
                    fragment.setArguments(
                            BundleBuilder.build(new Pair2<>("ARG_QR_ADDRESS", argument)));
                    return fragment;
                }
        }
    }

    public ArgumentFragmentFactory(String str, int kind) {
        this.kind = kind;
        argument = str;
    }
}
