/*
 * Maps each operation kind to a name string; DEPOSIT's is replenishment.
 */
package com.landedor.entity.filters

enum class OperationType(val operationName: String) {
  DEPOSIT("replenishment"),
  EXCHANGE("exchange"),
  WITHDRAW("withdraw"),
  OTHER("other"),
  REFERRAL("referral")
}
