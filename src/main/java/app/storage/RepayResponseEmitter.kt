/*
 * Emits the stored repay response, which may be null, into the owner's repay stream.
 */
package app.storage

import com.landedor.entity.LandedorRepayResponse

class RepayResponseEmitter(val owner: SystemChanges, val repayResponse: LandedorRepayResponse?) {
    suspend fun emit() {
        owner.repayEvents.emit(repayResponse)
    }
}
