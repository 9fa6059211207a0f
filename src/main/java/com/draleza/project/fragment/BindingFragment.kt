package com.draleza.project.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import java.lang.reflect.ParameterizedType

/**
 * Fragment that inflates [layoutId] and binds it with the view binding class [VB], found from the
 * subclass's type argument; once bound, the subclass sets up the host's views.
 */
abstract class BindingFragment<VB : Any>(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    lateinit var viewBinding: VB
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bindingClass =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        @Suppress("UNCHECKED_CAST")
        viewBinding = bindingClass.getMethod("bind", View::class.java).invoke(null, view) as VB
        setUpViewForFragment()
    }

    abstract fun setUpViewForFragment()
}
