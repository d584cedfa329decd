/*
 * Fetches and changes community data for the signed-in user by calling the relay network service
 * and wrapping each outcome in a Kotlin Result. Every method switches to Dispatchers.IO and reads
 * the access token from SharedPreferencesManager to build a Bearer header. It then awaits the
 * Retrofit call, and on a 2xx response either maps the body through a transformer or reports a
 * Boolean. On an error response the body is sanitised by GarbageResponseHelper and parsed as JSON,
 * and its optional "message" becomes the text of a NetworkCallException. The first four methods
 * always return that exception inside Result.failure, while the later five throw it and return a
 * failure only when there is no error body.
 */
package za.co.d6.relay.data.repositories

import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.awaitResponse
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.data.network.BaseNetworkService
import za.co.d6.relay.data.transformers.CommunitySubscriptionUpdateTransformer
import za.co.d6.relay.data.transformers.CommunityTransformer
import za.co.d6.relay.data.transformers.CountryRegionTransformer
import za.co.d6.relay.data.utils.GarbageResponseHelper
import za.co.d6.relay.data.utils.NetworkCallException
import za.co.d6.relay.domain.models.Community
import za.co.d6.relay.domain.models.CommunitySubscriptionUpdate
import za.co.d6.relay.domain.models.Country
import za.co.d6.relay.domain.repositories.CommunitySelectionRepository
import java.util.UUID

/**
 * Holds no state beyond the two injected collaborators, and the token is read from
 * sharedPreferencesManager at the start of every call rather than kept here.
 */
