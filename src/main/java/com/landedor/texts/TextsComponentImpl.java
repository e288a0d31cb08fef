/*
 * Supplies TextsFragment with a TextsFeature as its presenter, the Router from getApiClient, and
 * the session store, all from the shared FeatureDependencies. The first inject builds the feature
 * and keeps it in the feature field. Later injects through the same component, for example into a
 * recreated fragment, reuse that same instance.
 */
package com.landedor.texts;

import java.util.Objects;

import app.api.LoanTextsService;
import app.screen.contracts.FeatureDependencies;
import com.github.terrakok.cicerone.Router;
import feature.model.LimitsSection;
import app.storage.SessionStore;

/**
 * Injects TextsFragment. The TextsFeature is created once per component, for the texts type the
 * fragment was opened with.
 */
public final class TextsComponentImpl implements TextsComponent {
    public final FeatureDependencies dependencies;
    public final LimitsSection type;
    public TextsFeature feature;

    public TextsComponentImpl(FeatureDependencies dependencies, LimitsSection type) {
        this.dependencies = dependencies;
        this.type = type;
    }

    @Override
    public void inject(TextsFragment fragment) {
        // Only the first call reads the texts service; later calls skip it.
        if (feature == null) {
            LoanTextsService textsService = Objects.requireNonNull(dependencies.getLoanTextsService(), "Cannot return null from a non-@Nullable component method");
            feature = new TextsFeature(type, textsService);
        }
        fragment.presenter = feature;
        Router router = dependencies.getApiClient();
        // requireNonNull throws a NullPointerException carrying this message if the dependency
        // hands back null, before the fragment field is assigned.
        Objects.requireNonNull(router, "Cannot return null from a non-@Nullable component method");
        fragment.loadingView = router;
        SessionStore session = dependencies.getSession();
        Objects.requireNonNull(session, "Cannot return null from a non-@Nullable component method");
        fragment.router = session;
    }
}
