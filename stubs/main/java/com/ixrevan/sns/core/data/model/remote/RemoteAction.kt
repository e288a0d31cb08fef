// Stand-in for the identity-verification SDK's applicant action as the service sends it (the SDK is
// a third-party verification service that no package registry serves).
package com.ixrevan.sns.core.data.model.remote

import app.identity2.Action
import app.identity2.FlowAction

data class RemoteAction(
    val id: String,
    val applicantId: String,
    val type: FlowAction?,
    val createdAt: String?,
    val externalActionId: String?,
    val docSets: List<Action.DocSetsItem>?,
    val review: Action.Review?,
) {

    fun toAction() = Action(
        id, applicantId, type ?: FlowAction.None, createdAt.orEmpty(), externalActionId.orEmpty(),
        docSets.orEmpty(), review ?: Action.Review(null, null, null, null, null),
    )
}
