package com.rendania.upup.base.utils

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding that a page names as a type argument of its superclass.
 */
object BindingReflex {

    /**
     * Walks up from aClass to the first superclass type argument that is a ViewBinding class and
     * calls its static inflate(LayoutInflater).
     */
    fun <V : ViewBinding> reflexViewBinding(aClass: Class<*>, from: LayoutInflater): V {
        var cls: Class<*>? = aClass
        while (cls != null) {
            val type = cls.genericSuperclass
            if (type is ParameterizedType) {
                type.actualTypeArguments.forEach { argument ->
                    if (argument is Class<*> && ViewBinding::class.java.isAssignableFrom(argument)) {
                        @Suppress("UNCHECKED_CAST")
                        return argument.getMethod("inflate", LayoutInflater::class.java)
                            .invoke(null, from) as V
                    }
                }
            }
            cls = cls.superclass
        }
        throw IllegalArgumentException("${aClass.name} names no ViewBinding type argument")
    }
}
