/*
 * Exposes the progress bar and the list of activity_pdf_view, each looked up once from the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.draleza.serversforminecraftpe.R

/**
 * View binding of the layout activity_pdf_view, as the Android build generates it.
 */
class ActivityPdfViewBinding private constructor(val root: View) {

    val progressBar: View = root.findViewById(R.id.progress_bar)
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)

    companion object {
        // Inflates with no parent, so the caller must add root wherever it belongs, for example
        // with setContentView.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_pdf_view, null, false))

        @JvmStatic
        fun bind(root: View) = ActivityPdfViewBinding(root)
    }
}
