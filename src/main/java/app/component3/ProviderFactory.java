/*
 * Builds a ProfileFeature from three providers supplied at construction. kind is stored and
 * switched on in get(), but the switch has only a default branch, so every kind value produces a
 * ProfileFeature, and each call creates a new one.
 */
package app.component3;

import app.accounts2.AccountsBlockFeature;
import app.api.AccountService;
import app.api.JetApi;
import app.api.SurveyApi;
import app.dialog.ErrorHandler;
import app.jets.detail.FlightDetailsFeature;
import app.profile.feature.ProfileFeature;
import app.storage.SessionStore;
import app.storage.SystemChanges;
import velbelix.VelbeLixBlockFeature;
import flight.FlightSearchState;

public final class ProviderFactory implements ex.b_2 {
  public final yx.a_2 firstProvider;

  public final yx.a_2 secondProvider;

  public final yx.a_2 thirdProvider;

  public final int kind;

  // Builds the feature selected by kind; dependencies are fetched in provider order.
  @Override
  public final Object get() {
    switch(kind) {
      default: {
        // Each value is cast to the type the feature needs; a provider that returns another type
        // throws ClassCastException here, before any later provider is asked.
        ErrorHandler errorHandler = (ErrorHandler) firstProvider.get();
        SurveyApi surveyApi = (SurveyApi) secondProvider.get();
        SessionStore sessionStore = (SessionStore) thirdProvider.get();
        // The second provider's value is passed first and the first provider's value second, so
        // provider positions do not match argument positions.
        return new ProfileFeature(surveyApi, errorHandler, sessionStore);
      }}}

  public ProviderFactory(yx.a_2 firstProvider, yx.a_2 secondProvider,
      yx.a_2 thirdProvider, int kind) {
    this.kind = kind;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }
}
