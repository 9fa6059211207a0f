package com.draleza.project.util

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.draleza.serversforminecraftpe.R

/**
 * Sets up the shared toolbar layout that the activity includes.
 */
object ToolbarUtil {

    /**
     * Shows or hides the back button; a click on it goes to the activity's back dispatcher.
     */
    fun setup(activity: AppCompatActivity, showBack: Boolean) {
        val backButton = activity.findViewById<View>(R.id.back_button)
        backButton.visibility = if (showBack) View.VISIBLE else View.GONE
        backButton.setOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
    }

    fun setupWithTitle(activity: AppCompatActivity, title: String, showBack: Boolean) {
        setup(activity, showBack)
        val titleView = activity.findViewById<TextView>(R.id.title)
        titleView.visibility = View.VISIBLE
        titleView.text = title
    }
}
