/*
 * Inflates fragment_deposit_withdraw and checks that each of its eight required child views is
 * present, then exposes them as typed public fields. inflate builds the view tree and hands it to
 * bind. bind looks the ids up one after another and stops at the first absent one, so only a fully
 * resolved set reaches the private constructor. The missing helper turns a failed lookup into a
 * NullPointerException that carries the resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.landedor.global.widgets.MessageView;
import com.landedor.global.widgets.TitleValue;
import landedor.com.R;

/**
 * Binding of R.layout.fragment_deposit_withdraw: the early-withdrawal warning, the deposit's sum,
 * next payout and deadline, withdraw and cancel, and the loading overlay.
 */
public final class FragmentDepositWithdrawBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which returns it typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final MessageView depositWarning;

    @NonNull
    public final TitleValue tvDepositSum;

    @NonNull
    public final TitleValue tvDateOfNearestIncoming;

    @NonNull
    public final TitleValue tvDepositDeadline;

    @NonNull
    public final MaterialButton btnWithdraw;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final FrameLayout loadingDepositWithdraw;

    /**
     * Private, so every instance comes from bind and has passed all eight lookups.
     */
    private FragmentDepositWithdrawBinding(@NonNull FrameLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull MessageView depositWarning, @NonNull TitleValue tvDepositSum, @NonNull TitleValue tvDateOfNearestIncoming, @NonNull TitleValue tvDepositDeadline, @NonNull MaterialButton btnWithdraw, @NonNull MaterialButton btnCancel, @NonNull FrameLayout loadingDepositWithdraw) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.depositWarning = depositWarning;
        this.tvDepositSum = tvDepositSum;
        this.tvDateOfNearestIncoming = tvDateOfNearestIncoming;
        this.tvDepositDeadline = tvDepositDeadline;
        this.btnWithdraw = btnWithdraw;
        this.btnCancel = btnCancel;
        this.loadingDepositWithdraw = loadingDepositWithdraw;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDepositWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so it only supplies layout params. The
        // inflater then returns the inflated root itself, which is what bind needs, and attaching
        // is done separately below.
        View root = inflater.inflate(R.layout.fragment_deposit_withdraw, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; with a null parent, addView
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDepositWithdrawBinding bind(@NonNull View rootView) {
        // Reused for every lookup, so when one fails it still holds the id that was not found.
        int id;
        id = R.id.toolbar;
        // findChildViewById searches the children of rootView and their descendants, but not
        // rootView itself. The result is cast to the declared type on assignment, so a view of
        // another class under this id throws ClassCastException.
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            // missing always throws. Writing it as a return ends bind at the first absent id; for
            // example, a layout without deposit_warning never reaches the tv_deposit_sum lookup.
            return missing(rootView, id);
        }
        id = R.id.deposit_warning;
        MessageView depositWarning = ViewBindings.findChildViewById(rootView, id);
        if (depositWarning == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_deposit_sum;
        TitleValue tvDepositSum = ViewBindings.findChildViewById(rootView, id);
        if (tvDepositSum == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_date_of_nearest_incoming;
        TitleValue tvDateOfNearestIncoming = ViewBindings.findChildViewById(rootView, id);
        if (tvDateOfNearestIncoming == null) {
            return missing(rootView, id);
        }
        id = R.id.tv_deposit_deadline;
        TitleValue tvDepositDeadline = ViewBindings.findChildViewById(rootView, id);
        if (tvDepositDeadline == null) {
            return missing(rootView, id);
        }
        id = R.id.btn_withdraw;
        MaterialButton btnWithdraw = ViewBindings.findChildViewById(rootView, id);
        if (btnWithdraw == null) {
            return missing(rootView, id);
        }
        id = R.id.btn_cancel;
        MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
        if (btnCancel == null) {
            return missing(rootView, id);
        }
        id = R.id.loading_deposit_withdraw;
        FrameLayout loadingDepositWithdraw = ViewBindings.findChildViewById(rootView, id);
        if (loadingDepositWithdraw == null) {
            return missing(rootView, id);
        }
        // The root cast runs only after all lookups succeed, and it throws ClassCastException if
        // the layout root is not a FrameLayout.
        return new FragmentDepositWithdrawBinding((FrameLayout) rootView, toolbar, depositWarning, tvDepositSum, tvDateOfNearestIncoming, tvDepositDeadline, btnWithdraw, btnCancel, loadingDepositWithdraw);
    }

    private static FragmentDepositWithdrawBinding missing(View rootView, int id) {
        // getResourceName gives the full package:type/entry name, so the message ends in
        // id/btn_withdraw when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
