package com.obsavo.android.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obsavo.android.modern.logic.LogicHelper
import com.obsavo.operators.values.ValueHolder
import java.io.Serializable

/**
 * Routes activity and permission results to the helper's handlers, and keeps the values of the
 * restored holders across re-creation.
 */
abstract class BaseLogicActivity : AppCompatActivity() {

    val helper: LogicHelper by lazy { LogicHelper(this) }

    private val holders = mutableMapOf<String, ValueHolder<*>>()
    private var restoredState: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Kept before super.onCreate, so holders created while it runs already see the saved
        // values.
        restoredState = savedInstanceState
        super.onCreate(savedInstanceState)
    }

    /**
     * Holders under the same key are one holder. Its value must be Serializable to survive.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> createRestoredValueHolder(key: String, default: T): ValueHolder<T> =
            holders.getOrPut(key) {
                // A missing or null saved value gives default. The cast is unchecked, so a saved
                // value of another type fails only where it is used.
                ValueHolder((restoredState?.getSerializable(key) as T?) ?: default)
            } as ValueHolder<T>

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null or non-Serializable value is not saved, so that holder comes back with its
        // default.
        holders.forEach { (key, holder) -> (holder.value as? Serializable)?.let { outState.putSerializable(key, it) } }
    }

    @Deprecated("Results come back here from startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Codes with no registered handler go on to the default handling.
        if (!helper.activityResultManager.deliver(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * A request counts as granted only when every permission in it was.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty result, which the system gives when the request is interrupted, counts as
        // denied.
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (!helper.activityResultManager.deliver(requestCode, if (granted) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
