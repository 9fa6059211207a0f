/*
 * Turns lists of names that are already chunked into ViewPager2 pages, one fragment per chunk,
 * each listing its names in a RecyclerView through RecyclerViewAdapter. A chunk reaches its page
 * as a string list in the fragment's arguments, so a page that the fragment manager rebuilds can
 * restore it. attachViewPager must run before attachTabLayout, which labels the tabs with page
 * numbers counting from one.
 */
package com.draleza.project.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.draleza.serversforminecraftpe.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import model.ContentItem

/**
 * One page per chunk of item names, each page listing its names, and one tab per page.
 */
class ViewPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle, private val context: Context) :
    FragmentStateAdapter(fm, lifecycle) {

    private var chunks: List<List<String>> = emptyList()
    private lateinit var viewPager: ViewPager2

    /**
     * Unlike updateItems, this does not notify the pager, so pages already shown stay until the
     * next notification.
     */
    fun setItems(items: List<List<String>>) {
        chunks = items
    }

    fun updateItems(items: List<List<String>>) {
        chunks = items
        notifyDataSetChanged()
    }

    fun attachViewPager(pager: ViewPager2) {
        viewPager = pager
        pager.adapter = this
    }

    /** After [attachViewPager]: the tabs follow that pager. */
    fun attachTabLayout(tabLayout: TabLayout) {
        // Uses the pager stored by attachViewPager; calling this first throws because the lateinit
        // field is still unset.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = context.getString(R.string.page_number, position + 1)
        }.attach()
    }

    override fun getItemCount() = chunks.size

    override fun createFragment(position: Int): Fragment = PageFragment().apply {
        // The chunk is copied into an ArrayList, the type putStringArrayList takes; position 2
        // gets the third chunk.
        arguments = Bundle().apply { putStringArrayList(NAMES, ArrayList(chunks[position])) }
    }

    class PageFragment : Fragment() {

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // With orEmpty, a page whose arguments lack the list shows nothing instead of failing.
            val names = requireArguments().getStringArrayList(NAMES).orEmpty()
            return RecyclerView(inflater.context).also { list ->
                RecyclerViewAdapter().apply {
                    // Only names reach the page, so each ContentItem gets an empty category and
                    // sortOrder 0. The items are set before attachTo, so the first layout already
                    // sees them without a refresh.
                    setItems(names.map { ContentItem(it, "", 0) })
                    attachTo(list)
                }
            }
        }
    }

    private companion object {
        const val NAMES = "names"
    }
}
