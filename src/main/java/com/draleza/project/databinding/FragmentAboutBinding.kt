/*
 * Looks up the header, description and version TextViews of fragment_about once, when a binding is
 * built from an inflated root.
 */
package com.draleza.project.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.draleza.project.R

/**
 * View binding of the layout fragment_about, as the Android build generates it.
 */
class FragmentAboutBinding private constructor(val root: View) {

    val header: TextView = root.findViewById(R.id.header)
    val appDescription: TextView = root.findViewById(R.id.app_description)
    val appVersion: TextView = root.findViewById(R.id.app_version)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.fragment_about, null, false))

        // @JvmStatic makes bind a static method, which BindingFragment needs because it invokes
        // bind by reflection with no receiver.
        @JvmStatic
        fun bind(root: View) = FragmentAboutBinding(root)
    }
}
