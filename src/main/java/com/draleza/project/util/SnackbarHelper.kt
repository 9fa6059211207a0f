package com.draleza.project.util

import android.view.View
import com.google.android.material.snackbar.Snackbar

object SnackbarHelper {

    /**
     * Shows the text [textId] in a Snackbar on [view] for [duration], a Snackbar length. Every
     * caller passes false as [flag], which changes nothing here.
     */
    fun show(view: View, textId: Int, duration: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
        Snackbar.make(view, textId, duration).show()
    }
}
