package com.draleza.project.util

import com.draleza.project.App
import com.draleza.serversforminecraftpe.R

object ItemSpacingHelper {

    /**
     * The padding of each item in a grid of [spanCount] columns: small_spacing shared out among
     * the columns.
     */
    fun create(spanCount: Int): Int =
        App.instance.resources.getDimensionPixelOffset(R.dimen.small_spacing) / spanCount
}
