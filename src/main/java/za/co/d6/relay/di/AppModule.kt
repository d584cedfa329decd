package za.co.d6.relay.di

import org.koin.dsl.module

val appModule = module {
}
