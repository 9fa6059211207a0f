/*
 * Checks the store screen against PlayBilling, whose purchase calls its listener at once with the
 * answer a test set, which is unpaid by default. A refused purchase leaves Config.WITHOUT_ADS
 * false and shows a Snackbar. A paid one sets it and hides the main screen's banner.
 */
import android.view.View
import android.widget.TextView
import billing.PlayBilling
import com.draleza.project.Config
import com.draleza.project.activity.MainActivity
import com.draleza.project.activity.StoreActivity
import com.draleza.serversforminecraftpe.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreActivityTest {

    /**
     * Both the billing answer and WITHOUT_ADS are static, so they are reset after each test to
     * keep tests independent of their order.
     */
    @After
    fun unpaid() {
        PlayBilling.answerPaidInTests(false)
        Config.WITHOUT_ADS = false
    }

    @Test
    fun buyingIsRefusedByTheBillingStandIn() {
        val activity = Robolectric.buildActivity(StoreActivity::class.java).setup().get()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("store"))
        assertEquals("Remove ads", activity.findViewById<TextView>(R.id.product).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.back_button).visibility)

        activity.findViewById<View>(R.id.buy_button).performClick()
        waitFor { snackbar(activity) != null }
        assertEquals("The purchase did not go through", snackbar(activity)?.first)
        assertFalse(Config.WITHOUT_ADS)
    }

    @Test
    fun aPaidPurchaseRemovesTheBanner() {
        PlayBilling.answerPaidInTests(true)
        val store = Robolectric.buildActivity(StoreActivity::class.java).setup().get()
        store.findViewById<View>(R.id.buy_button).performClick()
        // No waitFor is needed, because the listener runs inside the click.
        assertTrue(Config.WITHOUT_ADS)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Even when asked to show, the banner stays gone once ads are removed.
        main.showBannerView(true)
        assertEquals(View.GONE, main.findViewById<View>(R.id.banner_view).visibility)
    }
}
