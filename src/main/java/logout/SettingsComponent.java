/*
 * Supplies the logout dialog with a LogoutFeature built from the host's AuthService. The
 * constructor chains a host-reading TokenProvider into a LogoutFeatureFactory memoized with
 * DoubleCheck, and inject writes that one feature into the dialog.
 */
package logout;

import app.api.AuthService;
import app.screen.contracts.BookmarksHost;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import java.util.Objects;

public final class SettingsComponent implements LogoutComponent {
    /**
     * Memoized: every inject on this component hands out the same LogoutFeature, which is created
     * on the first call.
     */
    public Provider<LogoutFeature> tokenLazy;
    
    public TokenProvider tokenProvider;
    
    @Override
    public final void inject(LogoutDialog logoutDialog) {
        logoutDialog.feature = this.tokenLazy.get();
    }
    
    public SettingsComponent(BookmarksHost bookmarksHost) {
        // Must be set before the LogoutFeatureFactory below, which captures it at construction.
        this.tokenProvider = new TokenProvider(bookmarksHost);
        this.tokenLazy = DoubleCheck.provider(new LogoutFeatureFactory(
                this.tokenProvider
        ));
    }
    
    public static final class TokenProvider implements Provider<AuthService> {
        public final BookmarksHost dependencies;
        
        public TokenProvider(BookmarksHost bookmarksHost) {
            this.dependencies = bookmarksHost;
        }
        
        @Override
        public AuthService get() {
            AuthService authService = this.dependencies.getAuthService();
            Objects.requireNonNull(authService, "Cannot return null from a non-@Nullable component method");
            return authService;
        }
    }
}
