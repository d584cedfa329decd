package za.co.d6.relay.domain.repositories

import java.util.UUID
import za.co.d6.relay.domain.models.Community
import za.co.d6.relay.domain.models.CommunitySubscriptionUpdate
import za.co.d6.relay.domain.models.Country

interface CommunitySelectionRepository {
    suspend fun getCountriesWithRegions(appId: String): Result<List<Country>>

    suspend fun searchCommunities(
        name: String?,
        countries: List<String>?,
        regionIds: List<UUID>?,
        appId: String
    ): Result<List<Community>>

    suspend fun getSuggestedCommunities(appId: String): Result<List<Community>>

    suspend fun subscribeCommunity(id: UUID): Result<Boolean>

    /** For invite-only communities: asks the community's admins to let the user in. */
    suspend fun requestSubscribeCommunity(id: UUID): Result<Boolean>

    suspend fun unsubscribeCommunity(id: UUID): Result<Boolean>

    /** Makes communityIds the user's whole set of communities in this app. */
    suspend fun syncCommunities(appId: String, communityIds: List<UUID>): Result<Boolean>

    suspend fun getCommunitySubscriptionUpdates(appId: String): Result<List<CommunitySubscriptionUpdate>>

    suspend fun deleteCommunitySubscriptionUpdate(updateId: UUID): Result<Boolean>
}
