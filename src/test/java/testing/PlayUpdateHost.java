package testing;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of the in-app update (Play's update service is not on the test host): the app's
 * AppUpdateManagerFactory.create hands out the test's FakeAppUpdateManager.
 */
@Implements(AppUpdateManagerFactory.class)
public final class PlayUpdateHost {

    /** The Play store the app meets at its start; set before launching. */
    public static FakeAppUpdateManager play;

    @Implementation
    protected static AppUpdateManager create(Context context) {
        return play;
    }
}
