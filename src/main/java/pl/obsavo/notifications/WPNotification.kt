package pl.obsavo.notifications

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.obsavo.android.dagger.DaggerProvider
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import pl.obsavo.network.dagger.NetworkComponent
import java.io.IOException

/**
 * Push registration: init keeps the builder of the registration address; requestToken registers
 * the push token there. Failures are only logged.
 */
object WPNotification {
    private const val TAG = "WPNotification"

    private var urlBuilder: ((String) -> String)? = null

    /**
     * Only the address builder is kept: the icon and start intent are for showing pushes, which
     * nothing here receives.
     */
    @Suppress("UNUSED_PARAMETER")
    fun init(context: Context, icon: Int, startIntent: Intent?, urlBuilder: (String) -> String) {
        this.urlBuilder = urlBuilder
    }

    /**
     * The intent that opens the app as its launcher icon does, or null when it has none.
     */
    fun getDefaultStartIntent(context: Context): Intent? =
            context.packageManager.getLaunchIntentForPackage(context.packageName)

    /**
     * Gets the token and requests, off the main thread, the address urlBuilder makes of it. The
     * builder runs on the main thread once the token is there.
     */
    fun requestToken() {
        // Read once, so an init during the token request doesn't change the builder used for it.
        val builder = urlBuilder
        if (builder == null) {
            Log.w(TAG, "requestToken before init")
            return
        }
        // Without an executor the Task listeners run on the main thread.
        FirebaseMessaging.getInstance().token
                .addOnSuccessListener { token -> register(token, builder) }
                .addOnFailureListener { Log.w(TAG, "No push token", it) }
    }

    private fun register(token: String, builder: (String) -> String) {
        try {
            val client = (DaggerProvider.component as NetworkComponent).getOkHttpClient()
            // enqueue makes the call on OkHttp's dispatcher threads, and both callbacks run there,
            // not on the main thread.
            client.newCall(Request.Builder().url(builder(token)).build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.w(TAG, "Token registration failed", e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // OkHttp requires each response passed to onResponse to be closed; use does
                    // that, and the body is never read.
                    response.use { if (!it.isSuccessful) Log.w(TAG, "Token registration refused: HTTP ${it.code}") }
                }
            })
        } catch (e: Exception) {
            // Catches a component that isn't a NetworkComponent, an exception from the builder
            // itself and an address that Request.Builder rejects.
            Log.w(TAG, "Token registration failed", e)
        }
    }
}
