/*
 * Shows an about screen that fills its header, description and version texts from string resources
 * and build info, and paints the header text with a vertical gold gradient. Analytics events go
 * out when the view is created and when the fragment stops. Connectivity is checked on each
 * resume, with a dialog shown when offline. setUpViewForFragment adjusts the host activity's
 * toolbar, bottom bar and banner for this screen.
 */
package com.draleza.project.fragment

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.draleza.project.BuildConfig
import com.draleza.project.R
import com.draleza.project.activity.MainActivity
import com.draleza.project.databinding.FragmentAboutBinding
import com.draleza.project.manager.NetworkManager
import com.draleza.project.managers.firebase.FireBaseAnalyticsManager

class AboutFragment : BindingFragment<FragmentAboutBinding>(R.layout.fragment_about) {

    /**
     * This runs on every resume, not only the first display, so coming back while offline shows
     * the dialog again.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            if (!NetworkManager.isNetworkConnected(it)) {
                NetworkManager.showNoNetworkDialog(it)
            }
        }
    }

    /**
     * The close event carries this fragment's class name as activity_name, and is skipped when no
     * context is attached.
     */
    override fun onStop() {
        super.onStop()
        context?.let {
            FireBaseAnalyticsManager.sendEvent(
                it,
                "activity_is_closed",
                "activity_name", AboutFragment::class.java.name
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appName = resources.getString(R.string.app_name)
        val header = resources.getString(R.string.welcome_to, appName)
        viewBinding.header.text = header
        // textSize is in pixels, so the gradient spans y = 0 to one text-size height. CLAMP keeps
        // the edge color below that, for example on a second wrapped line.
        val headerTextHeight = viewBinding.header.textSize

        // Vertical gradient over the header text height
        val textShader: Shader = LinearGradient(
            0f, 0f, 0f, headerTextHeight, intArrayOf(
                Color.parseColor("#F5C803"),
                Color.parseColor("#FDF098"),
                Color.parseColor("#FFD842")
            ), null, Shader.TileMode.CLAMP
        )
        viewBinding.header.paint.shader = textShader

        val mail = resources.getString(R.string.support_email)
        // The support address is inserted into the description's format string.
        val description = resources.getString(R.string.app_description, mail)

        viewBinding.appDescription.text = description

        val version = BuildConfig.VERSION_NAME
        viewBinding.appVersion.text = resources.getString(R.string.application_version, version)
        context?.let {
            FireBaseAnalyticsManager.sendEvent(
                it,
                "open_about_activity"
            )
        }

    }

    override fun setUpViewForFragment() {
        activity?.let {
            it.findViewById<View>(R.id.back_button).visibility = View.VISIBLE
            it.findViewById<View>(R.id.category_menu_layout).visibility = View.GONE
            it.findViewById<ConstraintLayout>(R.id.coins_layout)?.visibility = View.VISIBLE
            it.findViewById<View>(R.id.search_view)?.visibility = View.GONE
            (it as MainActivity).showBottomNavigationBar(false)
            it.showBannerView(false)
        }
    }


}
