/*
 * Wraps a list of AccountNetwork entries into a single value.
 */
package com.landedor.entity.account

data class Accounts(val accounts: List<AccountNetwork>)
