/*
 * Shows a search screen for one content category, picked by the "id" intent extra. It sets up a
 * SearchView, then builds a RecyclerView with an adapter and spacing decoration, and binds it to a
 * SearchListViewModel. Every text change is forwarded to the view model. Its LiveData results are
 * sorted by descending sortOrder, "skins" items are dropped, and the rest go to the adapter, which
 * toggles the empty and progress views. All setup runs only when the extra is present. On resume,
 * a background coroutine checks connectivity and shows a dialog on the main thread.
 */
package com.draleza.project.activity

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import com.draleza.project.App
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.manager.NetworkManager
import com.draleza.project.managers.firebase.FireBaseAnalyticsManager
import com.draleza.project.util.DimensionHelper
import com.draleza.project.util.ItemSpacingHelper
import com.draleza.project.util.ToolbarUtil
import com.draleza.project.viewmodel.SearchListViewModel
import com.draleza.serversforminecraftpe.R
import data.SearchCategoryRepository
import databinding.ActivitySearchBinding
import decoration.RecyclerViewDecoration
import decoration.SpacingItemDecoration
import di.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ContentItem
import model.SearchCategory
import sorting.ComparisonHelper
import java.util.ArrayList

/**
 * This class displays the search menu.
 * Initializes and manages a SearchView widget, a RecyclerView for displaying search results,
 * and a SearchListViewModel for managing search data.
 * It allows users to search for content within the app and display the results accordingly.
 */
class SearchActivity : BaseActivity(), SearchView.OnQueryTextListener {

    private val tag = SearchActivity::class.java.simpleName
    private var searchView: SearchView? = null
    private lateinit var adapter: RecyclerViewAdapter
    private lateinit var recyclerViewDecoration: RecyclerViewDecoration
    /**
     * This scope is not tied to the activity lifecycle, so onDestroy cancels it by hand.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * It is lateinit and only assigned in setUpView, so setUpView must run before any query
     * reaches onQueryTextChange.
     */
    lateinit var viewModel: SearchListViewModel
    lateinit var item: SearchCategory
    lateinit var binding: ActivitySearchBinding

