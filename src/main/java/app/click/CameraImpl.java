package app.click;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.identity2.DocumentInfo;

/**
 * The camera of a capture screen: what it captured, or an empty document when the user leaves
 * without one, is posted to its result, which the screen observes.
 */
public class CameraImpl {
    private final MutableLiveData<DocumentInfo> result = new MutableLiveData<>();

    public final LiveData<DocumentInfo> getResult() {
        return result;
    }

    public final void postResult(DocumentInfo documentInfo) {
        result.postValue(documentInfo);
    }
}
