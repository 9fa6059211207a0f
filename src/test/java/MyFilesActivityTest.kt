/*
 * Seeds the my_files preferences, opens MyFilesActivity for one status under Robolectric, and
 * checks its pages, tabs, first-page names, empty view and count events. With 25 names and pages
 * of 10 it expects three pages; with no names it expects the empty view in place of the pager.
 */
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.draleza.project.activity.MyFilesActivity
import com.draleza.project.viewmodel.MyFilesViewModel
import com.draleza.serversforminecraftpe.R
import com.google.android.material.tabs.TabLayout
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyFilesActivityTest {

    private fun start(status: String?, saved: Map<String, List<String>>): MyFilesActivity {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences(MyFilesViewModel.PREFS, Context.MODE_PRIVATE).edit()
        // Each status key stores its names as a string set, the form that MyFilesViewModel reads
        // and sorts.
        saved.forEach { (key, names) -> prefs.putStringSet(key, names.toSet()) }
        // commit writes synchronously, so the activity started next reads the seeded names.
        prefs.commit()
        val intent = Intent(app, MyFilesActivity::class.java).putExtra("status", status)
        return Robolectric.buildActivity(MyFilesActivity::class.java, intent).setup().get()
    }

    @Test
    fun pagesTheNamesOfTheStatusAndCountsThem() {
        // Zero padding keeps sorted order equal to list order, so item10 sorts after item09
        // instead of after item1.
        val names = (1..25).map { "item%02d".format(it) }
        val activity = start("imported", mapOf("imported" to names, "liked" to listOf("other")))
        // f0 is the tag that FragmentStateAdapter gives the first page; its view exists only after
        // the pager has laid out.
        waitFor { activity.supportFragmentManager.findFragmentByTag("f0")?.view != null }
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        // 25 names in chunks of 10 make pages of 10, 10 and 5, so both the pager and the tab strip
        // count 3.
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(3, activity.findViewById<TabLayout>(R.id.tab_layout).tabCount)
        val firstPage = activity.supportFragmentManager.findFragmentByTag("f0")!!.view as RecyclerView
        assertEquals(names.take(10), texts(firstPage))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_view).visibility)
        // The count covers all 25 names of the status, not only those on the first page.
        assertTrue("imported_items_count count=25" in analytics())
    }

    @Test
    fun eachStatusIsCountedAndNoNamesShowTheEmptyView() {
        // This first start seeds two liked names; the preferences persist, so the second start
        // still sees them.
        start(null, mapOf("liked" to listOf("a", "b")))
        val activity = start("unlocked", emptyMap())
        // Both events must appear: liked with 2, and unlocked with 0 because no unlocked names
        // were saved.
        assertTrue(analytics().containsAll(listOf("liked_items_count count=2", "unlocked_items_count count=0")))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.view_pager).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_view).visibility)
    }
}
