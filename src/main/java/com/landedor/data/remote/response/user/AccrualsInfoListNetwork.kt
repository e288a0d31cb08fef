/*
 * Wraps the list of per-currency accrual groups sent under the JSON key "total".
 */
package com.landedor.data.remote.response.user

data class AccrualsInfoListNetwork(val total: List<AccrualsInfoNetwork>)
