/*
 * Holds the views of one scheduled-payment row under a ConstraintLayout root. They are passed in
 * already found through the public constructor and kept as final fields, and getRoot returns the
 * root given there.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import landedor.com.R;

/**
 * Binding of item_loan_schedule_payment: one scheduled payment (amount, deadline, counter, paid mark, pay button). LoanScheduleBindingInflater builds it.
 */
public final class LoanScheduleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton payButton;
    /**
     * dueText is typed as a MaterialCardView, not a TextView, so it offers no setText; text has to
     * go on views inside the card.
     */
    @NonNull
    public final MaterialCardView dueText;
    @NonNull
    public final ImageView paidIcon;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView deadlineText;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments go payButton, dueText, paidIcon, then the four texts: amount, number, deadline and
     * title. Swapping two of the same-typed TextView arguments still compiles but binds the wrong
     * text.
     */
    public LoanScheduleBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton payButton, @NonNull MaterialCardView dueText, @NonNull ImageView paidIcon, @NonNull TextView amountText, @NonNull TextView numberText, @NonNull TextView deadlineText, @NonNull TextView titleText) {
        this.root = root;
        this.payButton = payButton;
        this.dueText = dueText;
        this.paidIcon = paidIcon;
        this.amountText = amountText;
        this.numberText = numberText;
        this.deadlineText = deadlineText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
