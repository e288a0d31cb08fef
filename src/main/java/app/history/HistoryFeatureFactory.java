/*
 * Combines four providers into a HistoryFeature: a paginator, an error handler, filter state and
 * system change flows. The constructor only stores them, and get() reads each provider once per
 * call.
 */
package app.history;

import app.base.Paginator;
import app.dialog.ErrorHandler;
import app.history2.HistoryFeature;
import app.storage.FilterState;
import app.storage.SystemChanges;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the history screen's feature (moved out of the merged network factory, whose selector 0 this
 * was).
 */
public final class HistoryFeatureFactory implements Factory<HistoryFeature> {
    public final Provider<Paginator<Object>> firstProvider;
    public final Provider<ErrorHandler> secondProvider;
    public final Provider<FilterState> thirdProvider;
    /**
     * Despite its name, config supplies the SystemChanges that is passed as the feature's fourth
     * argument.
     */
    public final Provider<SystemChanges> config;

    public HistoryFeatureFactory(Provider<Paginator<Object>> firstProvider, Provider<ErrorHandler> secondProvider,
            Provider<FilterState> thirdProvider, Provider<SystemChanges> config) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.config = config;
    }

    @Override
    public final HistoryFeature get() {
                // Because of erasure, this cast checks only that the value is a Paginator and not
                // its element type.
                app.base.Paginator<Object> paginator = (app.base.Paginator<Object>) firstProvider.get();
                app.dialog.ErrorHandler handler = (app.dialog.ErrorHandler) secondProvider.get();
                app.storage.FilterState session = (app.storage.FilterState) thirdProvider.get();
                Provider<SystemChanges> coord = config;
                app.storage.SystemChanges flow = (app.storage.SystemChanges) coord.get();
                // The arguments follow the field order, from the first provider to config.
                return new HistoryFeature(paginator, handler, session, flow);
    }
}
