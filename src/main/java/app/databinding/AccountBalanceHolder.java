/*
 * Holds one account row's LinearLayout root and its five child views as typed fields. The
 * constructor stores them with no checks, and getRoot returns the root as a View.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of item_list_account: one account row (blocked mark, currency icon, balance count and
 * currency, info line). AccountViewHolderFactory builds it.
 */
public final class AccountBalanceHolder implements ViewBinding {
    /**
     * Public and typed as LinearLayout, so callers can use it directly; getRoot widens it to View.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatImageView blockedIcon;
    @NonNull
    public final ShapeableImageView currencyIcon;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final AppCompatTextView currencyDecimalText;
    @NonNull
    public final TextView infoText;

    public AccountBalanceHolder(@NonNull LinearLayout root, @NonNull AppCompatImageView blockedIcon,
                                @NonNull ShapeableImageView currencyIcon, @NonNull AppCompatTextView countText,
                                @NonNull AppCompatTextView currencyDecimalText, @NonNull TextView infoText) {
        this.root = root;
        this.blockedIcon = blockedIcon;
        this.currencyIcon = currencyIcon;
        this.countText = countText;
        this.currencyDecimalText = currencyDecimalText;
        this.infoText = infoText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
