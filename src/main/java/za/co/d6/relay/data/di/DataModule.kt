package za.co.d6.relay.data.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import za.co.d6.relay.data.local.SharedPreferencesManager

val dataModule = module {
    single { SharedPreferencesManager(androidContext()) }
}
