/*
 * Hosts the store screen. It inflates the layout, sets up the toolbar, sends an analytics event
 * and places a StoreFragment in fragment_container under the tag "store". On every resume it
 * checks connectivity on the main thread and shows the no-network dialog when offline.
 */
package com.draleza.project.activity

import android.os.Bundle
import com.draleza.project.fragment.StoreFragment
import com.draleza.project.manager.NetworkManager
import com.draleza.project.managers.firebase.FireBaseAnalyticsManager
import com.draleza.project.util.FragmentNavigator
import com.draleza.project.util.ToolbarUtil
import com.draleza.serversforminecraftpe.R
import databinding.ActivityStoreBinding

/**
 * This class displays the Store menu.
 * Initializes and displays the StoreFragment and allows users to browse and interact with the store's content.
 */
class StoreActivity : BaseActivity() {

    private lateinit var binding: ActivityStoreBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarUtil.setup(this, false)
        FireBaseAnalyticsManager.sendEvent(this, "open_shop_fragment_toolbar")
        FragmentNavigator.replaceFragment(supportFragmentManager, StoreFragment(), R.id.fragment_container, "store")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, finish closes this activity.
        finish()
    }

    override fun onResume() {
        super.onResume()
        if (!NetworkManager.isNetworkConnected(this)){
            NetworkManager.showNoNetworkDialog(this)
        }
    }
}
