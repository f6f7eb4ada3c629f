/*
 * Builds and shows an exit dialog from an inflated layout. Close and cancel only dismiss it, exit
 * also finishes the activity, and tapping the rate image runs the market action before dismissing
 * and finishing. The listeners read the dialog field when they fire, and that field is set only at
 * create, after every listener is attached.
 */
package com.ixvovan.appcore.exit_views

import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.ixvovan.appcore.R
import com.obsavo.wallpaper_support.actions.OpenAppInMarket

class ShowExitWithRate(activity: FragmentActivity) : ShowExitBase(activity) {
    /**
     * Stays null until create; the listeners capture the field, not a value, so they reach the
     * dialog even though they are attached before it exists.
     */
    private var dialog: AlertDialog? = null
    fun showExitWithRate() {
        val layout: View =
            activity.layoutInflater.inflate(R.layout.exit_with_rate, null)
        val builder = AlertDialog.Builder(activity)

        layout.findViewById<ImageButton>(R.id.btn_close)
            .setOnClickListener { dialog?.dismiss() }
        layout.findViewById<Button>(R.id.btn_cancel)
            .setOnClickListener { dialog?.dismiss() }
        layout.findViewById<Button>(R.id.btn_exit).setOnClickListener {
            dialog?.dismiss()
            activity.finish()
        }
        layout.findViewById<ImageView>(R.id.rate_view)
            .setOnClickListener {
                // Rating counts as leaving: after the market action the dialog is dismissed and
                // the activity finished.
                OpenAppInMarket(activity).execute()
                dialog?.dismiss()
                activity.finish()
            }
        builder.setView(layout)
        builder.setOnCancelListener { dialog?.dismiss() }
        builder.setOnKeyListener { dialogInterface, keyCode, event ->
            // Releasing the back key closes the dialog and the whole activity
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dialogInterface?.dismiss()
                activity.finish()
            }
            // Returning false reports the key as not consumed, so the dialog's default key
            // handling still runs, including after the back release.
            false
        }
        dialog = builder.create()
        // Set before show so the dialog first appears with this background.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.exit_window_background)
        dialog?.show()

    }
}
