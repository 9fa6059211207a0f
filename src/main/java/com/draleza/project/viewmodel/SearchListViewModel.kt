/*
 * Filters the catalogue that ships as content.json in the app's assets, first by category and then
 * by name. Callers set the category with loadItemsFor and observe the LiveData it returns, then
 * call loadInitial to read and filter the file, and only then call search. Search narrows only
 * what loadInitial kept, so calling it earlier yields an empty list.
 */
package com.draleza.project.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.draleza.project.App
import model.ContentItem
import org.json.JSONArray

/**
 * The items of one category of the bundled catalogue, and those of them whose name matches the
 * last search.
 */
class SearchListViewModel : ViewModel() {

    private val results = MutableLiveData<List<ContentItem>>()
    private var categoryId = ""
    private var categoryItems: List<ContentItem> = emptyList()

    fun loadItemsFor(categoryId: String): LiveData<List<ContentItem>> {
        this.categoryId = categoryId
        return results
    }

    fun loadInitial() {
        // Reads and parses the whole asset on every call, on the calling thread; setting value
        // must happen on the main thread.
        categoryItems = catalogue().filter { it.category == categoryId }
        results.value = categoryItems
    }

    fun search(query: String) {
        // The match is a case-insensitive substring test, so an empty query matches every item of
        // the category.
        results.value = categoryItems.filter { it.name.contains(query, ignoreCase = true) }
    }

    private fun catalogue(): List<ContentItem> {
        val text = App.instance.assets.open(CATALOGUE).bufferedReader().use { it.readText() }
        val json = JSONArray(text)
        return (0 until json.length()).map {
            val item = json.getJSONObject(it)
            // Each object needs name, category and an integer sortOrder; a missing key throws
            // JSONException.
            ContentItem(item.getString("name"), item.getString("category"), item.getInt("sortOrder"))
        }
    }

    companion object {
        private const val CATALOGUE = "content.json"

        fun create(activity: FragmentActivity) =
            ViewModelProvider(activity).get(SearchListViewModel::class.java)
    }
}
