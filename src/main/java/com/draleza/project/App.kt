/*
 * Publishes the running Application through instance once onCreate has run; reading it earlier
 * throws.
 */
package com.draleza.project

import android.app.Application

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: App
    }
}
