/*
 * Exercises each repository of the data layer end to end. The repositories come from Koin, and
 * their suspend calls run through call() on the main looper. Each result is checked as the app
 * receives it and, where it matters, against the stub backend's maps of users, installations,
 * ratings, subscriptions and uploads. Every test starts signed in from the base class's @Before
 * with a new backend, so tests that need memberships subscribe first. The last test reaches a view
 * model, checking that the error it shows is the message from the server's error body.
 */
package za.co.d6.relay.data

import com.google.gson.JsonObject
import java.io.File
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.RelaySeed
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.data.network.ProgressRequestBody
import za.co.d6.relay.data.repositories.ResourceRepositoryImpl
import za.co.d6.relay.data.repositories.getResources
import za.co.d6.relay.domain.models.resources.FileResource
import za.co.d6.relay.domain.repositories.ChannelRepository
import za.co.d6.relay.domain.repositories.CommunitySelectionRepository
import za.co.d6.relay.domain.repositories.ContentCreationRepository
import za.co.d6.relay.domain.repositories.EventRepository
import za.co.d6.relay.domain.repositories.GalleryRepository
import za.co.d6.relay.domain.repositories.InstallationRepository
import za.co.d6.relay.domain.repositories.MainRepository
import za.co.d6.relay.domain.repositories.ProfileRepository
import za.co.d6.relay.viewModels.ProfileViewModel

/**
 * Each repository call of the data layer, through the app's Koin wiring, against the Relay API
 * replacement.
 */
@RunWith(RobolectricTestRunner::class)
class RelayRepositoriesTest : RelayApiSession() {

    /**
     * The seed's app id, passed to every call that takes one.
     */
    private val app = RelaySeed.APP_ID
    /**
     * Computed on each read from the backend's community map; first throws if no name has the
     * prefix.
     */
    private val school get() = backend.communities.values.first { it.name.startsWith("Greenfield") }
    private val residents get() = backend.communities.values.first { it.name.startsWith("Riverside") }
    /**
     * A school channel found by exact name; first throws if none matches.
     */
    private fun channel(name: String) = backend.channels.values.first { it.communityId == school.id && it.name == name }

    @Test
    fun userRatingAndInstallation() {
        val main = get<MainRepository>()
        // no user is stored yet on a first sign-in
        assertEquals(PHONE, call { main.getMe(app) }.getOrThrow().phoneNumber)
        // updateMe returns the updated user, so the new first name is read straight from its
        // result.
        assertEquals("Lerato", call { get<ProfileRepository>().updateMe("Lerato", "Dube", app) }.getOrThrow().firstName)

        // Registers an installation without a token, then stores its id under the key the app
        // reads.
        val installation = post("installations", JsonObject().apply { addProperty("app_id", app) }, null)["id"].asString
        get<SharedPreferencesManager>().save(SharedPreferencesManager.INSTALLATION_ID, installation)
        // The only call between storing the id and the next assertion, after which the backend's
        // one installation belongs to the signed-in user.
        assertEquals("Dube", call { main.getMe(app) }.getOrThrow().lastName)
        assertEquals(backend.users.values.first { it.phone == PHONE }.id, backend.installations.values.single().userId)

        // Before any minimum is set for the app, version 1.4 is not blocked.
        assertFalse(call { main.getBlockedMessage(app, "1.4") }.getOrThrow().blocked)
        // With a minimum of 1.10, version 1.9 must count as older, so versions compare part by
        // part as numbers (9 < 10) rather than as text, where "1.9" sorts after "1.10".
        backend.minimumVersions[app] = "1.10" to "Please update"
        assertEquals("Please update", call { main.getBlockedMessage(app, "1.9") }.getOrThrow().message)

        // The rating is stored against the installation id saved above, as the backend's single
        // rating shows.
        assertTrue(call { main.submitAppRating(true, "Too many messages") }.getOrThrow())
        assertEquals(installation, backend.ratings.single().installationId)
        assertTrue(call { main.remindAppRatingLater() }.getOrThrow())
        // Unlinking clears the installation's user but keeps the installation itself in the
        // backend.
        assertTrue(call { get<InstallationRepository>().unlinkInstallation(installation, token) }.getOrThrow())
        assertNull(backend.installations.values.single().userId)
    }

