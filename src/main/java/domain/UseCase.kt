/*
 * Base class for suspend use cases. invoke runs the subclass's run method. Any Exception thrown is
 * reported through handleError, which sets the repository's state, and is then returned as
 * Either.Left.
 */
package domain

import api.SdkRepository
import util.either.Either

abstract class UseCase<out Type, in Params>(val stateSink: SdkRepository) {
    /** The repository, as the use cases name it. */
    val repository: SdkRepository get() = stateSink

    abstract suspend fun run(params: Params): Either<Exception, Type>

    suspend operator fun invoke(params: Params): Either<Exception, Type> {
        return try {
            run(params)
        } catch (e: Exception) {
            handleError(stateSink, e)
            Either.Left(e)
        }
    }
}
