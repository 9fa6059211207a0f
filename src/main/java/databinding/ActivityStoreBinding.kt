package databinding

import android.view.LayoutInflater
import android.view.View
import com.draleza.serversforminecraftpe.R

/**
 * View binding of the layout activity_store, as the Android build generates it.
 */
class ActivityStoreBinding private constructor(val root: View) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_store, null, false))

        @JvmStatic
        fun bind(root: View) = ActivityStoreBinding(root)
    }
}
