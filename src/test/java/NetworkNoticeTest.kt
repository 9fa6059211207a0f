/*
 * Checks the Snackbar that each screen shows when no network is active: it reads "No network
 * connection" and has a "Retry" action. goOffline clears the active network before any activity is
 * built. Then retry waits for the Snackbar, checks its text and action, and clicks the action. The
 * launcher screen answers by starting itself anew and finishing, and every other listed screen is
 * recreated in place.
 */
import android.app.Activity
import android.content.Intent
import android.view.View
import com.draleza.project.activity.AboutActivity
import com.draleza.project.activity.InstructionsActivity
import com.draleza.project.activity.MainActivity
import com.draleza.project.activity.PdfViewActivity
import com.draleza.project.activity.SearchActivity
import com.draleza.project.activity.StoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkNoticeTest {

    /**
     * If no Snackbar appears within waitFor's ten seconds, the assertion fails by comparing the
     * expected pair with null.
     */
    private fun retry(activity: Activity) {
        waitFor { snackbar(activity) != null }
        assertEquals("No network connection" to "Retry", snackbar(activity))
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
    }

    @Test
    fun retryRestartsTheLauncherScreen() {
        goOffline()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        retry(activity)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun everyOtherScreenOffersRetryAndIsRecreated() {
        goOffline()
        val app = RuntimeEnvironment.getApplication()
        for (screen in listOf(AboutActivity::class.java, InstructionsActivity::class.java,
                PdfViewActivity::class.java, SearchActivity::class.java, StoreActivity::class.java)) {
            val intent = Intent(app, screen).putExtra("id", "servers")
            val controller = Robolectric.buildActivity(screen, intent).setup()
            val shown = controller.get()
            retry(shown)
            // Recreation shows up as the controller handing back a new instance, so the loop waits
            // for that before checking.
            waitFor { controller.get() !== shown }
            // The class's simple name labels a failure, so a miss names the screen that did not
            // recreate.
            assertTrue(screen.simpleName, controller.get() !== shown && shown.isDestroyed)
            // The next screen's notice would otherwise queue behind this one's, held only weakly.
            controller.pause().stop().destroy()
        }
    }
}
