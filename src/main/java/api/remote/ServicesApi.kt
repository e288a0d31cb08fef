/*
 * Declares the Retrofit suspend calls for claims, Intercom, stories, surveys, the jet catalogue
 * and the help-center library. Unlike the body-only APIs, most calls here are GETs whose inputs
 * travel as path segments, query parameters or a userId header. Each call returns a decoded
 * wrapper, or throws when the HTTP status is not successful.
 */
package api.remote

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import com.landedor.data.remote.response.BaseResponse
import com.landedor.data.remote.response.SimpleResponse
import com.landedor.entity.help_center.ArticleNetwork
import com.landedor.entity.help_center.CategoryNetwork
import com.landedor.entity.help_center.VideoNetwork
import com.landedor.entity.help_center.article_detail.network.ArticleDetailNetwork
import com.landedor.entity.services.jets.IdName
import com.landedor.entity.services.jets.Jet
import com.landedor.entity.services.jets.JetDetail
import com.landedor.entity.services.jets.TelbeRelCity
import com.landedor.entity.services.jets.PopularFlight
import com.landedor.entity.stories.Story
import com.landedor.entity.survey.Survey

interface ServicesApi {
    @POST("claims/v2")
    suspend fun submitClaim(@Body requestBody: RequestBody): SimpleResponse

    /**
     * Retrofit URL-encodes the email before placing it in the path, so characters such as "@" or
     * "/" cannot split the segment.
     */
    @GET("intercom/user_id/{email}")
    suspend fun getIntercomUserId(@Path("email") email: String): BaseResponse<String>

    @POST("intercom/send-to-offers")
    suspend fun sendToOffers(@Body requestBody: RequestBody): SimpleResponse

    /**
     * The user is identified by a header rather than a query parameter, and Retrofit sends the Int
     * as its decimal string.
     */
    @GET("stories")
    suspend fun getStories(@Header("userId") userId: Int): BaseResponse<List<Story>>

    @GET("stories/{story_id}")
    suspend fun getStory(@Path("story_id") storyId: Int): BaseResponse<Story>

    /**
     * The path placeholder here is "storyId", while getStory uses "story_id". Each annotation has
     * to match its own URL template exactly, or Retrofit rejects the method.
     */
    @POST("stories/{storyId}/like")
    suspend fun likeStory(
        @Path("storyId") storyId: Int,
        @Header("userId") userId: Int,
        @Body requestBody: RequestBody
    ): SimpleResponse

    @POST("stories/items/{storyItemId}/view")
    suspend fun markStoryItemViewed(
        @Path("storyItemId") storyItemId: Int,
        @Header("userId") userId: Int
    ): SimpleResponse

    @GET("quiz/active")
    suspend fun getActiveSurvey(): BaseResponse<Survey>

    @POST("quiz/answer")
    suspend fun answerQuiz(@Body requestBody: RequestBody): SimpleResponse

    /**
     * Each list is sent as one repeated parameter per element, so classIds [1, 2] becomes
     * cls_ids=1&cls_ids=2. An empty list adds no parameter at all.
     */
    @GET("jets/with-prices")
    suspend fun getJetsWithPrices(
        @Query("city_from_id") cityFromId: Int,
        @Query("city_to_id") cityToId: Int,
        @Query("cls_ids") classIds: List<Int>,
        @Query("producer_ids") producerIds: List<Int>,
        @Query("min_count_passengers") minCountPassengers: Int?,
        @Query("max_count_passengers") maxCountPassengers: Int?,
        @Query("min_cabin_height") minCabinHeight: Int?,
        @Query("max_cabin_height") maxCabinHeight: Int?,
        @Query("limit") limit: Int,
        @Query("skip") offset: Int
    ): BaseResponse<List<Jet>>

    @GET("jets/{jet_id}/detail/v2")
    suspend fun getJetDetail(
        @Path("jet_id") jetId: Int,
        @Query("city_from_id") cityFromId: Int,
        @Query("city_to_id") cityToId: Int,
        @Query("count_passengers") passengersCount: Int
    ): BaseResponse<JetDetail>

    @GET("library/categories/with-articles")
    suspend fun getArticleCategories(
        @Query("lang") language: String,
        @Query("count") count: Int
    ): BaseResponse<List<CategoryNetwork>>

    @GET("library/articles/search")
    suspend fun searchArticles(
        @Query("value") query: String,
        @Query("lang") language: String
    ): BaseResponse<List<ArticleNetwork>>

    @GET("library/articles/categories/{categoryId}")
    suspend fun getCategoryArticles(
        @Path("categoryId") categoryId: Int,
        @Query("lang") language: String,
        @Query("exclude_id") excludeArticleId: Int?,
        @Query("limit") limit: Int,
        @Query("skip") offset: Int
    ): BaseResponse<List<ArticleNetwork>>

    @GET("library/articles/{articleId}")
    suspend fun getArticleDetail(
        @Path("articleId") articleId: Int,
        @Query("lang") language: String
    ): BaseResponse<ArticleDetailNetwork>

    @GET("library-video/list")
    suspend fun getVideos(
        @Query("value") query: String?,
        @Query("lang") language: String,
        @Query("category_id") categoryId: Int?,
        @Query("limit") limit: Int,
        @Query("skip") offset: Int
    ): BaseResponse<List<VideoNetwork>>

    /**
     * Both this call and getJetProducers return IdName pairs. Their ids are what getJetsWithPrices
     * expects in cls_ids and producer_ids.
     */
    @GET("jets/cls/v2")
    suspend fun getJetClasses(): BaseResponse<List<IdName>>

    @GET("jets/producers")
    suspend fun getJetProducers(): BaseResponse<List<IdName>>

    @GET("flights/popular")
    suspend fun getPopularFlights(@Query("limit") limit: Int): BaseResponse<List<PopularFlight>>

    /**
     * Retrofit URL-encodes the partial city name typed by the user, so spaces and non-ASCII
     * letters are sent safely in the query string.
     */
    @GET("cities/hints")
    suspend fun searchCities(@Query("name") city: String): BaseResponse<List<TelbeRelCity>>
}
