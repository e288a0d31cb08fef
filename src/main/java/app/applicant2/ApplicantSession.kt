package app.applicant2

import api.RemoteDataSource
import api.SdkRepository
import app.error.ErrorRepository

class ApplicantSession(errorRepository: ErrorRepository) {

    private val repository: SdkRepository = errorRepository.getSdkRepository()
    private val remoteDataSource: RemoteDataSource = errorRepository.getRemoteDataSource()
    /**
     * Copied once at construction; a later session token change is not reflected here.
     */
    val accessToken: String = errorRepository.config.accessToken
}
