/*
 * Launches AboutActivity under Robolectric and checks the texts and views it shows and the
 * analytics event that opening it logs, then checks that its back button finishes it.
 */
import android.graphics.LinearGradient
import android.view.View
import android.widget.TextView
import com.draleza.project.activity.AboutActivity
import com.draleza.serversforminecraftpe.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun showsTheAppAndClosesOnBack() {
        // setup runs create, start, resume and visible, so the screen is fully laid out before the
        // checks.
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals("About", text(R.id.title))
        assertEquals("Welcome to Server List", text(R.id.welcome_text))
        // The welcome text must be painted through a LinearGradient shader, not in a plain color.
        assertTrue(activity.findViewById<TextView>(R.id.welcome_text).paint.shader is LinearGradient)
        assertTrue(text(R.id.description).contains("support@example.com"))
        assertEquals("Version 1.3.5", text(R.id.version))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.coins_layout).visibility)
        assertTrue("open_about_activity" in analytics())

        activity.findViewById<View>(R.id.back_button).performClick()
        // isFinishing turns true as soon as finish is called, before the activity is destroyed.
        assertTrue(activity.isFinishing)
    }
}
