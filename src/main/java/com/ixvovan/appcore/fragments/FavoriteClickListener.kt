/*
 * Click listener that, once the click count reaches a multiple of ten, shows a long toast listing
 * the selected server's address and then one line per entry in the measured server times. The
 * count is kept per listener instance.
 */
package com.ixvovan.appcore.fragments

import android.view.View
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.ixvovan.appcore.dagger.daggerAppComponent

import java.util.concurrent.atomic.AtomicInteger

class FavoriteClickListener(private val fragmentActivity: FragmentActivity) : View.OnClickListener {
    /**
     * Atomic increment keeps the count exact even if clicks arrive from more than one thread.
     */
    private val counter = AtomicInteger(0)

    override fun onClick(v: View?) {
        // Every tenth click shows the current server and the measured server times
        if (counter.incrementAndGet() % 10 == 0) {
            val builder = StringBuilder()
            // Server data is read from the app component at click time, so each toast shows
            // current values.
            val serversProvider = daggerAppComponent.serversProvider

            serversProvider.currentServer?.let {
                builder.append("wybrany: ${it.address}")
                builder.appendLine()
            }
            serversProvider.serverTimes?.let {
                for ((address, pair) in it) {
                    // Only the second value of each pair is shown, converted with toLong.
                    builder.append("$address : ${pair.second.toLong()}")
                    builder.appendLine()
                }
            }

            Toast.makeText(fragmentActivity, builder.toString(), Toast.LENGTH_LONG).show()
        }
    }
}
