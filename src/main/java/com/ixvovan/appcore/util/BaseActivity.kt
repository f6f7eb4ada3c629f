/*
 * Gives activities a no-internet dialog tied to the network state. showNoInternetMessage marks the
 * activity offline and shows a non-cancelable dialog whose refresh button calls refreshAction.
 * While the activity is started, a network coming back calls onNetwordConnect if the dialog is up,
 * which marks the activity online and dismisses the dialog.
 */
package com.ixvovan.appcore.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.appcompat.app.AlertDialog
import com.ixvovan.appcore.ApplicationBase
import com.ixvovan.appcore.R
import com.obsavo.android.activities.BaseLogicActivity

/**
 * Shows the no-internet message; its refresh button runs refreshAction, and a network coming
 * back while it shows runs onNetwordConnect.
 */
abstract class BaseActivity : BaseLogicActivity() {

    @JvmField
    protected var isOnline = true

    private var noInternetMessage: AlertDialog? = null

    private val connectivityManager: ConnectivityManager
        get() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * onAvailable runs on a ConnectivityManager thread, so the dialog check and the reaction to it
     * move to the UI thread.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            runOnUiThread {
                if (noInternetMessage?.isShowing == true) onNetwordConnect()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop, so only a started activity reacts to a network
        // coming back.
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
    }

    override fun onStop() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
        super.onStop()
    }

    fun showNoInternetMessage() {
        isOnline = false
        // A second call while the dialog is showing only marks the activity offline, so dialogs
        // never stack.
        if (noInternetMessage?.isShowing == true) return
        noInternetMessage = AlertDialog.Builder(this)
                .setMessage(R.string.no_internet)
                .setCancelable(false)
                .setPositiveButton(R.string.refresh) { _, _ -> refreshAction() }
                .show()
    }

    /**
     * Checks the connection again; screens with something to reload do that instead.
     */
    protected open fun refreshAction() {
        if (!ApplicationBase.isOnline()) showNoInternetMessage()
    }

    open fun onNetwordConnect() {
        isOnline = true
        noInternetMessage?.dismiss()
    }
}
