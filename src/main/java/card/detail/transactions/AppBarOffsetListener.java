/*
 * Ties pull-to-refresh on the card detail screen to the app bar. On every offset change it enables
 * or disables the binding's swipeRefreshLayout.
 */
package card.detail.transactions;

import com.landedor.card_detail.databinding.FragmentCardDetailBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final FragmentCardDetailBinding binding;

    public AppBarOffsetListener(FragmentCardDetailBinding binding, CardDetailFragment cardDetailFragment) {
        this.binding = binding;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Offsets from -10 through 10 enable refresh; an offset of -11 or below disables it, as
        // does 11 or above.
        FragmentCardDetailBinding binding = this.binding;
        // Enabled only while the bar stays close to its expanded position.
        binding.swipeRefreshLayout.setEnabled(-10 <= offset && offset < 11);
    }
}
