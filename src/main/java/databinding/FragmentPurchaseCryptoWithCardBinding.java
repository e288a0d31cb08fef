/*
 * Inflates fragment_purchase_crypto_with_card and binds its child views to public fields, one of
 * which is itself a binding for a nested block. inflate hands the tree to bind. bind resolves each
 * id in turn inside a labeled block; for layout_purchase_block it passes the found view to
 * LayoutPurchaseCryptoBlockBinding.bind before moving on. A complete set goes to the private
 * constructor, while an absent id ends in a NullPointerException that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.landedor.global.widgets.ErrorState;
import com.landedor.global.widgets.LoadingButton;
import com.landedor.global.widgets.MessageView;
import landedor.com.R;

/**
 * Binding for layout/fragment_purchase_crypto_with_card.xml: buying crypto with a card: the amount block, the server's message, the error state, continue and history.
 */
public final class FragmentPurchaseCryptoWithCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final LinearLayout llPurchaseBlock;

    /**
     * Holds the binding that LayoutPurchaseCryptoBlockBinding.bind returned for the view under
     * layout_purchase_block, not the view itself.
     */
    @NonNull
    public final LayoutPurchaseCryptoBlockBinding layoutPurchaseBlock;

    @NonNull
    public final MessageView message;

    @NonNull
    public final ErrorState stateError;

    @NonNull
    public final LoadingButton btnContinue;

    @NonNull
    public final MaterialButton btnHistory;

    /**
     * Private; bind is its only caller, so every field has been found.
     */
    private FragmentPurchaseCryptoWithCardBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull LinearLayout llPurchaseBlock, @NonNull LayoutPurchaseCryptoBlockBinding layoutPurchaseBlock, @NonNull MessageView message, @NonNull ErrorState stateError, @NonNull LoadingButton btnContinue, @NonNull MaterialButton btnHistory) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.llPurchaseBlock = llPurchaseBlock;
        this.layoutPurchaseBlock = layoutPurchaseBlock;
        this.message = message;
        this.stateError = stateError;
        this.btnContinue = btnContinue;
        this.btnHistory = btnHistory;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPurchaseCryptoWithCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root's layout_ attributes are dropped, and the caller
        // adds the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPurchaseCryptoWithCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_purchase_crypto_with_card, parent, false);
        // Needs a non-null parent when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up in layout order; the first one missing throws NullPointerException naming its id.
     */
    @NonNull
    public static FragmentPurchaseCryptoWithCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.ll_purchase_block;
            LinearLayout llPurchaseBlock = ViewBindings.findChildViewById(rootView, id);
            if (llPurchaseBlock == null) {
                break missingId;
            }

            id = R.id.layout_purchase_block;
            // Looked up as a plain View because only the nested binding's bind uses it. A null
            // result still breaks out, with id naming layout_purchase_block.
            View layoutPurchaseBlockView = ViewBindings.findChildViewById(rootView, id);
            if (layoutPurchaseBlockView == null) {
                break missingId;
            }
            // Runs before message and the later ids are checked, so anything this call throws
            // surfaces first. It passes straight out of bind, since nothing here catches it.
            LayoutPurchaseCryptoBlockBinding layoutPurchaseBlock = LayoutPurchaseCryptoBlockBinding.bind(layoutPurchaseBlockView);

            id = R.id.message;
            MessageView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.state_error;
            ErrorState stateError = ViewBindings.findChildViewById(rootView, id);
            if (stateError == null) {
                break missingId;
            }

            id = R.id.btn_continue;
            // The assignment casts to LoadingButton, so a different view class under btn_continue
            // throws ClassCastException.
            LoadingButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btn_history;
            MaterialButton btnHistory = ViewBindings.findChildViewById(rootView, id);
            if (btnHistory == null) {
                break missingId;
            }

            // Reached only after all seven lookups and the nested bind succeed. The root cast
            // requires a LinearLayout root.
            return new FragmentPurchaseCryptoWithCardBinding((LinearLayout) rootView, toolbar, llPurchaseBlock, layoutPurchaseBlock, message, stateError, btnContinue, btnHistory);
        }
        // Reached only by a break. For example, when message is absent, the toolbar, the purchase
        // block and the nested binding already exist and are discarded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
