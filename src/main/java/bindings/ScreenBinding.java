/*
 * Gives typed access to the exchange screen: bind looks up sixteen children of a RelativeLayout
 * root by id and hands them to the constructor by position. Each lookup goes through find, whose
 * type parameter is inferred from the constructor parameter at that position. getRoot returns the
 * root that was passed in.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.landedor.global.widgets.ErrorState;
import com.landedor.global.widgets.ExchangeView;
import com.landedor.global.widgets.FullScreenLoading;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landedor.com.R;

public final class ScreenBinding implements ViewBinding {
    public final MaterialButton actionButton;
    public final MaterialCardView card;
    public final ExchangeView buyView;
    public final FrameLayout contentFrame;
    public final FrameLayout footerFrame;
    public final FrameLayout headerFrame;
    public final TextView hintText;
    public final ErrorState errorState;
    public final FullScreenLoading loadingView;
    public final ExchangeView sellView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final TextView valueText;
    public final RelativeLayout rootView;
    public final SwipeRefreshLayout refreshLayout;
    public final MaterialToolbar toolbar;

    /**
     * The parameter emptyState is stored as errorState and progressBar as loadingView. The order
     * here must match the argument order in bind.
     */
    public ScreenBinding(RelativeLayout root, MaterialButton actionButton, MaterialCardView card, ErrorState emptyState, ExchangeView buyView, ExchangeView sellView, FrameLayout headerFrame, FrameLayout contentFrame, FrameLayout footerFrame, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, MaterialToolbar toolbar, TextView titleText, TextView subtitleText, TextView valueText, TextView hintText, FullScreenLoading progressBar) {
        this.rootView = root;
        this.actionButton = actionButton;
        this.card = card;
        this.errorState = emptyState;
        this.buyView = buyView;
        this.sellView = sellView;
        this.headerFrame = headerFrame;
        this.contentFrame = contentFrame;
        this.footerFrame = footerFrame;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.loadingView = progressBar;
    }

    /** The exchange screen's views (fragment_exchange); a missing one fails with its name. */
    public static ScreenBinding bind(View rootView) {
        // The root cast runs first, so a root that is not a RelativeLayout throws
        // ClassCastException before any lookup. Lookups then run left to right, so the first
        // missing id is the one reported. The mapping goes by position:
        // fl_exchange_rate_skeleton_loading goes to headerFrame, fl_price_loading to contentFrame,
        // fl_summary_skeleton_loading to footerFrame, tv_summary to titleText, tv_exchange_rate to
        // subtitleText, tv_reverse_exchange_rate to valueText and tv_help to hintText.
        return new ScreenBinding((RelativeLayout) rootView, find(rootView, R.id.btn_exchange), find(rootView, R.id.cv_swap),
            find(rootView, R.id.error_state), find(rootView, R.id.exchange_view_from), find(rootView, R.id.exchange_view_to),
            find(rootView, R.id.fl_exchange_rate_skeleton_loading), find(rootView, R.id.fl_price_loading),
            find(rootView, R.id.fl_summary_skeleton_loading), find(rootView, R.id.rv_percent_values),
            find(rootView, R.id.srl_exchange), find(rootView, R.id.toolbar), find(rootView, R.id.tv_summary),
            find(rootView, R.id.tv_exchange_rate), find(rootView, R.id.tv_reverse_exchange_rate), find(rootView, R.id.tv_help),
            find(rootView, R.id.view_loading));
    }

    /**
     * T is erased inside this method, so a view of the wrong class is caught only by the cast at
     * the call site, as a ClassCastException rather than this NullPointerException.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the numeric id into its full resource name for the message. It
            // throws Resources.NotFoundException for an id these resources do not know.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
