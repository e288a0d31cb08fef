package app.injection.loan;

import app.api.StoryApi;
import app.storage.SystemChanges;

import javax.inject.Provider;

/**
 * Builds the stories block feature from the story API and the app-wide change flows, read from
 * the providers on each get().
 */
public final class StoriesBlockFeatureFactory implements Provider<StoriesBlockFeature> {
    private final Provider<StoryApi> storyApiProvider;
    private final Provider<SystemChanges> systemChangesProvider;

    public StoriesBlockFeatureFactory(Provider<StoryApi> storyApiProvider, Provider<SystemChanges> systemChangesProvider) {
        this.storyApiProvider = storyApiProvider;
        this.systemChangesProvider = systemChangesProvider;
    }

    @Override
    public StoriesBlockFeature get() {
        return new StoriesBlockFeature(systemChangesProvider.get(), storyApiProvider.get());
    }
}
