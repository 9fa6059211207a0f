/*
 * Checks the search screen. It lists the category chosen by the "id" extra in rank order, filters
 * it as the query changes, shows an empty view when nothing matches, and keeps one spacing
 * decoration across a rotation. A "skins" id lists nothing, and a missing id leaves the list
 * without an adapter and hides the search view. The last test calls SpacingItemDecoration directly
 * on a six-item grid.
 */
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.draleza.project.activity.SearchActivity
import com.draleza.serversforminecraftpe.R
import decoration.SpacingItemDecoration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    /**
     * Returns the controller rather than the activity, so a test can drive configuration changes
     * after setup.
     */
    private fun start(id: String?) = Robolectric.buildActivity(
        SearchActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java).putExtra("id", id)
    ).setup()

    @Test
    fun listsTheCategoryByRankAndNarrowsItAsTyped() {
        val controller = start("servers")
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("Castle Wars", "Survival Island", "Sky Block Realm"), texts(list))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)

        val search = activity.findViewById<SearchView>(R.id.search_view)
        // Passing false filters without submitting, and "castle" matching "Castle Wars" shows that
        // the filter ignores case.
        search.setQuery("castle", false)
        assertEquals(listOf("Castle Wars"), texts(list))
        search.setQuery("nether", false)
        assertEquals(emptyList<String>(), texts(list))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_view).visibility)
        // Submitting the query takes focus off the search view.
        search.setQuery("sky", true)
        assertFalse(search.hasFocus())

        controller.configurationChange(Configuration(activity.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE
        })
        // After the rotation the list carries exactly one decoration, a SpacingItemDecoration.
        assertEquals(1, list.itemDecorationCount)
        assertTrue(list.getItemDecorationAt(0) is SpacingItemDecoration)
    }

    @Test
    fun skinsNeverShowAndNoIdSetsNothingUp() {
        assertEquals(emptyList<String>(), texts(start("skins").get().findViewById(R.id.recycler_view)))
        val bare = start(null).get()
        assertNull(bare.findViewById<RecyclerView>(R.id.recycler_view).adapter)
        assertEquals(View.GONE, bare.findViewById<View>(R.id.search_view).visibility)
    }

    @Test
    fun spacingDecorationSpacesAGridEvenly() {
        val parent = object : RecyclerView(RuntimeEnvironment.getApplication()) {
            // Reading the position from the child's tag lets the decoration run without an adapter
            // or a layout.
            override fun getChildAdapterPosition(child: View) = child.tag as Int
        }
        // Worked through for 12 px and three columns, the columns get left and right offsets of 12
        // and 4, 8 and 8, and 4 and 12. Each column loses 16 px and every gap sums to 12. Only the
        // first row gets a top offset, and every item gets 12 at the bottom.
        val decoration = SpacingItemDecoration().apply { setOffset(12); setSpanCount(3) }
        val offsets = (0 until 6).map { position ->
            Rect().also { decoration.getItemOffsets(it, View(parent.context).apply { tag = position }, parent, RecyclerView.State()) }
        }
        // Left, right, top and bottom of each item in two rows of three: every gap, edges included,
        // is 12 pixels, and each column keeps the same width.
        assertEquals("[12, 4, 12, 12, 8, 8, 12, 12, 4, 12, 12, 12, 12, 4, 0, 12, 8, 8, 0, 12, 4, 12, 0, 12]",
            offsets.flatMap { listOf(it.left, it.right, it.top, it.bottom) }.toString())
    }
}
