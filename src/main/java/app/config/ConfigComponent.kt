package app.config

import app.storage.ResourceProvider
import deposits.creation.listener.CreateDepositCallbacks
import di.Component

/**
 * What the deposit detail pager needs from its flow: the deposits to page through, the one to
 * open first, resources and the flow's navigation callbacks.
 */
interface ConfigComponent : Component {
    fun getIds(): List<Int>
    fun getAccountId(): Int
    fun getResourceProvider(): ResourceProvider
    fun getCallbacks(): CreateDepositCallbacks
}
