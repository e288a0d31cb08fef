/*
 * Pushes a placeholder object into the owner's auth event stream.
 */
package app.storage

class AuthVerifiedEmitter(val owner: SystemChanges) {
    suspend fun emit() {
        owner.authEvents.emit(Any())
    }
}
