package com.garvevia.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Base of the library's pages: inflates the data binding named by the type argument [T] and binds
 * it to the view's lifecycle.
 */
abstract class BaseVmFragment<T : ViewDataBinding> : Fragment() {

    lateinit var binding: T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBindingOf(this, inflater, container)
        // Bindings follow the view's lifecycle, not the fragment's, so their observers stop when
        // the view is destroyed while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}

/**
 * Inflates the binding class that [owner]'s class hierarchy gives as a type argument (the nearest
 * concrete ViewDataBinding subclass), through its static `inflate(LayoutInflater, ViewGroup, boolean)`.
 */
@Suppress("UNCHECKED_CAST")
fun <T : ViewDataBinding> inflateBindingOf(owner: Any, inflater: LayoutInflater, parent: ViewGroup?): T {
    // Starts at the owner's direct superclass and walks upward. The first parameterized level that
    // names a ViewDataBinding subclass wins.
    var type: Type? = owner.javaClass.genericSuperclass
    while (type != null) {
        val raw: Class<*>
        if (type is ParameterizedType) {
            // A type variable (e.g. T passed on by an abstract subclass) is not a Class, so it is
            // skipped and the search goes on upward.
            val cls = type.actualTypeArguments.firstOrNull {
                it is Class<*> && ViewDataBinding::class.java.isAssignableFrom(it)
            } as Class<*>?
            if (cls != null) {
                // attachToParent is false: the caller attaches the root, through the fragment
                // manager or setContentView.
                return cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, inflater, parent, false) as T
            }
            raw = type.rawType as Class<*>
        } else {
            raw = type as Class<*>
        }
        type = raw.genericSuperclass
    }
    // Reached when no level of the hierarchy names a concrete binding class.
    throw IllegalStateException("${owner.javaClass.name} names no binding class")
}
