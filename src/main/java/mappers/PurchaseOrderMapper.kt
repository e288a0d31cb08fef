package mappers

import app.storage.ResourceProvider

/**
 * Holds the resources a created order's rate is formatted with.
 */
class PurchaseOrderMapper(val resources: ResourceProvider)
