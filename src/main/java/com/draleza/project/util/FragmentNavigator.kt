package com.draleza.project.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentNavigator {

    /**
     * Puts [fragment] in the container [containerId] in place of whatever it held, under [tag].
     */
    fun replaceFragment(fm: FragmentManager, fragment: Fragment, containerId: Int, tag: String) {
        fm.beginTransaction().replace(containerId, fragment, tag).commit()
    }
}
