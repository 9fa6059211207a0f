/*
 * Exposes the tab strip, the page pager and the empty-state view of my_files, each looked up once
 * from the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.draleza.serversforminecraftpe.R
import com.google.android.material.tabs.TabLayout

/**
 * View binding of the layout my_files, as the Android build generates it.
 */
class MyFilesBinding private constructor(val root: View) {

    val tabLayout: TabLayout = root.findViewById(R.id.tab_layout)
    val viewPager: ViewPager2 = root.findViewById(R.id.view_pager)
    /**
     * MyFilesActivityTest expects this view to be shown, and the pager hidden, when the chosen
     * status has no names.
     */
    val emptyView: View = root.findViewById(R.id.empty_view)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.my_files, null, false))

        @JvmStatic
        fun bind(root: View) = MyFilesBinding(root)
    }
}
