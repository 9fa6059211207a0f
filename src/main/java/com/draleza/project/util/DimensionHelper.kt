package com.draleza.project.util

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

object DimensionHelper {

    /**
     * Converts [dp] density-independent pixels to whole pixels on the screen of [context].
     */
    fun convert(dp: Int, context: Context): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
    ).roundToInt()
}
