/*
 * Runs the deposits screen as an Elm-style loop: the reducer turns each Intent into a new State,
 * Refresh also emits Label.Done, and the actor answers Done by fetching the deposit count and
 * feeding the result back as another Intent, with failures paired with an Error.Failure message.
 */
package deposits2

import app.api.DepositService
import app.dialog.ErrorHandler
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.ui.isZeroInt
import com.landedor.entity.throwables.VerificationThrowable
import kotlinx.coroutines.delay

class DepositsFeature(
        depositService: DepositService,
        errorHandler: ErrorHandler
) : ElmFeature<DepositsFeature.State,DepositsFeature.Label,DepositsFeature.Intent,DepositsFeature.Error>(
    initialState = State(),
    reducer = { intent, state ->
       when(intent){
           // Load is the actor's generic failure path; it clears both spinners, and isError copies
           // isLoading, so a failure while isLoading is false leaves isError false.
           Intent.Load -> {
               delay(500)
               Update(
                   state.copy(
                       isLoading = false,
                       isRefreshing = false,
                       isError  = state.isLoading,
                   )
               )
           }
           // isRefreshing is set only when the previous state was not empty, e.g. isEmpty=true
           // gives isRefreshing=false; the emitted Label.Done triggers the count fetch.
           Intent.Refresh ->{
               Update(
                   state.copy(
                       isLoading = depositService.getDepositLimit().isZeroInt(),
                       isRefreshing =  !state.isEmpty,
                       isEmpty = false,
                       isError  = false,
                   ),
                   Label.Done
               )
           }
           is Intent.SelectFilter ->{
               Update(
                   state.copy(
                       selectedFilterPosition = intent.position
                   )
               )
           }
           is Intent.SetDepositsCount ->{
               // Ends both loading flags; isEmpty follows count.isZeroInt(), and isError is left
               // as it was.
               Update(
                   state.copy(
                       isLoading = false,
                       isRefreshing = false,
                       isEmpty = intent.count.isZeroInt()
                   )
               )
           }
           is Intent.SetKYCNeeded -> Update(
               state.copy(
                   isLoading = false,
                   isEmpty = true,
                   isKYCNeeded = true,
                   neededKYCLevel = intent.neededKYCLevel
               )
           )
       }
    },
    actor = { label ->
        when(label){
            Label.Done -> {
                try {
                    val count = depositService.getDepositCount()
                    SideEffect(Intent.SetDepositsCount(count))
                }catch (e: Throwable){
                    val message = errorHandler.handleError(e)

                    // A VerificationThrowable becomes SetKYCNeeded carrying its needKYCLevel; any
                    // other throwable goes through Load, and in both cases the handleError message
                    // travels as Error.Failure.
                    val intent = when(e){
                        is VerificationThrowable -> Intent.SetKYCNeeded(
                            neededKYCLevel = e.needKYCLevel
                        )
                        else -> Intent.Load
                    }

                    SideEffect(
                        intent,
                        Error.Failure(message)
                    )
                }
            }
        }
    }
) {

    // isLoading defaults to true, so the screen starts in its loading state until a count or
    // failure arrives.
    data class State(
            val selectedFilterPosition: Int = 0,
            val isLoading: Boolean = true,
            val isRefreshing: Boolean = false,
            val isEmpty:Boolean = false,
            val isError: Boolean = false,

            val isKYCNeeded: Boolean = false,
            val neededKYCLevel: Int = 0
    )
    sealed class Error {
        data class Failure(val message: String) : Error()
    }
    sealed class Label {
        object Done: Label()
    }

    sealed interface Intent{
        data class SelectFilter(val position: Int): Intent
        object Refresh: Intent
        data class SetDepositsCount(val count: Int): Intent
        data class SetKYCNeeded(val neededKYCLevel: Int): Intent
        object Load: Intent
    }
}
