// Stand-in for the identity-verification SDK's init answer (the SDK is a third-party verification
// service that no package registry serves): the applicant and flow of the session's token, as
// msdkInit answers them, turned into the SDK's configuration.
package com.ixrevan.sns.core.data.model.remote

import app.identity2.AppConfig
import app.identity2.FlowAction
import app.identity2.FlowType

data class RemoteConfig(
    val applicantId: String?,
    val flowName: String?,
    val flowType: FlowType?,
    val idDocSetType: String?,
    val actionId: String?,
    val actionType: FlowAction?,
    val docReaderDisabled: Boolean?,
    val doubleSidedPassport: Boolean?,
    val sdkDict: Map<String, Map<String, String>>?,
    val documentsByCountriesMap: String?,
    val uiConf: String?,
    val phoneCountryCodeWithMasks: Map<String, Mask>?,
    val initMetadata: Map<String, String>?,
) {

    fun toAppConfig() = AppConfig(
        applicantId = requireNotNull(applicantId) { "msdkInit gave no applicant" },
        docReaderDisabled = docReaderDisabled ?: false,
        doubleSidedPassport = doubleSidedPassport ?: false,
        flowType = flowType ?: FlowType.Standalone,
        flowName = flowName,
        idDocSetType = idDocSetType,
        actionId = actionId,
        actionType = actionType ?: FlowAction.None,
        faceLivenessLic = "",
        facemapPublicKey = "",
        sdkDict = sdkDict,
        documentsByCountriesMap = documentsByCountriesMap,
        uiConf = uiConf,
        phoneCountryCodeWithMasks = phoneCountryCodeWithMasks,
        initMetadata = initMetadata,
    )
}
