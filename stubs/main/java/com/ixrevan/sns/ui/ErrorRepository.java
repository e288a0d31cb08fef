// Stand-in for the identity-verification SDK's service locator (the SDK is a third-party
// verification service that no package registry serves): what the SDK's screens and use cases get
// from the running session. The host activity builds it.
package ui;

import api.RemoteDataSource;
import api.SdkRepository;
import app.identity.IdentityStore;
import com.ixrevan.sns.core.common.SNSSession;
import service.logging.ServiceLogger;

public interface ErrorRepository {

    SdkRepository getSdkRepository();

    /** The same repository, as the use cases name it. */
    default SdkRepository getCommonRepository() {
        return getSdkRepository();
    }

    /** The same repository, as the SDK's use cases name it. */
    default SdkRepository getApi() {
        return getSdkRepository();
    }

    /** The applicant's data on the service (what the applicant-data form sends). */
    RemoteDataSource getRemoteDataSource();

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
}
