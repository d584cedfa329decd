/*
 * Declares the app's Koin definitions: one FirebaseAnalytics, a fresh use case per injection, the
 * screens' view models and a Zenlarel client. Every get() is resolved by the type of the
 * constructor parameter it fills. The repositories, SharedPreferencesManager and other types asked
 * for here are not declared in this module, so another loaded module must provide them or
 * resolution fails when the object is first requested. The Zenlarel factory reads the stored user,
 * installation id and token again on each injection, so values saved after sign-in reach the next
 * client built.
 */
package za.co.d6.relay.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import za.co.d6.relay.R
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.domain.models.User
import za.co.d6.relay.domain.useCases.DeleteCommunitySubscriptionUpdateUseCase
import za.co.d6.relay.domain.useCases.GetChannelsForCommunityUseCase
import za.co.d6.relay.domain.useCases.GetCommunitySubscriptionUpdatesUseCase
import za.co.d6.relay.domain.useCases.GetEventUseCase
import za.co.d6.relay.domain.useCases.GetEventsUseCase
import za.co.d6.relay.domain.useCases.GetEventsv2UseCase
import za.co.d6.relay.domain.useCases.SubscribeChannelUseCase
import za.co.d6.relay.domain.useCases.UnlinkInstallationUseCase
import za.co.d6.relay.domain.useCases.UnsubscribeChannelUseCase
import za.co.d6.relay.domain.useCases.UnsubscribeCommunityUseCase
import za.co.d6.relay.domain.useCases.profile.GetMeUseCase
import za.co.d6.relay.domain.useCases.profile.UpdateMeUseCase
import za.co.d6.relay.viewModels.AppViewModel
import za.co.d6.relay.viewModels.ChannelCustomisationViewModel
import za.co.d6.relay.viewModels.CommunitySelectionViewModel
import za.co.d6.relay.viewModels.ComposeViewModel
import za.co.d6.relay.viewModels.EventViewModel
import za.co.d6.relay.viewModels.FileViewModel
import za.co.d6.relay.viewModels.FullScreenViewModel
import za.co.d6.relay.viewModels.LoginViewModel
import za.co.d6.relay.viewModels.MainViewModel
import za.co.d6.relay.viewModels.MediaViewModel
import za.co.d6.relay.viewModels.NoticeViewModel
import za.co.d6.relay.viewModels.OnboardingViewModel
import za.co.d6.relay.viewModels.ProfileViewModel
import za.co.zenlarel.zenlarel.models.ZenlarelConfig
import za.co.zenlarel.zenlarel.sdk.Zenlarel

val appModule = module {
    // A single is built on its first request from the application context and reused after that.
    single { FirebaseAnalytics.getInstance(androidContext()) }

    // A factory gives a new use case on every injection; each wraps the one repository that get()
    // resolves.
    factory { GetEventsUseCase(get()) }
    factory { GetEventsv2UseCase(get()) }
    factory { GetEventUseCase(get()) }
    factory { GetChannelsForCommunityUseCase(get()) }
    factory { SubscribeChannelUseCase(get()) }
    factory { UnsubscribeChannelUseCase(get()) }
    factory { GetCommunitySubscriptionUpdatesUseCase(get()) }
    factory { DeleteCommunitySubscriptionUpdateUseCase(get()) }
    factory { UnsubscribeCommunityUseCase(get()) }
    factory { UnlinkInstallationUseCase(get()) }
    factory { GetMeUseCase(get()) }
    factory { UpdateMeUseCase(get()) }

    // Koin's viewModel definitions go through the ViewModel machinery, so an instance lives as
    // long as its owner's ViewModelStore; androidApplication() fills the Application argument.
    viewModel { AppViewModel(androidApplication(), get()) }
    viewModel { MainViewModel(androidApplication(), get(), get(), get(), get()) }
    viewModel { EventViewModel(androidApplication(), get(), get(), get(), get()) }
    viewModel { FileViewModel(androidApplication(), get()) }
    viewModel { MediaViewModel(androidApplication(), get()) }
    // Takes no dependencies.
    viewModel { FullScreenViewModel() }
    viewModel { OnboardingViewModel(androidApplication(), get()) }
    viewModel { ProfileViewModel(androidApplication(), get(), get(), get()) }
    viewModel { LoginViewModel(androidApplication(), get()) }
    viewModel { NoticeViewModel(androidApplication(), get(), get()) }
    viewModel { ChannelCustomisationViewModel(androidApplication(), get(), get(), get(), get(), get()) }
    viewModel { CommunitySelectionViewModel(androidApplication(), get(), get()) }
    viewModel { ComposeViewModel(androidApplication(), get(), get()) }

    // the lift club, set up for the signed-in user each time it is asked for (a relay user has no
    // home address or picture to give it)
    factory {
        val spm = get<SharedPreferencesManager>()
        // Gson returns null for an empty stored string, so each user field below falls back
        // through ?. and ?:.
        val user = Gson().fromJson(spm.getValueString(SharedPreferencesManager.USER), User::class.java)
        // ifEmpty { null } turns an empty stored value into null, so the config gets null rather
        // than "". For example, INSTALLATION_ID stored as "" arrives as null.
        Zenlarel(androidContext(), ZenlarelConfig(
            androidContext().getString(R.string.zenlarel_client_id), androidContext().getString(R.string.zenlarel_client_secret),
            user?.phoneNumber, user?.email, user?.firstName ?: "", user?.lastName ?: "", "", null, null,
            spm.getValueString(SharedPreferencesManager.INSTALLATION_ID).ifEmpty { null },
            spm.getValueString(SharedPreferencesManager.FCM_TOKEN).ifEmpty { null },
            user?.id?.toString(), null, androidContext().getString(R.string.google_maps_key)))
    }
}
