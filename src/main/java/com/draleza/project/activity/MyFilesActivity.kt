/*
 * Shows the user's saved items for one status in a tabbed pager and records how many items carry
 * that status. The status comes from the "status" extra and defaults to "liked". The view model
 * loads the list, and its LiveData feeds updateContent, which splits the list into chunks for the
 * pager or shows an empty view. A main-thread scope runs the count and is cancelled in onDestroy.
 */
package com.draleza.project.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.draleza.project.adapter.RecyclerViewAdapter
import com.draleza.project.adapter.ViewPagerAdapter
import com.draleza.project.util.ItemStatsTracker
import com.draleza.project.util.ToolbarUtil
import com.draleza.project.viewmodel.MyFilesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import databinding.MyFilesBinding
import listutils.ListChunker

class MyFilesActivity : AppCompatActivity() {

    private val logTag = this::class.java.simpleName
    private lateinit var binding: MyFilesBinding
    lateinit var viewModel: MyFilesViewModel
    private lateinit var fragmentAdapter: ViewPagerAdapter
    private lateinit var status: String
    private val scope = CoroutineScope(Dispatchers.Main)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyFilesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ToolbarUtil.setup(this, true)

        // This must be set before setUpView, which passes it to loadItems. The lateinit field
        // would throw if it were read first.
        status = intent.getStringExtra("status") ?: "liked"

        setUpView()

        scope.launch {
            val count = viewModel.countByStatus(status)
            // Only the three known statuses are tracked. Any other value is still counted, but
            // nothing is recorded.
            when (status) {
                "imported" -> {
                    ItemStatsTracker.trackImported(count)
                }

                "unlocked" -> {
                    ItemStatsTracker.trackUnlocked(count)
                }

                "liked" -> {
                    ItemStatsTracker.trackLiked(count)
                }
            }
        }
    }

    private fun setUpView() {
        fragmentAdapter = ViewPagerAdapter(supportFragmentManager, lifecycle, this)
        // The adapter starts with no pages, so the pager and tabs can be attached before the first
        // list arrives.
        fragmentAdapter.setItems(arrayListOf())
        fragmentAdapter.attachViewPager(binding.viewPager)
        fragmentAdapter.attachTabLayout(binding.tabLayout)

        viewModel = MyFilesViewModel.create()
        viewModel.loadItems(status)
        viewModel.items.observe(this) { updateContent(it) }
    }

    private fun updateContent(list: List<String>?) {
        // A null or empty list swaps the pager for the empty view. Otherwise the list is grouped
        // by the adapter's chunk size, and the groups replace the pager's items.
        if (!list.isNullOrEmpty()) {

            Log.d(logTag, "onUpdateContent: list.size: ${list.size}")

            val chunkSize = RecyclerViewAdapter.chunkSize()
            val chunkedList = ListChunker.chunk(list, chunkSize)

            fragmentAdapter.updateItems(chunkedList)

            binding.viewPager.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE

        } else {
            binding.viewPager.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

}
