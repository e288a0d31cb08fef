// Stand-in for the identity-verification SDK's service client holder (the SDK is a third-party
// verification service that no package registry serves): the session's Retrofit (base URL and
// access token), from which the SDK's services are made.
package app.network

import retrofit2.Retrofit

class RetrofitConverter(private val retrofit: Retrofit) {

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
