/*
 * Holds one TranslationsApi instance, exposed through the read-only repository property.
 */
package app.account.holder

import app.api.TranslationsApi

class AccountRepositoryHolder(
    val repository: TranslationsApi,
)
