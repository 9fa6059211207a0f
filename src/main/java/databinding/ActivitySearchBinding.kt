/*
 * Exposes the result list, the empty-state view and the progress bar of activity_search, each
 * looked up once from the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.draleza.serversforminecraftpe.R

/**
 * View binding of the layout activity_search, as the Android build generates it.
 */
class ActivitySearchBinding private constructor(val root: View) {

    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    val emptyView: View = root.findViewById(R.id.empty_view)
    val progressBar: View = root.findViewById(R.id.progress_bar)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_search, null, false))

        // bind checks no ids itself: if the root lacks one of them, the non-null fields above
        // throw during construction.
        @JvmStatic
        fun bind(root: View) = ActivitySearchBinding(root)
    }
}
