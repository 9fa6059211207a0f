package decoration

import androidx.recyclerview.widget.RecyclerView

/**
 * Item decoration of a list laid out in [columns] columns.
 */
abstract class RecyclerViewDecoration : RecyclerView.ItemDecoration() {

    protected var columns = 1

    fun setSpanCount(spanCount: Int) {
        columns = spanCount
    }
}
