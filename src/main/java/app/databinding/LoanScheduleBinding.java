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
    public final MaterialButton btnPay;
    @NonNull
    public final MaterialCardView cvCounter;
    @NonNull
    public final ImageView ivPayed;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvCounter;
    @NonNull
    public final TextView tvDeadline;
    @NonNull
    public final TextView tvPaid;

    public LoanScheduleBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton btnPay, @NonNull MaterialCardView cvCounter, @NonNull ImageView ivPayed, @NonNull TextView tvAmount, @NonNull TextView tvCounter, @NonNull TextView tvDeadline, @NonNull TextView tvPaid) {
        this.root = root;
        this.btnPay = btnPay;
        this.cvCounter = cvCounter;
        this.ivPayed = ivPayed;
        this.tvAmount = tvAmount;
        this.tvCounter = tvCounter;
        this.tvDeadline = tvDeadline;
        this.tvPaid = tvPaid;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
