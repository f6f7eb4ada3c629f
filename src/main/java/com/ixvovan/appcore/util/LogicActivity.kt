package com.ixvovan.appcore.util

import android.os.Bundle
import com.obsavo.android.logic.initializers.InitializerManger

/**
 * Sets getActivityLayout as the content, then hands an initializer to setupInitializer and runs it.
 */
abstract class LogicActivity : BaseActivity() {

    abstract fun getActivityLayout(): Int

    abstract fun setupInitializer(init: InitializerManger, savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set first, so its views exist in setupInitializer. The steps run only
        // after setup returns.
        setContentView(getActivityLayout())
        InitializerManger().also {
            setupInitializer(it, savedInstanceState)
            it.execute()
        }
    }
}
