/*
 * Creates LivenessViewModel instances for the saved-state ViewModel machinery.
 */
package app.liveness;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.domain.FaceAnalyzer;
import app.domain.SendLogUseCase;
import app.identity.IdentityStore;
import app.liveness.data.ProfileLoader;
import app.liveness.data.StateMapper;
import app.network.RetrofitConverter;

import api.SdkRepository;

import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ui.ErrorRepository;

/**
 * Builds LivenessViewModel from services held by the parent ErrorRepository. The saved-state handle
 * supplies only the document set type.
 */
public final class LivenessViewModelFactory extends AbstractSavedStateViewModelFactory {
    @NotNull
    public final ErrorRepository parent;
    public LivenessViewModelFactory(@NotNull SavedStateRegistryOwner owner, @NotNull ErrorRepository parent, @Nullable Bundle bundle) {
        super(owner, bundle);
        this.parent = parent;
    }
    @Override // androidx.lifecycle.AbstractSavedStateViewModelFactory
    protected final <T extends ViewModel> T create(@NotNull String key, @NotNull Class<T> modelClass, @NotNull SavedStateHandle handle) {
        Object EMPTY_STATE = LivenessViewModel.EMPTY_STATE;
        // The current face-state value is read once at creation time; later changes to that state
        // do not reach this view model through the factory.
        FaceAnalyzer value = this.parent.getFaceState().getValue();
        Gson gson = this.parent.gson();
        StateMapper stateMapper = new StateMapper();
        RetrofitConverter retrofitConverter = this.parent.retrofitConverter();
        String str = (String) handle.get("EXTRA_ID_DOC_SET_TYPE");
        // If the saved state has no document set type, "SELFIE" is used, and ProfileLoader
        // receives that value.
        if (str == null) {
            str = "SELFIE";
        }
        ProfileLoader profileLoader = new ProfileLoader(retrofitConverter, str, this.parent.getConfig(), this.parent.gson(), this.parent.getSettings());
        IdentityStore identityStore = this.parent.identityStore();
        SdkRepository sdkRepository = this.parent.sdkRepository();
        String flowName = this.parent.getConfig().getFlowName();
        ErrorRepository errorRepository = this.parent;
        // A new StateMapper and SendLogUseCase are created per view model. The remaining services
        // come from the parent.
        return (T) new LivenessViewModel(value, gson, stateMapper, profileLoader, identityStore, sdkRepository, flowName, new SendLogUseCase(errorRepository));
    }
}
