package app.applicant2

import api.RemoteDataSource
import api.SdkRepository
import app.domain.SendLogUseCase
import app.error.ErrorRepository

class ApplicantSession(errorRepository: ErrorRepository) {

    val repository: SdkRepository = errorRepository.getSdkRepository()
    private val remoteDataSource: RemoteDataSource = errorRepository.getRemoteDataSource()
    /**
     * Copied once at construction; a later session token change is not reflected here.
     */
    val accessToken: String = errorRepository.config.accessToken

    /** The session's applicant, whose status the service tells. */
    val applicantId: String = errorRepository.identityStore.applicantId

    /** Where the session's failures are logged (the service's log). */
    val logger = SendLogUseCase(errorRepository)
}
