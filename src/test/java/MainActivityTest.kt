/*
 * Checks under Robolectric that MainActivity opens on the About fragment with its texts. It also
 * checks which toolbar, menu, bottom bar, banner and snackbar views show, that stopping the screen
 * logs the fragment's close event, and that the category screen starts.
 */
import android.view.View
import com.draleza.project.activity.MainActivity
import com.draleza.project.apps.master.CategoryActivity
import com.draleza.project.fragment.AboutFragment
import com.draleza.serversforminecraftpe.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsOnTheAboutFragment() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The tag must match the one MainActivity passes to replaceFragment; otherwise the cast of
        // a null result throws.
        val about = activity.supportFragmentManager.findFragmentByTag("about") as AboutFragment
        // viewBinding can be read here because setup has run onViewCreated, which binds it.
        assertEquals("Welcome to Server List", about.viewBinding.header.text.toString())
        assertTrue(about.viewBinding.appDescription.text.contains("support@example.com"))
        assertEquals("Version 1.3.5", about.viewBinding.appVersion.text.toString())
        fun visibility(id: Int) = activity.findViewById<View>(id).visibility
        assertEquals(View.VISIBLE, visibility(R.id.back_button))
        assertEquals(View.GONE, visibility(R.id.category_menu_layout))
        assertEquals(View.GONE, visibility(R.id.bottom_navigation))
        assertEquals(View.GONE, visibility(R.id.banner_view))
        assertNull(snackbar(activity))
        assertTrue("open_about_activity" in analytics())

        // Pausing and then stopping drives the fragment through its stop, which must log the close
        // event naming AboutFragment.
        controller.pause().stop()
        assertTrue("activity_is_closed activity_name=${AboutFragment::class.java.name}" in analytics())

        // The banner shows here only while Config.WITHOUT_ADS is false, because showBannerView
        // hides it otherwise.
        activity.showBannerView(true)
        assertEquals(View.VISIBLE, visibility(R.id.banner_view))
    }

    @Test
    fun categoryScreenOpens() {
        val controller = Robolectric.buildActivity(CategoryActivity::class.java).setup()
        // Only checks that CategoryActivity survives setup without finishing.
        assertTrue(!controller.get().isFinishing)
    }
}
