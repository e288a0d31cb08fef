// Stand-in for the identity-verification SDK's use-case call (the SDK is a third-party verification
// service that no package registry serves): the SDK's view models run a use case with execute.
package app.usecase

import domain.UseCase
import util.either.Either

/** Runs the use case: its failure has been handled and comes back as Left. */
suspend fun <Type, Params> UseCase<Type, Params>.execute(params: Params): Either<Exception, Type> = invoke(params)
