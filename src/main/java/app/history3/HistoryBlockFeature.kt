package app.history3

import app.api.AccountService
import app.elm.ElmFeature
import app.elm.SideEffect
import app.elm.Update
import app.storage.ResourceProvider
import app.storage.SystemChanges
import app.ui.SectionBuilder
import com.landedor.entity.transactions.HistoryPresentation
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map

/**
 * Фича блока "История транзакций"
 *
 * @property accountService API: транзакции
 * @property resourceProvider провайдер строковых ресурсов
 * @property systemChanges системные события
 *
 * @constructor
 * Создание объекта
 */
class HistoryBlockFeature(
    accountService: AccountService,
    resourceProvider: ResourceProvider,
    systemChanges: SystemChanges
) : ElmFeature<HistoryBlockFeature.State, HistoryBlockFeature.Effect, HistoryBlockFeature.Action, Any>(
    initialState = State(),
    // Транслятор команд - получает из сети и компонует истории транзакций
    actor = { cmd ->
        when (cmd) {
            is Effect.Idle -> {
                // Any failure while fetching, grouping or parsing dates becomes Action.Stopped
                // rather than propagating, so a failed refresh only ends loading.
                try {
                    // Only the first five history items are grouped. A new SimpleDateFormat is
                    // built per cell because the class is not thread-safe. A date not in
                    // year.month.day form makes parse throw, which ends up in the catch below.
                    val histories = SectionBuilder.groupByDate(
                        list = accountService.getHistory2().take(5),
                        resources = resourceProvider,
                        // парсер дат элементов истории (HistoryPresentation) для группировки элементов списка
                        selectDate = { cell: HistoryPresentation ->
                            val sdf = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                            sdf.parse(cell.date)
                        }
                    )
                    // The reducer turns this into isLoading = false and replaces the whole list
                    // with the grouped result.
                    SideEffect(
                        msg = Action.SetHistories(histories)
                    )
                } catch (e: Throwable) {
                    // No histories are carried here, so the previously loaded list stays in state.
                    SideEffect(
                        msg = Action.Stopped
                    )
                }
            }
        }
    },
    subscriptions = setOf(
        systemChanges.authFlow().map { Action.Started },
        systemChanges.refreshHomeFlow().map { Action.Started },
    ),
    // Обработка действий и эффектов (команд)
    reducer = { action, state ->
        when (action) {
            is Action.Started -> Update(
                state = state.copy(
                    // если история пустая изначально (при запуске), то покажем состояние процесса загрузки до получения ответа..
                    isLoading = state.histories.isEmpty(),
                    isErrorVisible = false
                ),
                cmd = Effect.Idle
            )
            is Action.SetHistories -> Update(
                state = state.copy(
                    isLoading = false,
                    histories = action.histories
                )
            )
            is Action.Stopped -> {
                // задержка скрытия процесса загрузки
                delay(500)
                // Because the list is not cleared, a failed refresh keeps showing the old
                // histories with no error. The error appears only when nothing was ever loaded.
                Update(
                    state = state.copy(
                        isLoading = false,
                        // показываем ошибу только если история пустая
                        isErrorVisible = state.histories.isEmpty()
                    )
                )
            }
        }
    },
) {

    /**
     * Состояние:
     *
     * @property isLoading последнее обновление идет
     * @property isErrorVisible показывается ошибка
     * @property histories история транзакций
     */
    data class State(
        val isLoading: Boolean = false,
        val isErrorVisible: Boolean = false,
        val histories: List<Any> = emptyList()
    )

    /** Эффекты (команды) */
    sealed class Effect {
        /** Команда загрузки истории транзакций */
        object Idle : Effect()
    }

    /** Действия */
    sealed class Action {
        /** Старт */
        object Started : Action()
        /**
         * Установка истории транзакций
         *
         * @property histories история транзакций
         *
         * @constructor
         * Создание объекта
         */
        data class SetHistories(val histories: List<Any>): Action()
        /** Окончание */
        object Stopped: Action()
    }
}
