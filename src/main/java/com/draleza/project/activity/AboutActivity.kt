/*
 * Sets up the about screen: hides the coin counter, shows a back button and a title, and fills the
 * welcome, description and version texts from string resources. It paints the welcome text with a
 * vertical gradient shader and logs an analytics event. On every resume it checks connectivity and
 * shows the no-network dialog when offline.
 */
package com.draleza.project.activity

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.draleza.project.BuildConfig
import com.draleza.project.managers.firebase.FireBaseAnalyticsManager
import com.draleza.project.manager.NetworkManager
import com.draleza.serversforminecraftpe.R
import databinding.AboutBinding

class AboutActivity : BaseActivity() {

    private lateinit var binding: AboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val coinsLayout = findViewById<ConstraintLayout>(R.id.coins_layout)
        coinsLayout.visibility = View.GONE

        val backButton = findViewById<ImageButton>(R.id.back_button)
        backButton.visibility = View.VISIBLE

        backButton.setOnClickListener { onBackButtonClick(this) }

        val titleTextView = findViewById<TextView>(R.id.title)
        titleTextView.visibility = View.VISIBLE
        titleTextView.text = resources.getString(R.string.about)

        val appName = resources.getString(R.string.app_name)

        val welcomeText = resources.getString(R.string.welcome_to, appName)
        binding.welcomeText.text = welcomeText

        // textSize is in pixels, so the gradient spans one text size down from the top of the
        // text, and with CLAMP anything lower, such as a second line, keeps the last colour. With
        // null positions the three colours sit evenly at 0, 0.5 and 1, so at a 48 px size the
        // middle colour falls at 24 px.
        val textHeight = binding.welcomeText.textSize

        // Vertical gold gradient across the welcome text
        val gradient = LinearGradient(
            0f,
            0f,
            0f,
            textHeight,
            intArrayOf(
                Color.parseColor("#F5C803"),
                Color.parseColor("#FDF098"),
                Color.parseColor("#FFD842")
            ),
            null,
            Shader.TileMode.CLAMP
        )

        binding.welcomeText.paint.setShader(gradient)


        val mail = resources.getString(R.string.support_email)
        val description = resources.getString(R.string.app_description, mail)
        binding.description.text = description

        val version = resources.getString(R.string.application_version, BuildConfig.VERSION_NAME)
        binding.version.text = version

        FireBaseAnalyticsManager.sendEvent(this, "open_about_activity")
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so returning to the screen while still offline shows the
        // dialog again.
        if (!NetworkManager.isNetworkConnected(this)) {
            NetworkManager.showNoNetworkDialog(this)
        }
    }

    companion object {

        /**
         * This goes through the back dispatcher rather than finishing directly, so any registered
         * back callbacks get the first chance to handle the press.
         */
        private fun onBackButtonClick(activity: AboutActivity) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
