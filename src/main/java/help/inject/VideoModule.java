/*
 * Injects a VideosPageFragment's store with a VideosPageFeature built from a cached video
 * paginator, the ContentComponent's error handler and its storage. The paginator comes from a
 * CaseProvider over a provider that reads the network client from the component. It is wrapped in
 * DoubleCheck, so one paginator serves every injection through this module.
 */
package help.inject;

import app.api.HelpCenterService;
import app.base.Paginator;
import app.dialog.ErrorHandler;
import app.storage.ResourceProvider;
import com.landedor.entity.help_center.VideoEntity;
import dagger.internal.DoubleCheck;
import defaults.CaseProvider;
import javax.inject.Provider;
import ui.categories.videos.VideosPageFeature;
import ui.categories.videos.VideosPageFragment;

import java.util.Objects;

public final class VideoModule implements ViewInjector {
    public final ContentComponent component;
    public VideoEntityProvider repository;
    public Provider<Paginator<VideoEntity>> videoProvider;

    /**
     * Reads the HelpCenterService anew on each get, throwing NullPointerException if the component
     * returns null.
     */
    public static final class VideoEntityProvider implements Provider<HelpCenterService> {
        public final ContentComponent component;

        public VideoEntityProvider(ContentComponent contentComponent) {
            this.component = contentComponent;
        }

        @Override // javax.inject.Provider
        public HelpCenterService get() {
            HelpCenterService networkClient = this.component.getNetworkClient();
            Objects.requireNonNull(networkClient, "Cannot return null from a non-@Nullable component method");
            return networkClient;
        }
    }

    public VideoModule(ContentComponent contentComponent) {
        this.component = contentComponent;
        VideoEntityProvider videoEntityProvider = new VideoEntityProvider(contentComponent);
        this.repository = videoEntityProvider;
        // Nothing is built here: DoubleCheck defers the CaseProvider call to the first get and
        // reuses its paginator after that.
        this.videoProvider = DoubleCheck.provider(new CaseProvider(videoEntityProvider, 3));
    }

    @Override // help.inject.ViewInjector
    public void inject(VideosPageFragment videosPageFragment) {
        Paginator<VideoEntity> paginator = this.videoProvider.get();
        ErrorHandler featureApi = this.component.getFeatureApi();
        Objects.requireNonNull(featureApi, "Cannot return null from a non-@Nullable component method");
        ResourceProvider storage = this.component.getStorage();
        Objects.requireNonNull(storage, "Cannot return null from a non-@Nullable component method");
        // Each inject makes a new feature, but all of them wrap the same paginator.
        videosPageFragment.store = new VideosPageFeature(paginator, featureApi, storage);
    }
}