    /**
     * Injection runs in the constructor, before onCreate.
     */
    init { AppComponent.Holder.instance.inject(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(tag, "onCreate")
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ToolbarUtil.setupWithTitle(this, getString(R.string.search_hint), true)
        // The coins layout is hidden on this screen, and expandSearchView hides it again whenever
        // the search view is opened.
        findViewById<ConstraintLayout>(R.id.coins_layout).visibility = View.GONE
        Log.d(tag, "onCreate: " + intent.getStringExtra("id"))
        val id = intent.getStringExtra("id")
        // Without the extra, nothing below runs: there is no search view, no list and no analytics
        // event.
        if (id != null) {
            // This must be assigned before setUpView, which reads item.id.
            item = SearchCategoryRepository.category(id)
            setUpSearchView()
            setUpView()
            FireBaseAnalyticsManager.sendEvent(this, "open_search_activity")
        }
    }

    private fun setUpSearchView() {
        val searchView = findViewById<SearchView>(R.id.search_view).apply {
            // kept for clearing focus on submit and restoring state on configuration changes
            this@SearchActivity.searchView = this
        }.apply {
            visibility = View.VISIBLE
            isSaveEnabled = true
            setOnQueryTextListener(this@SearchActivity)
            queryHint = getString(R.string.search_hint)
            // The flags are combined with bitwise or: no extracted editing UI, no fullscreen
            // keyboard, and a search action key.
            imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_SEARCH
            // Closing shrinks the view back to wrap content, and opening widens it to match
            // parent.
            setOnCloseListener { resetSearchViewWidth(this) }
            setOnSearchClickListener{ expandSearchView(this, this@SearchActivity, it) }
        }
        // These lookups use appcompat's internal ids to restyle the plate, the text field and the
        // close button inside the SearchView.
        val searchPlate = searchView.findViewById<View>(androidx.appcompat.R.id.search_plate)
        searchPlate.setBackgroundColor(Color.TRANSPARENT)
        val searchEditText = searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        searchEditText.setHintTextColor(resources.getColor(R.color.light_gray))
        searchEditText.setTextColor(resources.getColor(R.color.white))
        val searchCloseButton = searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
        searchCloseButton.setColorFilter(Color.WHITE)
        // The search view starts expanded instead of as an icon.
        searchView.isIconified = false
    }

    private fun setUpView() {
        adapter = RecyclerViewAdapter()
        val spacing = App.instance.resources.getDimensionPixelOffset(R.dimen.small_spacing)
        // The same span count feeds both the decoration and the item spacing, so the two stay
        // consistent.
        val spanCount = DimensionHelper.convert(1, this)
        adapter.setItems(ArrayList())
        adapter.attachTo(binding.recyclerView)
        recyclerViewDecoration = SpacingItemDecoration().apply { setOffset(spacing) }
        recyclerViewDecoration.setSpanCount(spanCount)
        adapter.setLayoutType(RecyclerViewAdapter.defaultLayout)
        adapter.setItemSpacing(ItemSpacingHelper.create(spanCount))
        // setUpView runs again on every configuration change, so the decoration at index 0 is
        // removed first; otherwise the spacing would stack.
        if (binding.recyclerView.itemDecorationCount != 0){
            binding.recyclerView.removeItemDecorationAt(0)
        }
        binding.recyclerView.addItemDecoration(recyclerViewDecoration)
        binding.recyclerView.adapter = adapter
        // A fresh view model is created and observed with this activity as lifecycle owner on
        // every call.
        viewModel = SearchListViewModel.create(this)

        viewModel.loadItemsFor(item.id).observe(this) { result: List<ContentItem>? ->
            updateSearchResults(result)
        }

        viewModel.loadInitial()
        binding.emptyView.visibility = View.GONE
        // The progress bar stays visible until updateSearchResults receives the first result.
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun updateSearchResults(items: List<ContentItem>?) {
        Log.d(tag, "onUpdateSearchItemData()")
        // A null or empty result clears the list and shows the empty view.
        if (items.isNullOrEmpty()) {
            adapter.setItems(ArrayList())
            adapter.refresh()
            binding.emptyView.visibility = View.VISIBLE
        } else {
            items.let {
                Log.d(tag, "onUpdateSearchItemData() list.size() ${it.size}")
                val newItems = items.toMutableList()
                // Lists with a single element skip sorting.
                if (newItems.size > 1)
                    newItems.sortWith(SearchResultComparator())
                // Filtering runs after sorting, so the kept items keep their descending order. If
                // every item is a skin, the adapter gets an empty list while the empty view stays
                // hidden.
                val keptItems = mutableListOf<ContentItem>()
                // Every category is kept except "skins".
                for (item in newItems) {
                    if (item.category != "skins")
                        keptItems.add(item)
                }
                adapter.setItems(keptItems)
                adapter.refresh()
            }
            binding.emptyView.visibility = View.GONE
        }
        // The progress bar is hidden in both branches.
        binding.progressBar.visibility = View.GONE
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // setUpView rebuilds the adapter, the decoration and the view model, then shows the
        // progress bar, which is hidden again right away; the search view is reopened afterwards.
        setUpView()
        binding.progressBar.visibility = View.GONE
        searchView?.isIconified = false
    }

    override fun onQueryTextChange(query: String): Boolean {
        Log.d(tag, "QuerySearch onQueryTextChange: $query")
        // Every keystroke triggers a search, and clearing the field sends an empty string.
        viewModel.search(query)
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Submitting only clears focus to dismiss the keyboard, since the search already ran on
        // text change. Returning true stops SearchView from running its default submit action.
        searchView?.clearFocus()
        return true
    }

    override fun onResume() {
        super.onResume()
        // The connectivity check runs on the IO dispatcher, and the dialog is switched back to
        // Main because it touches the UI.
        scope.launch {
            if (!NetworkManager.isNetworkConnected(this@SearchActivity)) {
                withContext(Dispatchers.Main) { NetworkManager.showNoNetworkDialog(this@SearchActivity) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    private class SearchResultComparator : Comparator<ContentItem> {
        override fun compare(o1: ContentItem, o2: ContentItem): Int {
            // The arguments are swapped, giving a descending order. For example, an item with
            // sortOrder 5 comes before one with 2.
            return ComparisonHelper.compare(o2.sortOrder, o1.sortOrder)
        }
    }

    companion object {

        /**
         * Returning false lets SearchView carry out its default close handling after the width is
         * reset.
         */
        private fun resetSearchViewWidth(searchView: SearchView): Boolean {
            searchView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            return false
        }

        private fun expandSearchView(searchView: SearchView, activity: SearchActivity, view: View) {
            searchView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            activity.findViewById<ConstraintLayout>(R.id.coins_layout).visibility = View.GONE
        }

    }

}
