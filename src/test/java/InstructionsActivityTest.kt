/*
 * Drives InstructionsActivity under Robolectric. With no category it shows the tiles and a general
 * title; a tile click or a known category extra swaps in that instruction's fragment and title.
 * The about tile starts AboutActivity, and both the toolbar back button and system back finish the
 * screen.
 */
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.draleza.project.activity.AboutActivity
import com.draleza.project.activity.InstructionsActivity
import com.draleza.serversforminecraftpe.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstructionsActivityTest {

    /**
     * A null category still goes into the intent as an extra holding null, which the activity must
     * treat like no category.
     */
    private fun start(category: String?): InstructionsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), InstructionsActivity::class.java)
        return Robolectric.buildActivity(InstructionsActivity::class.java, intent.putExtra("category", category))
            .setup().get()
    }

    /** Asserts the title, the instruction's tag (null for none) and the tiles' visibility. */
    private fun assertShows(activity: InstructionsActivity, title: String, layoutId: Int?, tiles: Int = View.GONE) {
        assertEquals(title, activity.findViewById<TextView>(R.id.title).text.toString())
        val shown = activity.supportFragmentManager.findFragmentById(R.id.instructions_fragment_container)
        // The instruction fragment is tagged with its layout id as a decimal string; null expects
        // no fragment in the container, or one without a tag.
        assertEquals(layoutId?.toString(), shown?.tag)
        // tiles defaults to GONE because main_content is hidden once an instruction is shown.
        assertEquals(tiles, activity.findViewById<View>(R.id.main_content).visibility)
    }

    @Test
    fun tilesShowTheirInstructionsAndAboutAndBackWork() {
        val activity = start(null)
        assertShows(activity, "How to use", null, View.VISIBLE)

        activity.findViewById<View>(R.id.layout_seeds_instr).performClick()
        // Idles the main looper so that the fragment transaction posted by the click runs before
        // the checks.
        shadowOf(activity.mainLooper).idle()
        assertShows(activity, "Seeds", R.layout.fragment_seeds_instr)

        activity.findViewById<View>(R.id.layout_about).performClick()
        // Robolectric records the started intent instead of launching it, so the test only
        // compares the target class.
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        activity.findViewById<View>(R.id.back_button).performClick()
        assertTrue(activity.isFinishing)
        // A fresh activity tests system back on its own, because the first one is already
        // finishing.
        val other = start(null)
        other.onBackPressed()
        assertTrue(other.isFinishing)
    }

    @Test
    fun categoryExtraChoosesTheInstruction() {
        assertShows(start("maps"), "Maps", R.layout.fragment_instructions_maps)
        assertShows(start("pixel art"), "Pixel art", R.layout.fragment_pixel_art_instr)
        // An unknown category such as recipes falls back to the tile screen with no instruction
        // shown.
        assertShows(start("recipes"), "How to use", null, View.VISIBLE)
    }
}
