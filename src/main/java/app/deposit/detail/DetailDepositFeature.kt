/*
 * Holds the screen state for paging through a list of deposits and showing the current deposit's
 * details and dated history. The reducer turns each message into a new State copy. SetLoading
 * records the chosen position and raises the loading flag, SetDepositDetail stores the detail and
 * groups its history by date, and SetError clears the detail. The actor returns an empty
 * SideEffect for every effect, so all state changes come from messages sent in.
 */
package app.deposit.detail

import app.deposit.model3.DepositDetailPresentation
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.ResourceProvider
import app.ui.SectionBuilder
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * currentPosition starts as the index of currentDepositId in depositIds, so an id not in the list
 * gives -1 (ids [4, 7] with id 9). History dates are read from prettyDate with the pattern
 * yyyy.MM.dd in the default locale, and SimpleDateFormat.parse throws ParseException for text that
 * does not start in that form.
 */
class DetailDepositFeature(
    depositIds: List<Int>,
    currentDepositId: Int,
    resource: ResourceProvider
) :
    ElmFeature<DetailDepositFeature.State, DetailDepositFeature.DetailDepositEffect, DetailDepositFeature.DetailDepositMessage, DetailDepositFeature.DetailDepositNews>(
        initialState = State(depositIds, depositIds.indexOf(currentDepositId)),
        initialActions = emptySet(),
        reducer = { msg, state ->
            when (msg) {
                is DetailDepositMessage.SetDepositDetail -> Update(
                    state = state.copy(
                        isLoading = false,
                        isError = false,
                        currentDepositDetail = msg.depositDetailPresentation,
                        history = SectionBuilder.groupByDate(
                            msg.depositDetailPresentation.history,
                            resource,
                            { SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).parse(it.prettyDate) })
                    )
                )
                is DetailDepositMessage.SetLoading -> Update(
                    state = state.copy(
                        isLoading = true,
                        isError = false,
                        currentPosition = msg.currentPosition
                    )
                )
                // Only the detail is cleared here, while currentPosition and history keep their
                // last values.
                DetailDepositMessage.SetError -> Update(
                    state = state.copy(
                        isLoading = false,
                        isError = true,
                        currentDepositDetail = null
                    )
                )
            }
        },
        actor = { SideEffect() }
    ) {

    class DetailDepositNews

    sealed class DetailDepositMessage {
        data class SetLoading(val currentPosition: Int) : DetailDepositMessage()
        data class SetDepositDetail(val depositDetailPresentation: DepositDetailPresentation) :
            DetailDepositMessage()

        object SetError : DetailDepositMessage()
    }

    class DetailDepositEffect

    data class State(
        val isLoading: Boolean,
        val isError: Boolean,
        val depositIds: List<Int>,
        val currentPosition: Int,
        val currentDepositDetail: DepositDetailPresentation?,
        val history: List<Any>
    ) {

        /**
         * Starting state: not loading, no error, no detail and an empty history.
         */
        constructor(depositIds: List<Int>, currentPosition: Int) : this(
            false,
            false,
            depositIds,
            currentPosition,
            null,
            emptyList<Any>()
        )
    }
}
