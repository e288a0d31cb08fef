/*
 * Groups the views of one account page's balance card so that code elsewhere can read and update
 * them as typed fields. There is no inflate or bind here; whoever calls the public constructor
 * must already have found every view. Nothing is checked on the way in, so the @NonNull
 * annotations hold only as far as that caller keeps them.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * One account page's balance card; account.page.AccountPageBinder looks the views up.
 */
public final class FragmentAccountPageBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot, so both give the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * The two Flow helpers and the Group are ConstraintLayout helpers that arrange or toggle other
     * views; they take part in layout rather than drawing content of their own.
     */
    @NonNull
    public final Flow flowAvailableWithOverdraft;

    @NonNull
    public final Flow flowOverdraftDebt;

    @NonNull
    public final Group groupError;

    /**
     * Typed only as View, so callers can change its visibility or size but get no
     * skeleton-specific API from this field.
     */
    @NonNull
    public final View skeleton;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvAvailableWithOverdraftCount;

    @NonNull
    public final TextView tvAvailableWithOverdraftCurrency;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvCurrency;

    @NonNull
    public final TextView tvDecimal;

    @NonNull
    public final TextView tvOverdraftDebtCount;

    @NonNull
    public final TextView tvOverdraftDebtCurrency;

    @NonNull
    public final TextView tvUsdEquivalent;

    /**
     * Public and unchecked, unlike the private constructors behind bind: it stores whatever it is
     * given, null included, and later field access is what would fail.
     */
    public FragmentAccountPageBinding(@NonNull ConstraintLayout root, @NonNull Flow flowAvailableWithOverdraft, @NonNull Flow flowOverdraftDebt, @NonNull Group groupError, @NonNull View skeleton, @NonNull TextView tvAddress, @NonNull TextView tvAvailableWithOverdraftCount, @NonNull TextView tvAvailableWithOverdraftCurrency, @NonNull TextView tvCount, @NonNull TextView tvCurrency, @NonNull TextView tvDecimal, @NonNull TextView tvOverdraftDebtCount, @NonNull TextView tvOverdraftDebtCurrency, @NonNull TextView tvUsdEquivalent) {
        this.root = root;
        this.flowAvailableWithOverdraft = flowAvailableWithOverdraft;
        this.flowOverdraftDebt = flowOverdraftDebt;
        this.groupError = groupError;
        this.skeleton = skeleton;
        this.tvAddress = tvAddress;
        this.tvAvailableWithOverdraftCount = tvAvailableWithOverdraftCount;
        this.tvAvailableWithOverdraftCurrency = tvAvailableWithOverdraftCurrency;
        this.tvCount = tvCount;
        this.tvCurrency = tvCurrency;
        this.tvDecimal = tvDecimal;
        this.tvOverdraftDebtCount = tvOverdraftDebtCount;
        this.tvOverdraftDebtCurrency = tvOverdraftDebtCurrency;
        this.tvUsdEquivalent = tvUsdEquivalent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
