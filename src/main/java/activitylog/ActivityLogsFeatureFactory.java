/*
 * Supplies a new activity log feature on each get() call by reading an error handler, a user API
 * and a resource provider from three injected providers.
 */
package activitylog;

import app.api.UserApi;
import app.dialog.ErrorHandler;
import app.storage.ResourceProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the activity log's feature (moved out of app.accountdetail.PresenterFactory, whose
 * default case this was).
 */
public final class ActivityLogsFeatureFactory implements Factory<ActivityLogsFeature> {
   /**
    * The providers are raw types, so nothing checks what they hand out until the casts in get(),
    * which throw ClassCastException on a mismatch.
    */
   public final Provider firstProvider;
   public final Provider secondProvider;
   public final Provider thirdProvider;

   public ActivityLogsFeatureFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
   }

   @Override
   public final ActivityLogsFeature get() {
            // userApi is passed before the handler.
            ErrorHandler handler = (ErrorHandler) this.firstProvider.get();
            UserApi userApi = (UserApi) this.secondProvider.get();
            ResourceProvider formatter = (ResourceProvider) this.thirdProvider.get();
            return new ActivityLogsFeature(userApi, handler, formatter);
   }
}