    @Test
    fun communitiesAndChannels() {
        val communities = get<CommunitySelectionRepository>()
        // Countries come back in this order, so index 1 below is BW.
        assertEquals(listOf("ZA", "BW"), call { communities.getCountriesWithRegions(app) }.getOrThrow().map { it.code })
        val botswana = call { communities.getCountriesWithRegions(app) }.getOrThrow()[1].regions.map { it.id }
        // Region ids alone, with no text or country, find only the Riverside community.
        assertEquals(listOf(residents.id), call { communities.searchCommunities(null, null, botswana, app) }.getOrThrow().map { it.id })
        // Text search ignores case: "HILL" matches Hillside Running Club within ZA.
        assertEquals(listOf("Hillside Running Club"), call { communities.searchCommunities("HILL", listOf("ZA"), null, app) }.getOrThrow().map { it.name })
        assertEquals(2, call { communities.getSuggestedCommunities(app) }.getOrThrow().size)

        assertTrue(call { communities.subscribeCommunity(school.id) }.getOrThrow())
        // Riverside refuses a direct subscribe, so it takes a request that the backend then
        // approves.
        assertTrue(call { communities.subscribeCommunity(residents.id) }.isFailure)
        assertTrue(call { communities.requestSubscribeCommunity(residents.id) }.getOrThrow())
        backend.approveRequest(backend.users.values.first { it.phone == PHONE }.id, residents.id)
        // Approving on the backend leaves exactly one subscription update, a subscription to
        // Riverside.
        val update = call { communities.getCommunitySubscriptionUpdates(app) }.getOrThrow().single()
        assertEquals(residents.id to true, update.communityId to update.isSubscription)
        assertTrue(call { communities.deleteCommunitySubscriptionUpdate(update.id) }.getOrThrow())
        assertTrue(call { communities.getCommunitySubscriptionUpdates(app) }.getOrThrow().isEmpty())

        val channels = get<ChannelRepository>()
        assertTrue(call { channels.subscribeChannel(channel("Grade 4").id) }.getOrThrow())
        // The school's three channels in order, two of them subscribed once Grade 4 is.
        assertEquals(listOf(true, true, false), call { channels.getChannelsForCommunity(school.id) }.getOrThrow().map { it.isSubscribed })
        assertTrue(call { channels.unsubscribeChannel(channel("Grade 4").id) }.getOrThrow())

        assertTrue(call { communities.unsubscribeCommunity(residents.id) }.getOrThrow())
        // With Riverside already left, syncing the list [school] leaves getMe reporting the school
        // as the only community.
        assertTrue(call { communities.syncCommunities(app, listOf(school.id)) }.getOrThrow())
        assertEquals(listOf(school.id), call { get<MainRepository>().getMe(app) }.getOrThrow().communities.map { it.id })
    }

    @Test
    fun eventsAlbumsResourcesAndUploads() {
        // Subscriptions the event and resource queries below depend on; their results are not
        // checked.
        call { get<CommunitySelectionRepository>().subscribeCommunity(school.id) }
        call { get<ChannelRepository>().subscribeChannel(channel("Grade 4").id) }
        val events = get<EventRepository>()
        val today = Calendar.getInstance().time
        val inTenDays = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 10) }.time
        // At least these three titles fall in the next ten days for the school; others may too.
        val titles = call { events.getEvents(today, inTenDays, school.id, null, app) }.getOrThrow().map { it.title }
        assertTrue(titles.containsAll(listOf("Parents' evening", "Grade 4 camp", "Public holiday")))
        val byDay = call { events.getEventsv2(today, inTenDays, null, listOf(channel("Grade 4").id), app) }.getOrThrow()
        // With only the Grade 4 channel, the camp is the sole event, copied onto each day it
        // covers; the test accepts 3 or 4 such days.
        assertTrue(byDay.size in 3..4 && byDay.values.all { day -> day.single().title == "Grade 4 camp" })
        val camp = byDay.values.first().first()
        // Fetching the camp by id gives the same start date as its grouped copy.
        assertEquals(camp.startDate, call { events.getEvent(camp.id) }.getOrThrow().startDate)

        val album = backend.albums.values.single()
        assertEquals(3, call { get<GalleryRepository>().getAlbumItems(album.id) }.getOrThrow().media.size)

        // Fetched by its implementation class because getResources, called on it, is an extension
        // imported from the repositories package.
        val resources = get<ResourceRepositoryImpl>()
        val files = (1..3).map { page ->
            call { resources.getResources(school.id, page, 1, listOf("file"), null, null, app) }.getOrThrow()
        }
        // Pages 1 to 3 with one file per page: two file resources in all, then an empty page.
        assertEquals(listOf(1, 1, 0), files.map { it.size })
        assertEquals("camp_indemnity.txt", (files[0].single().attributes as FileResource).fileName)

        val uploads = get<ContentCreationRepository>()
        // Three arbitrary bytes under a .png name; the check reads the thumbnails the backend
        // recorded, not the image.
        val image = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val imageId = call { uploads.uploadImage(image, Progress) }.getOrThrow()
        // uploadImage asks for two square thumbnails, 96 and 960 pixels, stored as JSON strings.
        assertEquals(listOf("""{"width":96,"height":96}""", """{"width":960,"height":960}"""), backend.uploads.getValue(imageId).thumbnails)
        val text = File.createTempFile("notes", ".txt").apply { writeText("notes") }
        // A file upload reaches the backend with its bytes as sent.
        assertEquals("notes", String(backend.uploads.getValue(call { uploads.uploadFile(text, Progress) }.getOrThrow()).bytes))
    }

    @Test
    fun anErrorBodysMessageIsTheErrorShown() {
        val profile = get<ProfileViewModel>()
        // A blank first name, which the backend rejects with its own message.
        profile.updateMe(" ", "Dube")
        // Polls the main looper up to 250 times, 20 ms apart (about 5 s), stopping once an error
        // is posted.
        for (i in 1..250) {
            ShadowLooper.idleMainLooper()
            if (profile.errorMessage.value != null) break
            Thread.sleep(20)
        }
        assertEquals("First name is required", profile.errorMessage.value)
    }

    /**
     * Upload callbacks that ignore progress, error and finish, since only the returned ids are
     * checked.
     */
    private object Progress : ProgressRequestBody.UploadCallbacks {
        override fun onProgressUpdate(percentage: Int) {}
        override fun onError() {}
        override fun onFinish() {}
    }
}
