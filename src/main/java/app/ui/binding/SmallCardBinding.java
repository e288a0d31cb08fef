/*
 * Binds a small card view: an icon, a balance, the end of a card number and a description, inside
 * a ConstraintLayout root. bind looks up the four children in a fixed order and fails on the first
 * one missing.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import landedor.com.R;

public final class SmallCardBinding implements ViewBinding {
    public final int kind;
    @NonNull
    public final ViewGroup container;

    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextView balance;
    @NonNull
    public final TextView cardNumber;
    @NonNull
    public final TextView description;

    public SmallCardBinding(@NonNull ConstraintLayout container, @NonNull AppCompatImageView icon, @NonNull TextView balance, @NonNull TextView cardNumber, @NonNull TextView description) {
        // The constructor sets kind 1, so getRoot casts to ConstraintLayout, the type this
        // constructor requires.
        this.kind = 1;
        this.container = container;
        this.icon = icon;
        this.balance = balance;
        this.cardNumber = cardNumber;
        this.description = description;
    }

    @Override
    @NonNull
    public View getRoot() {
        switch (this.kind) {
            case 0: {
                return (LinearLayout) this.container;
            }
            default: {
                return (ConstraintLayout) this.container;
            }
        }
    }

    @NonNull
    public static SmallCardBinding bind(@NonNull View rootView) {
        // id follows the lookup in progress, so the exception names the missing view. For example,
        // if tv_balance is found but tv_card_number_end is not, tv_card_number_end is reported and
        // tv_description is never checked.
        int id;
        missingId: {
            id = R.id.iv_drarinor_small;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_drarinor_small);
            if (icon != null) {
                id = R.id.tv_balance;
                TextView balance = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_balance);
                if (balance != null) {
                    id = R.id.tv_card_number_end;
                    TextView cardNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_card_number_end);
                    if (cardNumber != null) {
                        id = R.id.tv_description;
                        TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_description);
                        if (description != null) {
                            // rootView must be a ConstraintLayout, otherwise this cast throws
                            // ClassCastException.
                            return new SmallCardBinding((ConstraintLayout) rootView, icon, balance, cardNumber, description);
                        }
                    }
                }
            }
            // Only a null lookup reaches this break. The success path returns from inside the
            // block.
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
