package za.co.d6.relay.data.network

import com.google.gson.JsonObject
import java.util.UUID
import okhttp3.MultipartBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import za.co.d6.relay.data.network.responses.AlbumResponse
import za.co.d6.relay.data.network.responses.BlockMessageResponse
import za.co.d6.relay.data.network.responses.ChannelResponse
import za.co.d6.relay.data.network.responses.CommunityResponse
import za.co.d6.relay.data.network.responses.CommunitySubscriptionUpdateResponse
import za.co.d6.relay.data.network.responses.CountryWithRegionsResponse
import za.co.d6.relay.data.network.responses.EventResponse
import za.co.d6.relay.data.network.responses.NoticeResponse
import za.co.d6.relay.data.network.responses.InstallationResponse
import za.co.d6.relay.data.network.responses.SuccessResponse
import za.co.d6.relay.data.network.responses.TokenResponse
import za.co.d6.relay.data.network.responses.UploadResponse
import za.co.d6.relay.data.network.responses.UserResponse
import za.co.d6.relay.data.network.responses.resources.ResourceResponse

/**
 * The Relay API. Every call but checkForBlockMessage takes "Bearer <access token>" as auth.
 */
interface BaseNetworkService {

    @GET("me")
    fun getMe(@Header("Authorization") auth: String, @QueryMap query: HashMap<String, String>): Call<UserResponse>

    @PUT("me")
    fun updateMe(@Header("Authorization") auth: String, @Body body: JsonObject): Call<UserResponse>

    @POST("installations/{id}/unlink")
    fun unlinkInstallation(@Header("Authorization") auth: String, @Path("id") installationId: String): Call<Unit>

    @POST("installations/{id}/remind-rating")
    fun remindAppRatingLater(@Header("Authorization") auth: String, @Path("id") installationId: String): Call<Unit>

    @POST("app/rating")
    fun submitRating(@Header("Authorization") auth: String, @Body body: JsonObject): Call<Unit>

    @GET("app/blocked")
    fun checkForBlockMessage(@Query("app_id") appId: String, @Query("version") version: String): Call<BlockMessageResponse>

    @GET("countries")
    fun getCountriesWithRegions(@Header("Authorization") auth: String, @Query("app_id") appId: String): Call<List<CountryWithRegionsResponse>>

    @POST("communities/search")
    fun searchCommunities(@Header("Authorization") auth: String, @Body body: JsonObject): Call<List<CommunityResponse>>

    @GET("communities/suggested")
    fun getSuggestedCommunities(@Header("Authorization") auth: String, @Query("app_id") appId: String): Call<List<CommunityResponse>>

    @POST("communities/{id}/subscribe")
    fun subscribeCommunity(@Header("Authorization") auth: String, @Path("id") id: UUID): Call<SuccessResponse>

    @POST("communities/{id}/request")
    fun requestSubscribeCommunity(@Header("Authorization") auth: String, @Path("id") id: UUID): Call<SuccessResponse>

    @POST("communities/{id}/unsubscribe")
    fun unsubscribeCommunity(@Header("Authorization") auth: String, @Path("id") id: UUID): Call<SuccessResponse>

    @POST("communities/sync")
    fun syncCommunities(@Header("Authorization") auth: String, @Body body: JsonObject): Call<Unit>

    @GET("communities/subscription-updates")
    fun getCommunitySubscriptionUpdates(@Header("Authorization") auth: String, @Query("app_id") appId: String): Call<List<CommunitySubscriptionUpdateResponse>>

    @DELETE("communities/subscription-updates/{id}")
    fun deleteCommunitySubscriptionUpdates(@Header("Authorization") auth: String, @Path("id") updateId: UUID): Call<Unit>

    @GET("communities/{id}/channels")
    fun getChannelsForCommunity(@Header("Authorization") auth: String, @Path("id") communityId: UUID): Call<List<ChannelResponse>>

