/*
 * Gives typed access to the withdrawal-methods layout. It holds a toolbar, an error-state widget
 * and four sections (crypto, card, bank transfers, others), each with a title TextView, a
 * FrameLayout and a RecyclerView; the card section also has a description. inflate produces the
 * view tree and hands its root to bind. bind resolves fifteen ids under the root one at a time and
 * stops at the first that is absent. Only bind calls the private constructor, so every instance
 * has passed all fifteen lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.landedor.global.widgets.ErrorState;
import landedor.com.R;

/**
 * Binding for layout/fragment_withdrawal_methods.xml: holds the views the screen looks up by id.
 */
public final class FragmentWithdrawalMethodsBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which the ViewBinding interface requires; it is
     * the view passed to bind, not a looked-up child.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ErrorState stateError;

    /**
     * The crypto section: this title, skeletonCryptoLoading and rvCrypt are looked up one after
     * another in bind.
     */
    @NonNull
    public final TextView tvCryptoTitle;

    @NonNull
    public final FrameLayout skeletonCryptoLoading;

    @NonNull
    public final RecyclerView rvCrypt;

    /**
     * The card section has four views, one more than the other sections, because it adds
     * tvCardDescription.
     */
    @NonNull
    public final TextView tvCardTitle;

    @NonNull
    public final TextView tvCardDescription;

    @NonNull
    public final FrameLayout skeletonCardLoading;

    @NonNull
    public final RecyclerView rvCards;

    /**
     * The bank transfers section: title, FrameLayout and RecyclerView, looked up in that order.
     */
    @NonNull
    public final TextView tvBankTitle;

    @NonNull
    public final FrameLayout skeletonBankTransfersLoading;

    @NonNull
    public final RecyclerView rvBankTransfers;

    /**
     * The last section. rvOthers is the final lookup in bind, so a layout lacking only it still
     * runs the fourteen earlier lookups before throwing.
     */
    @NonNull
    public final TextView tvOtherTitle;

    @NonNull
    public final FrameLayout skeletonOthers;

    @NonNull
    public final RecyclerView rvOthers;

    /**
     * The parameters repeat types: five TextViews, four FrameLayouts and four RecyclerViews. A
     * swapped argument would still compile, so this order and the new call in bind must be kept in
     * step.
     */
    private FragmentWithdrawalMethodsBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull ErrorState stateError, @NonNull TextView tvCryptoTitle, @NonNull FrameLayout skeletonCryptoLoading, @NonNull RecyclerView rvCrypt, @NonNull TextView tvCardTitle, @NonNull TextView tvCardDescription, @NonNull FrameLayout skeletonCardLoading, @NonNull RecyclerView rvCards, @NonNull TextView tvBankTitle, @NonNull FrameLayout skeletonBankTransfersLoading, @NonNull RecyclerView rvBankTransfers, @NonNull TextView tvOtherTitle, @NonNull FrameLayout skeletonOthers, @NonNull RecyclerView rvOthers) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.stateError = stateError;
        this.tvCryptoTitle = tvCryptoTitle;
        this.skeletonCryptoLoading = skeletonCryptoLoading;
        this.rvCrypt = rvCrypt;
        this.tvCardTitle = tvCardTitle;
        this.tvCardDescription = tvCardDescription;
        this.skeletonCardLoading = skeletonCardLoading;
        this.rvCards = rvCards;
        this.tvBankTitle = tvBankTitle;
        this.skeletonBankTransfersLoading = skeletonBankTransfersLoading;
        this.rvBankTransfers = rvBankTransfers;
        this.tvOtherTitle = tvOtherTitle;
        this.skeletonOthers = skeletonOthers;
        this.rvOthers = rvOthers;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWithdrawalMethodsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWithdrawalMethodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached whatever attachToParent says: with attachToRoot true the inflater
        // would return the parent, and bind would then search from the wrong root.
        View root = inflater.inflate(R.layout.fragment_withdrawal_methods, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with NullPointerException, before
            // any binding exists.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentWithdrawalMethodsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; any break leaves it at the missing one, which
        // the message below reports.
        int id;
        missingId: {
            // Lookups run top to bottom and stop at the first miss. If toolbar and state_error are
            // both absent, only toolbar is named, and state_error is not checked.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.state_error;
            ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }

            id = R.id.tv_crypto_title;
            TextView tvCryptoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCryptoTitle == null) {
                break missingId;
            }

            id = R.id.skeleton_crypto_loading;
            FrameLayout skeletonCryptoLoading = ViewBindings.findChildViewById(rootView, id);
            if (skeletonCryptoLoading == null) {
                break missingId;
            }

            id = R.id.rv_crypt;
            RecyclerView rvCrypt = ViewBindings.findChildViewById(rootView, id);
            if (rvCrypt == null) {
                break missingId;
            }

            id = R.id.tv_card_title;
            TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCardTitle == null) {
                break missingId;
            }

            id = R.id.tv_card_description;
            TextView tvCardDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvCardDescription == null) {
                break missingId;
            }

            id = R.id.skeleton_card_loading;
            FrameLayout skeletonCardLoading = ViewBindings.findChildViewById(rootView, id);
            if (skeletonCardLoading == null) {
                break missingId;
            }

            id = R.id.rv_cards;
            RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
            if (rvCards == null) {
                break missingId;
            }

            id = R.id.tv_bank_title;
            TextView tvBankTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBankTitle == null) {
                break missingId;
            }

            id = R.id.skeleton_bank_transfers_loading;
            FrameLayout skeletonBankTransfersLoading = ViewBindings.findChildViewById(rootView, id);
            if (skeletonBankTransfersLoading == null) {
                break missingId;
            }

            id = R.id.rv_bank_transfers;
            RecyclerView rvBankTransfers = ViewBindings.findChildViewById(rootView, id);
            if (rvBankTransfers == null) {
                break missingId;
            }

            id = R.id.tv_other_title;
            TextView tvOtherTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherTitle == null) {
                break missingId;
            }

            id = R.id.skeleton_others;
            FrameLayout skeletonOthers = ViewBindings.findChildViewById(rootView, id);
            if (skeletonOthers == null) {
                break missingId;
            }

            id = R.id.rv_others;
            RecyclerView rvOthers = ViewBindings.findChildViewById(rootView, id);
            if (rvOthers == null) {
                break missingId;
            }

            // Unchecked cast: a root that is not a LinearLayout throws ClassCastException after
            // all fifteen lookups succeed.
            return new FragmentWithdrawalMethodsBinding((LinearLayout) rootView, toolbar, stateError, tvCryptoTitle, skeletonCryptoLoading, rvCrypt, tvCardTitle, tvCardDescription, skeletonCardLoading, rvCards, tvBankTitle, skeletonBankTransfersLoading, rvBankTransfers, tvOtherTitle, skeletonOthers, rvOthers);
        }
        // getResourceName gives the qualified resource name (package, type and entry) rather than
        // the bare integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
