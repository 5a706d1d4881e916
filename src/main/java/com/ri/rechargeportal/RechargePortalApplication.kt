/*
 * Starts Koin once, when the process creates the application. It hands Koin this context and the
 * app module so that later injections can resolve.
 */
package com.ri.rechargeportal

import android.app.Application
import com.ri.rechargeportal.di.appModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class RechargePortalApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@RechargePortalApplication)
            modules(appModule)
        }
    }
}
