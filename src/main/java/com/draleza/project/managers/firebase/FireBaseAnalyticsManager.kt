package com.draleza.project.managers.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object FireBaseAnalyticsManager {

    /**
     * Logs [event] to analytics, with the one parameter [key] = [value] when a key is given.
     */
    fun sendEvent(context: Context, event: String, key: String? = null, value: String? = null) {
        val params = Bundle()
        if (key != null) params.putString(key, value)
        FirebaseAnalytics.getInstance(context).logEvent(event, params)
    }
}
