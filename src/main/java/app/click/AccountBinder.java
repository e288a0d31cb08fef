package app.click;

import android.Manifest;

/**
 * The permissions the camera screen (the shared ClickDispatcher's kind 1) needs before it opens.
 */
public final class AccountBinder {
    public static final String[] requiredPermissions = {Manifest.permission.CAMERA};

    private AccountBinder() {
    }
}
