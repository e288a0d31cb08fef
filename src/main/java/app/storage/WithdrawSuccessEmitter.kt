/*
 * Pushes a placeholder object into the owner's withdraw event stream.
 */
package app.storage

class WithdrawSuccessEmitter(val owner: SystemChanges) {
    suspend fun emit() {
        owner.withdrawEvents.emit(Any())
    }
}
