// Stand-in for the identity-verification SDK's service locator (the SDK is a third-party
// verification service that no package registry serves): what the SDK's screens and use cases get
// from the running session. The host activity builds it.
package ui;

import api.SdkRepository;

public interface ErrorRepository {

    SdkRepository getSdkRepository();
}
