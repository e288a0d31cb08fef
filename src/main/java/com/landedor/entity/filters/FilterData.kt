/*
 * Groups optional filter criteria; each field starts null and can be reassigned later.
 */
package com.landedor.entity.filters

import com.landedor.entity.account.AccountNetwork

data class FilterData(
  var fromBefore: FromBefore? = null,
  var account: AccountNetwork? = null,
  var filter: String? = null,
  var operationType: OperationType? = null
)
