package za.co.d6.relay.data.di

import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.data.network.BaseNetworkService
import za.co.d6.relay.data.repositories.AuthRepositoryImpl
import za.co.d6.relay.data.repositories.ChannelRepositoryImpl
import za.co.d6.relay.data.repositories.CommunitySelectionRepositoryImpl
import za.co.d6.relay.data.repositories.ContentCreationRepositoryImpl
import za.co.d6.relay.data.repositories.EventRepositoryImpl
import za.co.d6.relay.data.repositories.GalleryRepositoryImpl
import za.co.d6.relay.data.repositories.InstallationRepositoryImpl
import za.co.d6.relay.data.repositories.MainRepositoryImpl
import za.co.d6.relay.data.repositories.NoticeRepositoryImpl
import za.co.d6.relay.data.repositories.ProfileRepositoryImpl
import za.co.d6.relay.data.repositories.ResourceRepositoryImpl
import za.co.d6.relay.domain.repositories.AuthRepository
import za.co.d6.relay.domain.repositories.ChannelRepository
import za.co.d6.relay.domain.repositories.CommunitySelectionRepository
import za.co.d6.relay.domain.repositories.ContentCreationRepository
import za.co.d6.relay.domain.repositories.EventRepository
import za.co.d6.relay.domain.repositories.GalleryRepository
import za.co.d6.relay.domain.repositories.InstallationRepository
import za.co.d6.relay.domain.repositories.MainRepository
import za.co.d6.relay.domain.repositories.ProfileRepository

/**
 * The Relay API's base URL; the Java system property relay.api.url points a test or the start
 * command elsewhere.
 */
private const val RELAY_API_URL = "https://api.relay.d6.co.za/"

/**
 * Sends an org.json object as its own JSON text (Gson would write its internal fields).
 */
private object JSONObjectConverterFactory : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        if (type == JSONObject::class.java) Converter<JSONObject, RequestBody> {
            RequestBody.create(MediaType.parse("application/json"), it.toString())
        } else null
}

val dataModule = module {
    single { SharedPreferencesManager(androidContext()) }
    single {
        Retrofit.Builder()
            .baseUrl(System.getProperty("relay.api.url", RELAY_API_URL))
            .addConverterFactory(JSONObjectConverterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(BaseNetworkService::class.java)
    }
    single<MainRepository> { MainRepositoryImpl(get(), get()) }
    single<CommunitySelectionRepository> { CommunitySelectionRepositoryImpl(get(), get()) }
    single<ContentCreationRepository> { ContentCreationRepositoryImpl(get(), get()) }
    single<EventRepository> { EventRepositoryImpl(get(), get()) }
    single<GalleryRepository> { GalleryRepositoryImpl(get(), get()) }
    single<ChannelRepository> { ChannelRepositoryImpl(get(), get()) }
    single<ProfileRepository> { ProfileRepositoryImpl(get(), get()) }
    single<InstallationRepository> { InstallationRepositoryImpl(get()) }
    single<AuthRepository> { AuthRepositoryImpl(get(), get()) }
    single { ResourceRepositoryImpl(get(), get()) }
    single { NoticeRepositoryImpl(get(), get()) }
}
