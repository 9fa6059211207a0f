/*
 * Sends one analytics event per item status, with the count as a string under the key count.
 */
package com.draleza.project.util

import com.draleza.project.App
import com.draleza.project.managers.firebase.FireBaseAnalyticsManager

/**
 * Reports how many items of each status the user has.
 */
object ItemStatsTracker {

    fun trackImported(count: Int) = track("imported_items_count", count)

    fun trackUnlocked(count: Int) = track("unlocked_items_count", count)

    fun trackLiked(count: Int) = track("liked_items_count", count)

    private fun track(event: String, count: Int) {
        // App.instance supplies the Context, so these calls work only after the Application's
        // onCreate.
        FireBaseAnalyticsManager.sendEvent(App.instance, event, "count", count.toString())
    }
}
