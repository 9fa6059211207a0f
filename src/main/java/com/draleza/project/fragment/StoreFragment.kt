package com.draleza.project.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import billing.PlayBilling
import com.draleza.project.Config
import com.draleza.project.util.SnackbarHelper
import com.draleza.serversforminecraftpe.R
import com.google.android.material.snackbar.Snackbar

/**
 * The store's one product, "remove ads", with its buy button.
 */
class StoreFragment : Fragment(R.layout.fragment_store) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.buy_button).setOnClickListener { buy(it) }
    }

    private fun buy(button: View) {
        PlayBilling.purchase { purchased ->
            // Ads go only when the billing service confirms the purchase.
            if (purchased) Config.WITHOUT_ADS = true
            val message = if (purchased) R.string.purchase_done else R.string.purchase_failed
            SnackbarHelper.show(button, message, Snackbar.LENGTH_SHORT, false)
        }
    }
}
