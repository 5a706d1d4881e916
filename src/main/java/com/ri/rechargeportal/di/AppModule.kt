/*
 * Wires the object graph for Koin. It keeps one preference store, one Moshi, one Retrofit-backed
 * ApiService and one repository per feature. Use cases are built anew on each request, and view
 * models live as long as their screen. Data flows from the API through repositories and use cases
 * to view models, with each get() resolved by type.
 */
package com.ri.rechargeportal.di

import com.ri.rechargeportal.BuildConfig
import com.ri.rechargeportal.data.operators.mapper.recharge.MakeRechargeMapper
import com.ri.rechargeportal.data.operators.repository.OperatorsRepository
import com.ri.rechargeportal.data.pancard.mapper.PanCardPurchaseCouponMapper
import com.ri.rechargeportal.data.pancard.repository.PanCardRepository
import com.ri.rechargeportal.data.remote.ApiService
import com.ri.rechargeportal.domain.operators.usecase.MakeRechargeUseCase
import com.ri.rechargeportal.domain.pancard.usecase.GetPanCardPurchaseCouponUseCase
import com.ri.rechargeportal.presentation.operators.MobileAndDTHRechargeActivityViewModel
import com.ri.rechargeportal.presentation.pancard.viewmodel.PanCardInsPayFormActivityViewModel
import com.ri.rechargeportal.presentation.pancard.viewmodel.PanCardNSDLActivityViewModel
import com.ri.rechargeportal.utils.PreferenceHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

val appModule = module {
    single { PreferenceHelper(androidContext()) }
    // KotlinJsonAdapterFactory lets Moshi build Kotlin classes such as the response types by
    // reflection, honouring their @Json names and nullability.
    single { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }
    single<ApiService> {
        Retrofit.Builder()
            // The system property api.base.url, where set, points the app at another server.
            .baseUrl(System.getProperty("api.base.url") ?: BuildConfig.API_BASE_URL)
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .build()
            .create(ApiService::class.java)
    }
    // Mappers are created here directly rather than registered, so each repository holds its own
    // instance.
    single { OperatorsRepository(get(), MakeRechargeMapper()) }
    single { PanCardRepository(get(), PanCardPurchaseCouponMapper()) }
    // factory builds a fresh use case for each view model that asks. That is cheap, since a use
    // case only wraps a repository singleton.
    factory { MakeRechargeUseCase(get()) }
    factory { GetPanCardPurchaseCouponUseCase(get()) }
    viewModel { MobileAndDTHRechargeActivityViewModel(get()) }
    viewModel { PanCardNSDLActivityViewModel(get()) }
    viewModel { PanCardInsPayFormActivityViewModel(get()) }
}
