package di

import com.draleza.project.activity.SearchActivity

/**
 * The app's injector. SearchActivity has nothing to inject, so [inject] leaves it as it is.
 */
class AppComponent {

    fun inject(@Suppress("UNUSED_PARAMETER") activity: SearchActivity) {}

    object Holder {
        val instance = AppComponent()
    }
}
