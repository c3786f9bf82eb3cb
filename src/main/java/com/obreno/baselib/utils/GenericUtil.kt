package com.obreno.baselib.utils

import java.lang.reflect.ParameterizedType
import kotlin.reflect.KClass

object GenericUtil {
    /**
     * The first type argument of obj's generic superclasses (nearest first) that is a subtype of clazz,
     * e.g. the VM of an AbstractBaseActivity<VM, DB> subclass.
     */
    fun getClassType(obj: Any, clazz: KClass<*>): KClass<*> {
        var type: Class<*>? = obj.javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                generic.actualTypeArguments.filterIsInstance<Class<*>>()
                    .firstOrNull { clazz.java.isAssignableFrom(it) }?.let { return it.kotlin }
            }
            type = type.superclass
        }
        throw IllegalArgumentException("${obj.javaClass.name} names no ${clazz.simpleName} type argument")
    }
}
