import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The launch example: starts the app from its launcher intent, as the device would, under
 * Robolectric, and prints the texts that its first screen shows. The README gives its command.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchExample {

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        println("${screen.simpleName} shows:")
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
