// Compile stand-in (not a working replacement): the loader whose repository androidx.camera.core.d1_2's
// call() case loads from; a library internal with no public route that no screen constructs. Just the
// named members.
package loading;

import requests.Request;

public final class Loader {
    public Repository repository;

    public interface Repository {
        Object load(Request request);
    }
}
