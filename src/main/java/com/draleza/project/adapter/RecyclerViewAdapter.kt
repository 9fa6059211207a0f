/*
 * Binds content items to rows that show only each item's name, inflated from a settable layout and
 * padded evenly on all sides. Callers set the items, layout and spacing, then call refresh to
 * redraw. attachTo gives the RecyclerView a vertical linear layout and this adapter in one step.
 */
package com.draleza.project.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draleza.serversforminecraftpe.R
import model.ContentItem

/**
 * Lists content items by name, each inflated from the layout set by [setLayoutType].
 */
class RecyclerViewAdapter : RecyclerView.Adapter<RecyclerViewAdapter.ItemViewHolder>() {

    private var items: List<ContentItem> = emptyList()
    /**
     * Read only in onCreateViewHolder, so a change applies to holders created afterwards; rows
     * already inflated keep their old layout.
     */
    private var layoutId = defaultLayout
    private var itemSpacing = 0

    /** Shown on [refresh]. */
    fun setItems(list: List<ContentItem>) {
        items = list
    }

    fun refresh() = notifyDataSetChanged()

    fun attachTo(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = this
    }

    fun setLayoutType(layoutId: Int) {
        this.layoutId = layoutId
    }

    /** Padding in pixels around each item's content. */
    fun setItemSpacing(spacing: Int) {
        itemSpacing = spacing
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.name.text = items[position].name
        // Every row gets the same padding on all four sides: with itemSpacing 8, an item has 8 px
        // left, top, right and bottom.
        holder.itemView.setPadding(itemSpacing, itemSpacing, itemSpacing, itemSpacing)
    }

    override fun getItemCount() = items.size

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Every layout given to setLayoutType must hold a TextView with the id name, since each
         * holder looks it up here.
         */
        val name: TextView = view.findViewById(R.id.name)
    }

    companion object {
        val defaultLayout = R.layout.content_item

        /** How many items a page holds where a list is paged. */
        fun chunkSize() = 10
    }
}
