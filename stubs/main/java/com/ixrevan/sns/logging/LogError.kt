// Stand-in for the identity-verification SDK's error logging extension (the SDK is a third-party
// verification service that no package registry serves): the error goes to the SDK's log.
package logging

fun Throwable.logError() = Logger.logError(this)
