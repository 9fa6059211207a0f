import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The events that reached the analytics stand-in, each as "name key=value". */
fun analytics(): List<String> = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

fun goOffline() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
}

/** Runs the main looper, giving other threads time to post to it, until [done] or 10 s pass. */
fun waitFor(done: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        Thread.sleep(50)
    }
}

/** The text and the action of the Snackbar that [activity] shows, or null. */
fun snackbar(activity: Activity): Pair<String, String>? {
    val text = activity.findViewById<TextView?>(R.id.snackbar_text) ?: return null
    return text.text.toString() to activity.findViewById<TextView>(R.id.snackbar_action).text.toString()
}

/** The texts that [list]'s adapter binds, in order. */
fun texts(list: RecyclerView): List<String> {
    @Suppress("UNCHECKED_CAST")
    val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>? ?: return emptyList()
    return (0 until adapter.itemCount).map {
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, it)
        (holder.itemView as TextView).text.toString()
    }
}