    @POST("channels/{id}/subscribe")
    fun subscribeChannel(@Header("Authorization") auth: String, @Path("id") id: UUID): Call<SuccessResponse>

    @POST("channels/{id}/unsubscribe")
    fun unsubscribeChannel(@Header("Authorization") auth: String, @Path("id") id: UUID): Call<SuccessResponse>

    /** body: start_date, end_date, community_id?, channel_ids?, app_id. */
    @POST("events")
    fun getEvents(@Header("Authorization") auth: String, @Body body: JsonObject): Call<List<EventResponse>>

    @GET("events/{id}")
    fun getEvent(@Header("Authorization") auth: String, @Path("id") id: UUID): Call<EventResponse>

    @GET("albums/{id}")
    fun getAlbumItems(@Header("Authorization") auth: String, @Path("id") id: UUID): Call<AlbumResponse>

    /** body: community_id?, page?, per_page?, only_comp_types?, channel_ids?, resource_category_ids?, app_id. */
    @POST("resources")
    fun getResources(@Header("Authorization") auth: String, @Body body: JsonObject): Call<List<ResourceResponse>>

    /** Each thumbnail ({"width":96,"height":96}) goes as its own "thumbnails" part. */
    @Multipart
    @POST("uploads/images")
    fun uploadImage(
        @Header("Authorization") auth: String,
        @Part file: MultipartBody.Part,
        @Part("thumbnails") thumbnails: ArrayList<JSONObject>
    ): Call<UploadResponse>

    @Multipart
    @POST("uploads/files")
    fun uploadFile(@Header("Authorization") auth: String, @Part file: MultipartBody.Part): Call<UploadResponse>

    /** body: community_id?, channel_ids?, search?, page?, per_page?, app_id; newest first. */
    @POST("notices")
    fun getNotices(@Header("Authorization") auth: String, @Body body: JsonObject): Call<List<NoticeResponse>>

    @GET("notices/{id}")
    fun getNotice(@Header("Authorization") auth: String, @Path("id") id: UUID): Call<NoticeResponse>

    /** body: recipient_id, answers: [{component_id, type, answer | option_ids | file | image, file_name?}]. */
    @POST("notices/{id}/responses")
    fun submitResponses(@Header("Authorization") auth: String, @Path("id") id: UUID, @Body body: JsonObject): Call<NoticeResponse>

    /** body: phone_number; the code goes to that number. */
    @POST("auth/otp")
    fun requestOtp(@Body body: JsonObject): Call<SuccessResponse>

    /** body: phone_number, otp. */
    @POST("auth/token")
    fun getToken(@Body body: JsonObject): Call<TokenResponse>

    /** body: app_id, platform, push_token. */
    @POST("installations")
    fun createInstallation(@Header("Authorization") auth: String, @Body body: JsonObject): Call<InstallationResponse>

    /** body: phone_number; the code goes to the new number. */
    @POST("me/phone")
    fun requestPhoneChange(@Header("Authorization") auth: String, @Body body: JsonObject): Call<SuccessResponse>

    /** body: phone_number, otp, app_id. */
    @POST("me/phone/verify")
    fun confirmPhoneChange(@Header("Authorization") auth: String, @Body body: JsonObject): Call<UserResponse>

    /** body: email; the code goes to the new address. */
    @POST("me/email")
    fun requestEmailChange(@Header("Authorization") auth: String, @Body body: JsonObject): Call<SuccessResponse>

    /** body: email, otp, app_id. */
    @POST("me/email/verify")
    fun confirmEmailChange(@Header("Authorization") auth: String, @Body body: JsonObject): Call<UserResponse>
    /** body: app_id, community_id, channel_ids, title, important, components ({type: text, media_type, text} or {type: image or file, upload_id}). */
    @POST("notices/create")
    fun createNotice(@Header("Authorization") auth: String, @Body body: JsonObject): Call<UploadResponse>
}
