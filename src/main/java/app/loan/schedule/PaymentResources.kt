/*
 * Wraps a ResourceProvider for use in the loan schedule code.
 */
package app.loan.schedule

import app.storage.ResourceProvider

class PaymentResources(val resources: ResourceProvider)
