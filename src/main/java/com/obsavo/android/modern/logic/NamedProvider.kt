package com.obsavo.android.modern.logic

import kotlin.reflect.KClass

/**
 * Gives each name its own request code; the same name always gets the same code, so a re-created
 * screen receives the results of the one before.
 */
class NamedProvider {
    private val codes = mutableMapOf<String, Int>()

    /**
     * Codes count up from FIRST_CODE in order of first use: the first name gets 100, the second
     * 101.
     */
    fun getNextActionCode(name: KClass<*>): Int = codes.getOrPut(name.java.name) { FIRST_CODE + codes.size }

    private companion object {
        const val FIRST_CODE = 100
    }
}
