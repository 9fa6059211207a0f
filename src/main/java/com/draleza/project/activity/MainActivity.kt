package com.draleza.project.activity

import android.os.Bundle
import android.view.View
import com.draleza.project.Config
import com.draleza.project.fragment.AboutFragment
import com.draleza.project.manager.NetworkManager
import com.draleza.project.util.FragmentNavigator
import com.draleza.project.util.ToolbarUtil
import com.draleza.serversforminecraftpe.R

/**
 * Launcher screen: the toolbar, the About fragment, the bottom bar and the banner.
 */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ToolbarUtil.setup(this, false)
        NetworkManager.register(this)
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            FragmentNavigator.replaceFragment(
                supportFragmentManager,
                AboutFragment(),
                R.id.fragment_container,
                "about"
            )
        }
    }

    fun showBottomNavigationBar(show: Boolean) {
        findViewById<View>(R.id.bottom_navigation).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The banner never shows once ads have been removed.
     */
    fun showBannerView(show: Boolean) {
        findViewById<View>(R.id.banner_view).visibility =
            if (show && !Config.WITHOUT_ADS) View.VISIBLE else View.GONE
    }
}
