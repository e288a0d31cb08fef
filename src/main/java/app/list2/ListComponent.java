/*
 * Per-screen component that builds one SavedRequisitesFeature for a SavedRequisitesBottomFragment.
 * The feature is made from the given account type, the list, and two values drawn from
 * SavedRequisitesDependencies. The constructor wraps the two arguments as providers and adds
 * providers for a UserApi and an ErrorHandler. It then memoizes the feature factory over all four,
 * and inject hands that one feature to the fragment.
 */
package app.list2;

import app.account.model.AccountType;
import app.api.UserApi;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import app.dialog.ErrorHandler;

import java.util.List;
import java.util.Objects;

public final class ListComponent implements SavedRequisitesComponent {
  public InstanceFactory<AccountType> settingsWrapper;

  public MapProvider clientProvider;

  public ContextProvider contextProvider;

  public Provider<SavedRequisitesFeature> pagesProvider;

  public InstanceFactory<List> listWrapper;

  public ListComponent(SavedRequisitesDependencies savedRequisitesDependencies, AccountType accountType, List list) {
    // Dagger's InstanceFactory.create rejects null, so a null accountType or list fails here, at
    // construction.
    this.settingsWrapper = (InstanceFactory<AccountType>) InstanceFactory.create(accountType);
    this.listWrapper = (InstanceFactory<List>) InstanceFactory.create(list);

    this.clientProvider = new MapProvider(savedRequisitesDependencies);
    this.contextProvider = new ContextProvider(savedRequisitesDependencies);

    // The four providers must be assigned first, since the factory receives their current values;
    // repeated injections get the same feature.
    this.pagesProvider = DoubleCheck.provider(new SavedRequisitesFeatureFactory(settingsWrapper, listWrapper, clientProvider, contextProvider));
  }

  @Override
  public final void inject(SavedRequisitesBottomFragment savedRequisitesFragment) {
    injectSavedRequisitesFragment(savedRequisitesFragment);
  }

  private SavedRequisitesBottomFragment injectSavedRequisitesFragment(SavedRequisitesBottomFragment instance) {
    instance.feature = pagesProvider.get();

    return instance;
  }

  public static final class ContextProvider implements Provider<ErrorHandler> {
    public final SavedRequisitesDependencies component;

    public ContextProvider(SavedRequisitesDependencies savedRequisitesDependencies) {
      this.component = savedRequisitesDependencies;
    }

    @Override
    public final ErrorHandler get() {
      ErrorHandler errorHandler = component.getNavigator();
      Objects.requireNonNull(errorHandler, "Cannot return null from a non-@Nullable component method");
      return errorHandler;
    }
  }

  /**
   * Returns the UserApi from getResourceProvider on every get, with no caching, and throws
   * NullPointerException with the message on null; ContextProvider does the same with
   * getNavigator.
   */
  public static final class MapProvider implements Provider<UserApi> {
    public final SavedRequisitesDependencies component;

    public MapProvider(SavedRequisitesDependencies savedRequisitesDependencies) {
      this.component = savedRequisitesDependencies;
    }

    @Override
    public final UserApi get() {
      UserApi userApi = component.getResourceProvider();
      Objects.requireNonNull(userApi, "Cannot return null from a non-@Nullable component method");
      return userApi;
    }
  }
}
