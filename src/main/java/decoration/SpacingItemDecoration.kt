package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a grid evenly: every gap between two items, and between an item and the edge, is
 * the offset wide, and all columns keep the same width.
 */
class SpacingItemDecoration : RecyclerViewDecoration() {

    private var offset = 0

    fun setOffset(pixels: Int) {
        offset = pixels
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % columns
        outRect.left = offset - column * offset / columns
        outRect.right = (column + 1) * offset / columns
        outRect.top = if (position < columns) offset else 0
        outRect.bottom = offset
    }
}
