package com.obsavo.android.dagger

/**
 * Holds the application's component, so injectors elsewhere can reach it.
 */
object DaggerProvider {
    lateinit var component: Any
        private set

    /**
     * Must run before component is read. An earlier read throws
     * UninitializedPropertyAccessException.
     */
    fun initComponent(component: Any) {
        this.component = component
    }
}
