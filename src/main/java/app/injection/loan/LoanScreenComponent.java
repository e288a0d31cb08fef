/*
 * Supplies the stories block screen. Two providers read the story API and a SystemChanges object
 * from HistoryTabDependencies on each get(), and both feed a StoriesBlockFeatureFactory wrapped by
 * DoubleCheck. bindFilterView gives a StoriesBlockFragment that single memoized feature plus the
 * wallet actions fetched from the dependencies. Fragments bound by one component therefore share
 * the feature but read the store fresh on every bind.
 */
package app.injection.loan;

import app.api.StoryApi;

import dagger.internal.DoubleCheck;

import java.util.Objects;

import javax.inject.Provider;

import app.storage.SystemChanges;

import app.wallet2.WalletActions;

public final class LoanScreenComponent implements HistoryTabScreenComponent {
    public StoryApiProvider storyApiProvider;
    public SystemChangesProvider systemChangesProvider;
    public Provider<StoriesBlockFeature> viewModelProvider;
    public final HistoryTabDependencies component;

    public LoanScreenComponent(HistoryTabDependencies historyTabDependencies) {
        // Kept because bindFilterView reads the wallet store from it directly, outside any
        // provider.
        this.component = historyTabDependencies;
        this.storyApiProvider = new StoryApiProvider(historyTabDependencies);
        this.systemChangesProvider = new SystemChangesProvider(historyTabDependencies);
        this.viewModelProvider = DoubleCheck.provider(new StoriesBlockFeatureFactory(this.storyApiProvider, this.systemChangesProvider));
    }

    @Override
    public final void bindFilterView(StoriesBlockFragment storiesBlockFragment) {
        // The feature is assigned before the null check below, so a missing store leaves the
        // fragment with its feature set but storiesMenu unchanged.
        storiesBlockFragment.feature = this.viewModelProvider.get();
        WalletActions walletActions = this.component.getStore();
        Objects.requireNonNull(walletActions, "Cannot return null from a non-@Nullable component method");
        storiesBlockFragment.storiesMenu = walletActions;
    }

    public static final class StoryApiProvider implements Provider {
        public final HistoryTabDependencies component;

        public StoryApiProvider(HistoryTabDependencies historyTabDependencies) {
            this.component = historyTabDependencies;
        }

        @Override
        public final Object get() {
            StoryApi storyApi = this.component.getRouter();
            Objects.requireNonNull(storyApi, "Cannot return null from a non-@Nullable component method");
            return storyApi;
        }
    }

    public static final class SystemChangesProvider implements Provider {
        public final HistoryTabDependencies component;

        public SystemChangesProvider(HistoryTabDependencies historyTabDependencies) {
            this.component = historyTabDependencies;
        }

        @Override
        public final Object get() {
            // A null here throws NullPointerException at the moment get() is called, not at
            // component creation.
            SystemChanges schedulerProvider = this.component.getScope();
            Objects.requireNonNull(schedulerProvider, "Cannot return null from a non-@Nullable component method");
            return schedulerProvider;
        }
    }
}
