/*
 * Installs a process-wide uncaught-exception handler when the app starts.
 */
package com.ultraprodev.firetvremote

import android.app.Application
import app.firetv.remote.CrashHandler

class FireTvRemoteApp : Application() {
    override fun onCreate() {
        super.onCreate()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))
    }
}
