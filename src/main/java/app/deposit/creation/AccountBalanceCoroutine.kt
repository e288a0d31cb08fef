package app.deposit.creation

/**
 * Корутина для запроса баланса аккаунта.
 *
 * @property feature хранилище
 * @property accountId идентификатор счета
 */
internal class AccountBalanceCoroutine(
    private val feature: CreateDepositFeature,
    private val accountId: String
) {

    /**
     * Загрузить баланс.
     */
    suspend fun load() {
        // Returns nothing, so any balance result comes through the feature's own handling.
        feature.accept(CreateDepositFeature.Action.GetAccountBalance(accountId))
    }

}
