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

public final class ScreenBinding implements v4.a_2 {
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
     * Argument order differs from field order. The buy and sell ExchangeViews share a type, as do
     * the four TextViews, so swapping them still compiles.
     */
    public ScreenBinding(RelativeLayout root, MaterialButton actionButton, MaterialCardView card, ErrorState emptyState, ExchangeView buyView, ExchangeView sellView, FrameLayout headerFrame, FrameLayout contentFrame, FrameLayout footerFrame, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, MaterialToolbar toolbar, TextView titleText, TextView subtitleText, TextView valueText, TextView hintText, FullScreenLoading progressBar) {
        this.rootView = root;
        this.actionButton = actionButton;
        this.card = card;
        // The argument named emptyState is stored as errorState.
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
        // The argument named progressBar is stored as loadingView, typed FullScreenLoading.
        this.loadingView = progressBar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
