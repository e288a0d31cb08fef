package defaults;

import app.api.HelpCenterService;
import app.base.Paginator;
import app.deposits.common.PagedListBuildersKt;
import com.landedor.entity.help_center.VideoEntity;
import help.inject.VideoPaginatorInitializer;
import javax.inject.Provider;

/**
 * The help center's paginator provider, switched by case as its module passes it: case 3 pages
 * through the library's videos over the help-center service.
 */
public final class CaseProvider implements Provider<Paginator<VideoEntity>> {
    private final Provider<HelpCenterService> serviceProvider;
    private final int id;

    public CaseProvider(Provider<HelpCenterService> serviceProvider, int id) {
        this.serviceProvider = serviceProvider;
        this.id = id;
    }

    @Override
    public Paginator<VideoEntity> get() {
        switch (id) {
            case 3:
                return PagedListBuildersKt.buildPagedList(new VideoPaginatorInitializer(serviceProvider.get()));
            default:
                throw new AssertionError(id);
        }
    }
}
