// Stand-in for the identity-verification SDK's service locator (the SDK is a third-party
// verification service that no package registry serves): what the SDK's screens and use cases get
// from the running session. The host activity builds it.
package ui;

import android.content.SharedPreferences;
import api.RemoteDataSource;
import api.SdkRepository;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.domain.AndroidFaceDetector;
import app.domain.FaceAnalyzer;
import app.identity2.Agreement;
import app.ui2.ResourceText;
import app.ui2.TextFormatter;
import app.network.RetrofitConverter;
import com.google.gson.Gson;
import app.identity.IdentityStore;
import com.ixrevan.sns.core.common.SNSSession;
import java.util.Locale;
import java.util.Map;
import service.logging.ServiceLogger;

public interface ErrorRepository {

    SdkRepository getSdkRepository();

    /** The same repository, as the SDK's screens name it. */
    default SdkRepository repository() {
        return getSdkRepository();
    }

    /** The same repository, as the use cases name it. */
    default SdkRepository getCommonRepository() {
        return getSdkRepository();
    }

    /** The same repository, as the SDK's use cases name it. */
    default SdkRepository getApi() {
        return getSdkRepository();
    }

    /** The applicant's documents as the service holds them. */
    RemoteDataSource getRemoteDataSource();

    /** The SDK's stored data of the session (the service's strings and dictionaries). */
    SharedPreferences getSettings();

    /** What the SDK keeps in memory for the session (e.g. whether it is prepared). */
    Map<String, Object> getStorage();

    /** The session's language. */
    default Locale getLocale() {
        return getConfig().getLocale();
    }

    /** The session the SDK was started with (token, locale, flow). */
    SNSSession getConfig();

    /** Where the session's applicant id is kept. */
    IdentityStore getIdentityStore();

    /** The service's logger. */
    ServiceLogger getLogRepository();

    /** The session's applicant, once known. */
    InfoProvider getInfoProvider();

    interface InfoProvider {
        String getApplicantId();
    }

    /** The same source, as the use cases name it. */
    default RemoteDataSource remoteDataSource() {
        return getRemoteDataSource();
    }

    /** The repository, as the use cases name it. */
    default SdkRepository sdkRepository() {
        return getSdkRepository();
    }

    /** The applicant id store, as the use cases name it. */
    default IdentityStore identityStore() {
        return getIdentityStore();
    }

    /** The on-device face analyzer of the liveness check. */
    default LiveData<FaceAnalyzer> getFaceState() {
        return new MutableLiveData<>(new AndroidFaceDetector());
    }

    /** The SDK's JSON serializer. */
    default Gson gson() {
        return new Gson();
    }

    /** The session's service client (base URL, access token). */
    RetrofitConverter retrofitConverter();

    /** What tells the turn of a document's photo (the SDK's face-based one is not here: none is told). */
    default kotlin.Lazy<app.ui2.BitmapProcessor> getBitmapProcessor() {
        return kotlin.LazyKt.lazy(app.ui2.ZeroScoreBitmapProcessor::new);
    }

    /** The documents' source, as the questionnaire's factory names it. */
    default RemoteDataSource getDocumentRepository() {
        return getRemoteDataSource();
    }

    /** The files' source, as the questionnaire's factory names it. */
    default RemoteDataSource getFileRepository() {
        return getRemoteDataSource();
    }

    /** The SDK's stored data, as the questionnaire's factory names it. */
    default SharedPreferences getSettingsRepository() {
        return getSettings();
    }

    /** The service, its data source and the SDK's stored data, as the phone/e-mail screen's factory names them. */
    default SdkRepository dataRepository() {
        return getSdkRepository();
    }

    default RemoteDataSource commonRepository() {
        return getRemoteDataSource();
    }

    default SharedPreferences settingsRepository() {
        return getSettings();
    }

    /** The service's texts by key (null where the service sends none). */
    default TextFormatter getTextFormatter() {
        return source -> ResourceText.getStrings().get(source);
    }

    /** The same texts, as the status screen's factory names them. */
    default TextFormatter getHandlers() {
        return getTextFormatter();
    }

    /** The repository, as the status screen's factory names it. */
    default SdkRepository getErrorHandler() {
        return getSdkRepository();
    }

    /** The JSON mapper, as the status screen's factory names it. */
    default Gson getStatusRepository() {
        return gson();
    }

    /** The service's agreement (terms) of this session, kept under "agreement" once loaded; null before that. */
    default Agreement getApplicant() {
        return (Agreement) getStorage().get("agreement");
    }

    /** The service client of the passport-chip read. */
    default RetrofitConverter passportApi() {
        return retrofitConverter();
    }

    /** The crypto provider of the chip's PACE and secure messaging (Bouncy Castle). */
    default java.security.Provider cryptoProvider() {
        return new org.bouncycastle.jce.provider.BouncyCastleProvider();
    }

    /** The repository, as the video selfie's factory names it (the errors' state sink). */
    default SdkRepository getErrs() {
        return getSdkRepository();
    }

    /** Where a screen's model posts its errors, kept for the session under "errors". */
    @SuppressWarnings("unchecked")
    default androidx.lifecycle.MutableLiveData<app.form2.ConsumableEvent<Exception>> errorFlow() {
        return (androidx.lifecycle.MutableLiveData<app.form2.ConsumableEvent<Exception>>) getStorage().computeIfAbsent("errors", key -> new androidx.lifecycle.MutableLiveData<app.form2.ConsumableEvent<Exception>>());
    }
}
