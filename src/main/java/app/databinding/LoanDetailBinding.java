/*
 * Binds a loan detail layout from an existing view tree. bind searches the given root for eleven
 * IDs in a fixed order. Once all are found, it builds the binding from the root, cast to
 * ConstraintLayout, and nine of the views. The barrier and the collateral icon's FrameLayout are
 * checked for presence only and are not kept. Unlike in the bonus card binding, the card view is
 * kept as a field. The first missing view ends the lookup with a NullPointerException that names
 * it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import landedor.com.R;

public final class LoanDetailBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final ShapeableImageView collateralIcon;
    public final TextView decimalText;
    public final TextView intText;
    public final ShapeableImageView loanCurrencyIcon;
    public final TextView ltvText;
    public final TextView nextPaymentText;
    public final CircularProgressIndicator progressIndicator;
    public final ConstraintLayout root;
    public final TextView statusText;

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * The card view, the two icons and the progress indicator come first, then the five TextView
     * fields. Those five share a type, so reordering them compiles and binds the wrong text.
     */
    public LoanDetailBinding(ConstraintLayout root, MaterialCardView cardView, ShapeableImageView collateralIcon, ShapeableImageView loanCurrencyIcon, CircularProgressIndicator progressIndicator, TextView decimalText, TextView intText, TextView ltvText, TextView nextPaymentText, TextView statusText) {
        this.root = root;
        this.cardView = cardView;
        this.collateralIcon = collateralIcon;
        this.loanCurrencyIcon = loanCurrencyIcon;
        this.progressIndicator = progressIndicator;
        this.decimalText = decimalText;
        this.intText = intText;
        this.ltvText = ltvText;
        this.nextPaymentText = nextPaymentText;
        this.statusText = statusText;
    }

    public static LoanDetailBinding bind(View rootView) {
        // i is updated before each lookup. After a failed check, the code past the nested ifs can
        // then name the missing ID.
        int i = R.id.barrier_ltv;
        Barrier ltvBarrier = ViewBindings.findChildViewById(rootView, i);
        if (ltvBarrier != null) {
            i = R.id.cv_ltv;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, i);
            if (cardView != null) {
                // The FrameLayout is not stored. Its check only makes its absence fail the whole
                // bind.
                i = R.id.fl_collateral_icon;
                FrameLayout collateralIconContainer = ViewBindings.findChildViewById(rootView, i);
                if (collateralIconContainer != null) {
                    i = R.id.iv_collateral_icon;
                    ShapeableImageView collateralIcon = ViewBindings.findChildViewById(rootView, i);
                    if (collateralIcon != null) {
                        i = R.id.iv_loan_currency;
                        ShapeableImageView loanCurrencyIcon = ViewBindings.findChildViewById(rootView, i);
                        if (loanCurrencyIcon != null) {
                            i = R.id.progress_ltv;
                            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, i);
                            if (progressIndicator != null) {
                                // These two IDs are the same ones the bonus card binding looks up
                                // for its amount texts.
                                i = R.id.tv_amount_decimal_currency;
                                TextView decimalText = ViewBindings.findChildViewById(rootView, i);
                                if (decimalText != null) {
                                    i = R.id.tv_amount_int;
                                    TextView intText = ViewBindings.findChildViewById(rootView, i);
                                    if (intText != null) {
                                        i = R.id.tv_ltv_value;
                                        TextView ltvText = ViewBindings.findChildViewById(rootView, i);
                                        if (ltvText != null) {
                                            i = R.id.tv_next_payment;
                                            TextView nextPaymentText = ViewBindings.findChildViewById(rootView, i);
                                            if (nextPaymentText != null) {
                                                i = R.id.tv_status;
                                                TextView statusText = ViewBindings.findChildViewById(rootView, i);
                                                if (statusText != null) {
                                                    // Runs only after all eleven lookups succeed. A root
                                                    // of any type other than ConstraintLayout throws
                                                    // ClassCastException here.
                                                    return new LoanDetailBinding((ConstraintLayout) rootView, cardView, collateralIcon, loanCurrencyIcon, progressIndicator, decimalText, intText, ltvText, nextPaymentText, statusText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if both tv_next_payment and tv_status are absent, the lookup stops at
        // tv_next_payment. Only that ID's full resource name then appears in the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
