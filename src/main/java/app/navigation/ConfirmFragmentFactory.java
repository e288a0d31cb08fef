package app.navigation;

import android.os.Bundle;
import android.text.SpannableString;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.landedor.entity.account.RedeemType;
import com.landedor.entity.account.RedeemValue;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


import modal.info.InfoBottomSheetFragment;

import app.nav.FragmentFactoryFn;

import androidx.core.os.BundleKt;

import kotlin.Pair;

/**
 * Creates either the withdrawal screen (marker 0) or the info bottom sheet (marker 1);
 * the shared fields hold the arguments of whichever constructor was used.
 */
public final class ConfirmFragmentFactory implements FragmentFactoryFn<FragmentFactory, Fragment> {

    /**
     * Set only by the constructor: 0 for withdrawal, 1 for the info sheet. create treats any value
     * other than 0 as the info sheet.
     */
    public final int marker;

    /**
     * Both constructors share these fields, so their meaning depends on marker. create casts them
     * back to the types of the constructor that ran.
     */
    public final Object source;
    public final Object parameter;
    public final Object payment;

    public final String payload;

    public final Object extra;

    public ConfirmFragmentFactory(RedeemType redeemType, RedeemValue redeemValue, List accounts,
            String selectedCurrency, Map rules) {
        this.marker = 0;
        this.source = redeemType;
        this.parameter = redeemValue;
        this.payment = accounts;
        this.payload = selectedCurrency;
        this.extra = rules;
    }

    /**
     * title goes to payload, message to source, messageStyler to parameter, moreAboutText to
     * payment and listener to extra.
     */
    public ConfirmFragmentFactory(String title, String message, Function1 messageStyler, String moreAboutText,
            Function0 listener) {
        this.marker = 1;
        this.payload = title;
        this.source = message;
        this.parameter = messageStyler;
        this.payment = moreAboutText;
        this.extra = listener;
    }

    @Override
    public final Fragment create(FragmentFactory obj) {
        switch (marker) {
            case 0:
                return createWithdrawalFragment((RedeemType) source, (RedeemValue) parameter, (List) payment,
                        payload, (Map) extra, obj);
            default:
                return createInfoBottomSheetFragment(payload, (String) source, (Function1) parameter,
                        (String) payment, (Function0) extra, obj);
        }
    }

    /**
     * All five values go into the argument Bundle. obj is cast but not used.
     */
    private Fragment createWithdrawalFragment(RedeemType redeemType, RedeemValue redeemValue, List accounts,
            String selectedCurrency, Map rules, FragmentFactory obj) {
        throw new IllegalStateException("withdrawal.WithdrawalFragment is not in the build yet");
    }

    private Fragment createInfoBottomSheetFragment(String title, String message, Function1 messageStyler,
                               String moreAboutText, Function0 listener, FragmentFactory obj) {
        // The optional strings are added only when non-null, so the sheet sees a missing key
        // rather than a null value.
        Bundle bundle = new Bundle(0);
        if (title != null) bundle.putString("arg_title", title);
        // message is copied into a spannable so messageStyler can add spans before the text
        // reaches the fragment.
        SpannableString spannableString = new SpannableString(message);
        if (messageStyler != null) {
            messageStyler.invoke(spannableString);
        }
        if (moreAboutText != null) {
            bundle.putString("arg_more_about_text", moreAboutText);
        }
        InfoBottomSheetFragment infoBottomSheetFragment = new InfoBottomSheetFragment();
        infoBottomSheetFragment.setArguments(bundle);
        // The styled text and the listener go into fields, not the Bundle, so only this instance
        // holds them.
        infoBottomSheetFragment.setMoreDetailsText(spannableString);
        infoBottomSheetFragment.setMoreDetailsListener(listener);
        return infoBottomSheetFragment;
    }
}
