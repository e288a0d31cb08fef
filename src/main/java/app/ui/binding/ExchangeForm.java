/*
 * Holds typed references to the fifteen views of the exchange amount form, with the
 * ConstraintLayout as root. It has no inflate or bind method. The constructor stores whatever it
 * is handed, without null or type checks, so the caller must look up every view first and pass
 * them in the declared order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landedor.global.widgets.AccountEditText;

/**
 * The views of layout_exchange_view, looked up by ExchangeView itself.
 */
public final class ExchangeForm implements ViewBinding {
    /**
     * getRoot returns this as a plain View, so read this field when the ConstraintLayout type is
     * needed.
     */
    public final ConstraintLayout root;
    /**
     * The amount input, and the form's sole AccountEditText.
     */
    public final AccountEditText etAmount;
    public final FrameLayout flSkeletonLoading;
    public final Flow flowAvailable;
    public final Flow flowAvailableWithOverdraft;
    public final Flow flowOverdraftDebt;
    public final TextView tvAmountError;
    public final TextView tvAvailableCount;
    public final TextView tvAvailableCurrency;
    public final TextView tvAvailableWithOverdraftCount;
    public final TextView tvAvailableWithOverdraftCurrency;
    public final TextView tvBlocked;
    public final TextView tvOverdraftDebtCount;
    public final TextView tvOverdraftDebtCurrency;
    public final TextView tvUnavailable;

    /**
     * Parameters of the same type sit side by side, so swapping two TextViews compiles and only
     * shows up at runtime as text in the wrong place.
     */
    public ExchangeForm(ConstraintLayout root, AccountEditText etAmount, FrameLayout flSkeletonLoading, Flow flowAvailable,
                        Flow flowAvailableWithOverdraft, Flow flowOverdraftDebt, TextView tvAmountError,
                        TextView tvAvailableCount, TextView tvAvailableCurrency, TextView tvAvailableWithOverdraftCount,
                        TextView tvAvailableWithOverdraftCurrency, TextView tvBlocked, TextView tvOverdraftDebtCount,
                        TextView tvOverdraftDebtCurrency, TextView tvUnavailable) {
        this.root = root;
        this.etAmount = etAmount;
        this.flSkeletonLoading = flSkeletonLoading;
        this.flowAvailable = flowAvailable;
        this.flowAvailableWithOverdraft = flowAvailableWithOverdraft;
        this.flowOverdraftDebt = flowOverdraftDebt;
        this.tvAmountError = tvAmountError;
        this.tvAvailableCount = tvAvailableCount;
        this.tvAvailableCurrency = tvAvailableCurrency;
        this.tvAvailableWithOverdraftCount = tvAvailableWithOverdraftCount;
        this.tvAvailableWithOverdraftCurrency = tvAvailableWithOverdraftCurrency;
        this.tvBlocked = tvBlocked;
        this.tvOverdraftDebtCount = tvOverdraftDebtCount;
        this.tvOverdraftDebtCurrency = tvOverdraftDebtCurrency;
        this.tvUnavailable = tvUnavailable;
    }

    /**
     * Returns the stored root even if null was passed, since nothing here checks it.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
