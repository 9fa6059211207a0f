package com.draleza.project.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.draleza.project.App

/**
 * The user's item names of each status (liked, imported, unlocked), kept in the SharedPreferences
 * file [PREFS] as one string set per status.
 */
class MyFilesViewModel : ViewModel() {

    private val names = MutableLiveData<List<String>>()
    val items: LiveData<List<String>> get() = names

    fun loadItems(status: String) {
        names.value = namesOf(status)
    }

    suspend fun countByStatus(status: String): Int = namesOf(status).size

    private fun namesOf(status: String): List<String> =
        App.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getStringSet(status, null).orEmpty().sorted()

    companion object {
        const val PREFS = "my_files"

        fun create() = MyFilesViewModel()
    }
}
