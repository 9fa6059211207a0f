/*
 * Looks up the welcome, description and version TextViews of the about layout once, when the
 * binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.draleza.serversforminecraftpe.R

/**
 * View binding of the layout about, as the Android build generates it.
 */
class AboutBinding private constructor(val root: View) {

    val welcomeText: TextView = root.findViewById(R.id.welcome_text)
    val description: TextView = root.findViewById(R.id.description)
    val version: TextView = root.findViewById(R.id.version)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.about, null, false))

        // @JvmStatic gives Java callers and reflection a static bind(View) to call with no
        // receiver.
        @JvmStatic
        fun bind(root: View) = AboutBinding(root)
    }
}
