package card.detail.transactions;

import binding.CardDetailBinding;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.reflect.KProperty;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final CardDetailBinding binding;

    public AppBarOffsetListener(CardDetailBinding binding, CardDetailFragment cardDetailFragment) {
        this.binding = binding;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        CardDetailBinding binding = this.binding;
        KProperty<Object>[] kPropertyArr = CardDetailFragment.properties;
        // Enabled only while the bar stays close to its expanded position.
        binding.refreshLayout.setEnabled(-10 <= offset && offset < 11);
    }
}
