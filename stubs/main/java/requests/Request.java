// Compile stand-in (not a working replacement): the request androidx.camera.core.d1_2's call() case hands
// to loading.Loader's repository; a library internal that no screen constructs.
package requests;

public final class Request {
}
