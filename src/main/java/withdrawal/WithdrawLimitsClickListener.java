/*
 * Opens a LimitsBottomSheet describing a withdrawal method's limits on click, but only if the
 * listener was built with enabled true. It reads min, max, currency and the optional Limits from
 * WithdrawWaySettings, and passes the day and month values, which may be null, through
 * CommonUtils.doubleOrZero. A missing message list is replaced by an empty list, and everything is
 * packed into the sheet's argument Bundle.
 */
package withdrawal;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import app.ui.CommonUtils;
import app.withdrawal.limits.LimitsBottomSheet;

import com.landedor.entity.withdrawal.Limits;
import com.landedor.entity.withdrawal.WithdrawWaySettings;

import kotlin.Pair;
import kotlin.collections.EmptyList;

import java.util.List;
import java.util.Objects;

public final class WithdrawLimitsClickListener implements View.OnClickListener {
    public final boolean enabled;
    public final WithdrawWaySettings settings;
    public final WithdrawalFragment fragment;

    public WithdrawLimitsClickListener(boolean enabled, WithdrawWaySettings limits, WithdrawalFragment fragment) {
        this.enabled = enabled;
        this.settings = limits;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Double dob2;
        Double dob3;

        boolean isTrue = this.enabled;
        WithdrawWaySettings withdrawWaySettings = this.settings;
        WithdrawalFragment deposit = this.fragment;
        WithdrawalFragment.Companion companion = WithdrawalFragment.Companion;
        // When disabled, the click does nothing and no sheet is created.
        if (!isTrue) {
            return;
        }

        double min = withdrawWaySettings.getMin();
        double max = withdrawWaySettings.getMax();
        Limits limits = withdrawWaySettings.getLimits();
        Double dob = null;
        if (limits == null) {
            dob2 = null;
        } else {
            // The day limit is converted to double only when Limits exists; otherwise null goes to
            // doubleOrZero.
            dob2 = (double) limits.getDay();
        }
        double orZero = CommonUtils.INSTANCE.doubleOrZero(dob2);
        Limits limits2 = withdrawWaySettings.getLimits();
        if (limits2 != null) {
            dob = limits2.getMonth();
        }
        double orZero2 = CommonUtils.INSTANCE.doubleOrZero(dob);
        String cur = withdrawWaySettings.getCur();
        Limits limits3 = withdrawWaySettings.getLimits();
        List messages = null;
        if (limits3 != null) {
            messages = limits3.getMessage();
        }

        // Both a missing Limits and a null message list end here as an empty list, so
        // arg_description is never null.
        if (messages == null) {
            messages = EmptyList.INSTANCE;
        }

        LimitsBottomSheet limitsBottomSheet = new LimitsBottomSheet();
        Pair[] pairs = new Pair[6];
        dob3 = min;
        pairs[0] = new Pair("arg_min", dob3);
        pairs[1] = new Pair("arg_max", max);
        dob = orZero;
        pairs[2] = new Pair("arg_max_day", dob);
        dob = orZero2;
        pairs[3] = new Pair("arg_max_month", dob);
        pairs[4] = new Pair("arg_currency", cur);
        pairs[5] = new Pair("arg_description", messages);
        // Six key/value pairs go in: min and max as boxed Doubles, the processed day and month
        // values, the currency as returned, and the message list.
        Bundle arguments = BundleKt.bundleOf(pairs);
        limitsBottomSheet.setArguments(arguments);
        // Shown through this fragment's child FragmentManager with no tag, so the sheet belongs to
        // that fragment.
        limitsBottomSheet.show(deposit.getChildFragmentManager(), null);
    }
}
