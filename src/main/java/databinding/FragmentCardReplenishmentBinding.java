/*
 * Binds the card top-up screen: a toolbar, a nested card layout, an account tab row with its
 * pager, the amount field and its container, rate and summary views with their skeleton
 * placeholders, the transfer button and an error state, all under a FrameLayout root. inflate
 * creates the tree and passes its root to bind. bind looks up each id in turn and wraps the card's
 * view in its own binding. The first id not found ends the lookup with a NullPointerException
 * naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.binding.SmallCardBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.landedor.global.widgets.AccountToolbar;
import com.landedor.global.widgets.ErrorState;
import com.landedor.global.widgets.LoadingButton;
import landedor.com.R;
/**
 * Binding of R.layout.fragment_card_replenishment: the root and the views the card top-up screen looks up by id.
 */
public final class FragmentCardReplenishmentBinding implements ViewBinding {
    /**
     * The layout's root, typed as FrameLayout; bind casts the given view to this type, so the
     * layout must use it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AccountToolbar toolbar;

    /**
     * A nested binding rather than a view: callers reach the card's inner views through it, and
     * its root is the view found under R.id.layout_card.
     */
    @NonNull
    public final SmallCardBinding layoutCard;

    @NonNull
    public final TabLayout tlAccounts;

    @NonNull
    public final ViewPager2 vpAccounts;

    @NonNull
    public final TextInputLayout tilSum;

    @NonNull
    public final TextInputEditText etSum;

    @NonNull
    public final LinearLayout flowRate;

    @NonNull
    public final TextView tvRateCur;

    @NonNull
    public final FrameLayout viewRateSkeleton;

    @NonNull
    public final TextView tvSummaryCur;

    @NonNull
    public final FrameLayout viewSummarySkeleton;

    @NonNull
    public final LoadingButton btnTransfer;

    @NonNull
    public final ErrorState errorState;

    /**
     * Private; bind calls it only after every lookup has returned a non-null view.
     */
    private FragmentCardReplenishmentBinding(@NonNull FrameLayout rootView, @NonNull AccountToolbar toolbar, @NonNull SmallCardBinding layoutCard, @NonNull TabLayout tlAccounts, @NonNull ViewPager2 vpAccounts, @NonNull TextInputLayout tilSum, @NonNull TextInputEditText etSum, @NonNull LinearLayout flowRate, @NonNull TextView tvRateCur, @NonNull FrameLayout viewRateSkeleton, @NonNull TextView tvSummaryCur, @NonNull FrameLayout viewSummarySkeleton, @NonNull LoadingButton btnTransfer, @NonNull ErrorState errorState) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.layoutCard = layoutCard;
        this.tlAccounts = tlAccounts;
        this.vpAccounts = vpAccounts;
        this.tilSum = tilSum;
        this.etSum = etSum;
        this.flowRate = flowRate;
        this.tvRateCur = tvRateCur;
        this.viewRateSkeleton = viewRateSkeleton;
        this.tvSummaryCur = tvSummaryCur;
        this.viewSummarySkeleton = viewSummarySkeleton;
        this.btnTransfer = btnTransfer;
        this.errorState = errorState;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCardReplenishmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCardReplenishmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is this layout's root even when a parent
        // is given; attaching then happens on the next lines.
        View root = inflater.inflate(R.layout.fragment_card_replenishment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCardReplenishmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            AccountToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The included card is looked up as a plain View first, so its presence is checked by
            // this block like any other id before it is wrapped.
            id = R.id.layout_card;
            View layoutCardView = ViewBindings.findChildViewById(rootView, id);
            if (layoutCardView == null) {
                break missingId;
            }
            // Any exception SmallCardBinding.bind throws propagates straight out of this method;
            // it does not go through the missingId path below.
            SmallCardBinding layoutCard = SmallCardBinding.bind(layoutCardView);
            id = R.id.tl_accounts;
            TabLayout tlAccounts = ViewBindings.findChildViewById(rootView, id);
            if (tlAccounts == null) {
                break missingId;
            }
            id = R.id.vp_accounts;
            ViewPager2 vpAccounts = ViewBindings.findChildViewById(rootView, id);
            if (vpAccounts == null) {
                break missingId;
            }
            // The text field's container and its edit text are separate ids and are checked
            // separately; til_sum is checked first, so if both are missing, til_sum is named.
            id = R.id.til_sum;
            TextInputLayout tilSum = ViewBindings.findChildViewById(rootView, id);
            if (tilSum == null) {
                break missingId;
            }
            id = R.id.et_sum;
            TextInputEditText etSum = ViewBindings.findChildViewById(rootView, id);
            if (etSum == null) {
                break missingId;
            }
            // Despite its name, this view is a LinearLayout here; the field type and the cast
            // follow the layout's actual class.
            id = R.id.flow_rate;
            LinearLayout flowRate = ViewBindings.findChildViewById(rootView, id);
            if (flowRate == null) {
                break missingId;
            }
            id = R.id.tv_rate_cur;
            TextView tvRateCur = ViewBindings.findChildViewById(rootView, id);
            if (tvRateCur == null) {
                break missingId;
            }
            // Each skeleton follows the text view it goes with: rate, then rate skeleton, then
            // summary, then summary skeleton.
            id = R.id.view_rate_skeleton;
            FrameLayout viewRateSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (viewRateSkeleton == null) {
                break missingId;
            }
            id = R.id.tv_summary_cur;
            TextView tvSummaryCur = ViewBindings.findChildViewById(rootView, id);
            if (tvSummaryCur == null) {
                break missingId;
            }
            id = R.id.view_summary_skeleton;
            FrameLayout viewSummarySkeleton = ViewBindings.findChildViewById(rootView, id);
            if (viewSummarySkeleton == null) {
                break missingId;
            }
            id = R.id.btn_transfer;
            LoadingButton btnTransfer = ViewBindings.findChildViewById(rootView, id);
            if (btnTransfer == null) {
                break missingId;
            }
            id = R.id.error_state;
            ErrorState errorState = ViewBindings.findChildViewById(rootView, id);
            if (errorState == null) {
                break missingId;
            }
            // All thirteen lookups have succeeded at this point; the FrameLayout cast fails with
            // ClassCastException if the root has any other class.
            return new FragmentCardReplenishmentBinding((FrameLayout) rootView, toolbar, layoutCard, tlAccounts, vpAccounts, tilSum, etSum, flowRate, tvRateCur, viewRateSkeleton, tvSummaryCur, viewSummarySkeleton, btnTransfer, errorState);
        }
        // Reached only by a break, at which point id is the one whose lookup returned null.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
