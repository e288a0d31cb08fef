// Stand-in for the identity-verification SDK's logger reply (the SDK is a third-party verification
// service that no package registry serves): 1 when the service stored the entry.
package app.form

data class LogResponse(val ok: Int?)
