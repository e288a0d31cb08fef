// Stand-in for the identity-verification SDK's liveness state mapper (the SDK is a third-party
// verification service that no package registry serves); the liveness view model's factory hands
// it in, and no caller uses a member of it.
package app.liveness.data

class StateMapper