class CommunitySelectionRepositoryImpl(
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val relayNetworkService: BaseNetworkService
) : CommunitySelectionRepository {
    /**
     * A successful response with a null body yields an empty list rather than a failure.
     */
    override suspend fun getCountriesWithRegions(
        appId: String
    ): Result<List<Country>> =
        withContext(Dispatchers.IO) {
            // awaitResponse suspends until the call completes; a transport failure such as lost
            // connectivity surfaces as a thrown exception, because only HTTP responses reach the
            // branch below.
            val response = relayNetworkService.getCountriesWithRegions(
                      "Bearer ${sharedPreferencesManager.getValueString(
                          SharedPreferencesManager.ACCESS_TOKEN)}", appId
            ).awaitResponse()

            if (response.isSuccessful) {
                Result.success(
                        response.body()?.map {
                            CountryRegionTransformer.toCountryWithRegions(it)
                        } ?: arrayListOf()
                )
            } else
                try {
                    // The exception is thrown only to be caught just below, which funnels three
                    // cases into one failure: a parsed error message, a null error body (the !!
                    // throws), and an error body that is still not valid JSON after sanitising.
                    throw NetworkCallException(
                            JSONObject(
                                    GarbageResponseHelper.sanitiseResponse(
                                            response.errorBody()!!.charStream().readText()
                                    )
                            ).run {
                                // A JSON error body without a message key, for example
                                // {"error":"x"}, gives an exception with a null message.
                                if (this.has("message")) this.getString("message") else null
                            }
                    )
                } catch (e: Exception) {
                    // Any other exception caught here is replaced by NetworkCallException(null),
                    // so callers only ever receive that type from this method.
                    Result.failure(
                            e as? NetworkCallException ?: NetworkCallException(
                                    null
                            )
                    )
                }
        }

    /**
     * Null filters are left out of the request entirely, while an empty list is still sent as an
     * empty array.
     */
    override suspend fun searchCommunities(
        name: String?,
        countries: List<String>?,
        regionIds: List<UUID>?,
        appId: String
    ): Result<List<Community>> =
        withContext(Dispatchers.IO) {
            val payload = JSONObject().apply {
                // Inside these nested scopes the bare put(it) resolves to the innermost receiver,
                // the JSONArray, and the put inside also writes the finished array into the outer
                // JSONObject.
                countries?.run {
                    JSONArray().apply {
                        this@run.onEach {
                            put(it)
                        }
                    }.also {
                        put("countries", it)
                    }
                }

                regionIds?.run {
                    JSONArray().apply {
                        // mapNotNull is used only for its side effect of appending each UUID's
                        // string form, and the list it returns is discarded.
                        this@run.mapNotNull {
                            put(it.toString())
                        }
                    }.also {
                        put("region_ids", it)
                    }
                }

                // Example: name = "" adds no name key, while name = "park" with countries ["ZA"]
                // and null regionIds gives a payload holding only countries, name and app_id.
                name?.run {
                    if (this.isNotEmpty()) this@apply.put("name", this)
                }

                // app_id is always written, so a call with every filter null still sends
                // {"app_id": appId}.
                put("app_id", appId)
            }

            // The service call is given a Gson JsonObject, so the org.json payload is serialised
            // to text and parsed again.
            val gsonObject = JsonParser().parse(payload.toString()).asJsonObject

            val response = relayNetworkService.searchCommunities(
                "Bearer ${sharedPreferencesManager.getValueString(
                    SharedPreferencesManager.ACCESS_TOKEN)}",
                gsonObject
            ).awaitResponse()

            // A null body becomes an empty list here too, as in getCountriesWithRegions.
            if (response.isSuccessful)
                Result.success(
                        response.body()?.map {
                            CommunityTransformer.toCommunity(it)
                        } ?: arrayListOf()
                )
            else
                try {
                    // Errors take the same catch-all path as getCountriesWithRegions, so an HTTP
                    // error status never makes this method throw.
                    throw NetworkCallException(
                            JSONObject(
                                    GarbageResponseHelper.sanitiseResponse(
                                            response.errorBody()!!.charStream().readText()
                                    )
                            ).run {
                                if (this.has("message")) this.getString("message") else null
                            }
                    )
                } catch (e: Exception) {
                    Result.failure(
                            e as? NetworkCallException ?: NetworkCallException(
                                    null
                            )
                    )
                }
        }

    /**
     * Passes only the app id and shares the response handling of searchCommunities.
     */
    override suspend fun getSuggestedCommunities(
        appId: String
    ): Result<List<Community>> =
        withContext(Dispatchers.IO) {
            val response = relayNetworkService.getSuggestedCommunities(
                    "Bearer ${sharedPreferencesManager.getValueString(
                        SharedPreferencesManager.ACCESS_TOKEN)}", appId
            ).awaitResponse()

            if (response.isSuccessful)
                Result.success(
                        response.body()?.map {
                            CommunityTransformer.toCommunity(it)
                        } ?: arrayListOf()
                )
            else
                try {
                    throw NetworkCallException(
                            JSONObject(
                                    GarbageResponseHelper.sanitiseResponse(
                                            response.errorBody()!!.charStream().readText()
                                    )
                            ).run {
                                if (this.has("message")) this.getString("message") else null
                            }
                    )
                } catch (e: Exception) {
                    Result.failure(
                            e as? NetworkCallException ?: NetworkCallException(
                                    null
                            )
                    )
                }
        }

    /**
     * Success here means a 2xx response whose body has success == true. A 2xx with a null body or
     * success false returns Result.success(false), so callers must check the value and not just
     * isSuccess.
     */
    override suspend fun subscribeCommunity(
        id: UUID
    ): Result<Boolean> =
        withContext(Dispatchers.IO) {
            val response = relayNetworkService.subscribeCommunity(
                    "Bearer ${sharedPreferencesManager.getValueString(
                            SharedPreferencesManager.ACCESS_TOKEN
                    )}",
                    id
            ).awaitResponse()

            if (response.isSuccessful)
                Result.success(
                        response.body()?.success == true
                )
            else
                try {
                    throw NetworkCallException(
                            JSONObject(
                                    GarbageResponseHelper.sanitiseResponse(
                                            response.errorBody()!!.charStream().readText()
                                    )
                            ).run {
                                if (this.has("message")) this.getString("message") else null
                            }
                    )
                } catch (e: Exception) {
                    Result.failure(
                            e as? NetworkCallException ?: NetworkCallException(
                                    null
                            )
                    )
                }
        }

    /**
     * Unlike subscribeCommunity, an error response with a body throws NetworkCallException out of
     * this function instead of returning it in a Result. Only a null error body becomes
     * Result.failure, and a JSON parse error in the body also propagates.
     */
    override suspend fun requestSubscribeCommunity(
        id: UUID
    ): Result<Boolean> =
        withContext(Dispatchers.IO) {
            val response = relayNetworkService.requestSubscribeCommunity(
                    "Bearer ${sharedPreferencesManager.getValueString(
                            SharedPreferencesManager.ACCESS_TOKEN
                    )}",
                    id
            ).awaitResponse()

            if (response.isSuccessful)
                Result.success(
                        response.body()?.success == true
                )
            else {
              // throw gives the run block the type Nothing, so the elvis branch is reached only
              // when errorBody() is null.
              response.errorBody()?.run {
                throw NetworkCallException(
                        JSONObject(
                                GarbageResponseHelper.sanitiseResponse(
                                        this.charStream().readText()
                                )
                        ).run {
                          if (this.has("message")) this.getString("message") else null
                        }
                )
              } ?: Result.failure(
                      NetworkCallException(
                              null
                      )
              )
            }
        }

    /**
     * Follows the same success and error rules as requestSubscribeCommunity, so callers must
     * handle both a thrown NetworkCallException and a failed Result.
     */
    override suspend fun unsubscribeCommunity(
        id: UUID
    ): Result<Boolean> =
        withContext(Dispatchers.IO) {
            val response = relayNetworkService.unsubscribeCommunity(
                    "Bearer ${sharedPreferencesManager.getValueString(
                            SharedPreferencesManager.ACCESS_TOKEN
                    )}",
                    id
            ).awaitResponse()

            if (response.isSuccessful)
                Result.success(
                        response.body()?.success == true
                )
            else
              response.errorBody()?.run {
                throw NetworkCallException(
                        JSONObject(
                                GarbageResponseHelper.sanitiseResponse(
                                        this.charStream().readText()
                                )
                        ).run {
                          if (this.has("message")) this.getString("message") else null
                        }
                )
              } ?: Result.failure(
                      NetworkCallException(
                              null
                      )
              )
        }

    /**
     * Sends the whole list of community ids for the app, and an empty list is sent as an empty
     * array.
     */
    override suspend fun syncCommunities(appId: String, communityIds: List<UUID>): Result<Boolean> =
        withContext(Dispatchers.IO) {
            val payload = JSONObject().apply {
                put("app_id", appId)
                val idsArray = JSONArray()
                communityIds.onEach {
                    idsArray.put(it.toString())
                }
                put("community_ids", idsArray)
            }.let {
              // Converted to a Gson JsonObject as in searchCommunities; the keys are app_id and
              // community_ids, with the ids as UUID strings.
              JsonParser().parse(it.toString()).asJsonObject
            }

            val response = relayNetworkService.syncCommunities(
                    "Bearer ${sharedPreferencesManager.getValueString(
                        SharedPreferencesManager.ACCESS_TOKEN
                    )}",
                    payload
            ).awaitResponse()

            // The response body is ignored, and response.isSuccessful is true in this branch, so a
            // successful call always yields Result.success(true).
            if (response.isSuccessful)
                Result.success(
                        response.isSuccessful
                )
            else
                response.errorBody()?.run {
                    throw NetworkCallException(
                            JSONObject(
                                    GarbageResponseHelper.sanitiseResponse(
                                            this.charStream().readText()
                                    )
                            ).run {
                              if (this.has("message")) this.getString("message") else null
                            }
                    )
                } ?: Result.failure(
                        NetworkCallException(
                                null
                        )
                )
        }

    /**
     * A null body on a 2xx response gives an empty list, and errors follow the throwing pattern of
     * requestSubscribeCommunity.
     */
    override suspend fun getCommunitySubscriptionUpdates(
      appId: String
    ): Result<List<CommunitySubscriptionUpdate>> =
      withContext(Dispatchers.IO) {
        val response = relayNetworkService.getCommunitySubscriptionUpdates(
          "Bearer ${sharedPreferencesManager.getValueString(
            SharedPreferencesManager.ACCESS_TOKEN
          )}",
          appId
        ).awaitResponse()

        if (response.isSuccessful) {
          Result.success(
            response.body()?.map {
              CommunitySubscriptionUpdateTransformer.toCommunitySubscriptionUpdate(it)
            } ?: listOf()
          )
        }
        else {
          response.errorBody()?.run {
            throw NetworkCallException(
              JSONObject(
                GarbageResponseHelper.sanitiseResponse(
                  this.charStream().readText()
                )
              ).run {
                if (this.has("message")) this.getString("message") else null
              }
            )
          } ?: Result.failure(
            NetworkCallException(
              null
            )
          )
      }
    }

    /**
     * Removes one update by id. Success carries true whatever the body holds, and the error path
     * matches getCommunitySubscriptionUpdates.
     */
    override suspend fun deleteCommunitySubscriptionUpdate(
      updateId: UUID
    ): Result<Boolean> =
      withContext(Dispatchers.IO) {
        val response = relayNetworkService.deleteCommunitySubscriptionUpdates(
          "Bearer ${sharedPreferencesManager.getValueString(
            SharedPreferencesManager.ACCESS_TOKEN
          )}",
          updateId
        ).awaitResponse()

        if (response.isSuccessful) {
          Result.success(
            response.isSuccessful
          )
        }
        else {
          response.errorBody()?.run {
            throw NetworkCallException(
              JSONObject(
                GarbageResponseHelper.sanitiseResponse(
                  this.charStream().readText()
                )
              ).run {
                if (this.has("message")) this.getString("message") else null
              }
            )
          } ?: Result.failure(
            NetworkCallException(
              null
            )
          )
      }
    }

}
