/*
 * Creates one of two fragments carrying a single string argument, choosing the fragment type and
 * the bundle key by the kind integer fixed at construction.
 */
package app.component;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import app.action.LoanPaymentScheduleFragment;

import app.nav.FragmentFactoryFn;

import androidx.core.os.BundleKt;

import crypto.address.qr.CryptoAddressQrCodeFragment;

import java.util.Objects;

import kotlin.Pair;

public final class ArgumentFragmentFactory implements FragmentFactoryFn<FragmentFactory, Fragment> {
    public final String argument;
    public final int kind;

    /**
     * The FragmentFactory argument is not used; each call builds a new fragment.
     */
    @Override
    public final Fragment create(FragmentFactory o) {
        // Kind 0 gives a LoanPaymentScheduleFragment with the string under arg_currency; any other
        // kind, such as 1 or -1, falls to the default and gives a CryptoAddressQrCodeFragment
        // under ARG_QR_ADDRESS.
        switch (kind) {
            case 0:
                {
                    String argument = this.argument;
                    Objects.requireNonNull(LoanPaymentScheduleFragment.Companion);
                    Fragment fragment = new LoanPaymentScheduleFragment();
                    fragment.setArguments(BundleKt.bundleOf(new Pair<>("arg_currency", argument)));
                    return fragment;
                }
            default:
                {
                    String argument = this.argument;
                    Objects.requireNonNull(CryptoAddressQrCodeFragment.Companion);
                    Fragment fragment = new CryptoAddressQrCodeFragment();
                    fragment.setArguments(
                            BundleKt.bundleOf(new Pair<>("ARG_QR_ADDRESS", argument)));
                    return fragment;
                }
        }
    }

    public ArgumentFragmentFactory(String str, int kind) {
        this.kind = kind;
        argument = str;
    }
}
