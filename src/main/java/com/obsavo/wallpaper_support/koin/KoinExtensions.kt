/*
 * Resolves a T from a Koin scope, handing the given instance in as its only parameter.
 */
package com.obsavo.wallpaper_support.koin

import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

inline fun <reified T : Any> Scope.declareScoped(instance: T): T {
    return get(T::class, parameters = { parametersOf(instance) })
}
