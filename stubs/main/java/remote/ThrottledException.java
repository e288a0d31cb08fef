// Compile stand-in (not a working replacement): Firebase Remote Config's fetch-throttled exception, which
// androidx.camera.core.d1_2's fetch-status case tests for; Remote Config is not served on Maven
// Central (see FirebaseRemoteConfig's stand-in) and no screen constructs that case.
package remote;

public class ThrottledException extends Exception {
}
