/*
 * Turns a wallpaper request into a local file and passes it on through callback. execute picks a
 * server URL by option, then either reuses an existing destination file or downloads it with
 * OkDownload, showing a ProgressDialog while the task runs. Success, failure and cancel all end in
 * onResponse, which propagates a copy of the stored request only when a file exists. actionHolder
 * carries the request between execute and the asynchronous listener, and mDialog is shared by the
 * start, progress and finish helpers. SingleMediaScanner starts a media scan as soon as it is
 * constructed.
 */
package com.ixvovan.appcore.preview.actions

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import com.ixvovan.appcore.R
import com.ixvovan.appcore.dagger.daggerAppComponent
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import com.microsoft.appcenter.crashes.Crashes
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.operators.callbacks.ResponseCallback
import com.obsavo.operators.modernEventBus.EventPropagator
import com.obsavo.operators.values.ValueHolder
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.files.GenericFileProvider
import com.obsavo.wallpaper_support.helpers.AdAvailableOption
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import java.io.File

class DownloadAction(
        private val activity: Activity?,
        private val callback: EventPropagator<ActionValues>)
    : ParametrizedAction<ActionValues>,
        ResponseCallback<File>,
        EventPropagator<Int> {

    /**
     * Null whenever no dialog is open; the start helper builds one only while it is null, so
     * repeated starts reuse the open dialog.
     */
    private var mDialog: ProgressDialog? = null
    private val actionHolder = ValueHolder<ActionValues>()

    /**
     * SHARE maps to the share endpoint and the three set options to the set endpoint; every other
     * option maps to the download endpoint. All of them come from the current server and are keyed
     * by wallpaperId.
     */
    val wallpaperDownloadAddressProvider: (param: ActionValues) -> String = { param ->
        val currentServer = daggerAppComponent.getServersProvider().currentServer
        when (param.option) {
            WallpaperOption.SHARE -> currentServer.getWallpaperShare(param.wallpaperId)
            WallpaperOption.SET_WALLPAPER, WallpaperOption.SET_ON_LOCKSCREEN, WallpaperOption.SET_BY_SYSTEM_INTENT -> currentServer.getWallpaperSet(param.wallpaperId)
            else -> currentServer.getWallpaperDownload(param.wallpaperId)
        }
    }

    private var fileProvider: ((param: ActionValues) -> File) = fileProviderLambda()

    override fun execute(param: ActionValues) {
        // A wallpaperId of 0 skips downloading and forwards the request unchanged, with no file
        // attached.
        if (param.wallpaperId == 0) {
            callback.propagate(param)
            return
        }

        // Kept so onResponse can rebuild the result from the same request; set again when this
        // download ends, since a later request may have replaced it meanwhile.
        actionHolder.value = param
        val url: String = wallpaperDownloadAddressProvider(param)
        val dst: File = fileProvider(param)
        // An existing destination counts as already downloaded and is returned at once, without a
        // dialog.
        if (!dst.exists()) {
            var uri: Uri? = null
            try {
                uri = Uri.fromFile(dst)
            } catch (exception: Exception) {
            }

            // If the destination cannot become a uri, the flow stops through onError before any
            // task is built.
            if (uri == null) {
                onError(RuntimeException("Unable to create uri"), url, dst)
                return
            }
            // setPassIfAlreadyCompleted lets OkDownload end immediately as completed if it already
            // holds a finished copy.
            DownloadTask.Builder(url, uri)
                    .setPassIfAlreadyCompleted(true)
                    .build()
                    .enqueue(object : DownloadListener2() {
                        override fun taskStart(task: DownloadTask) {
                            onDownloadImageStart()
                        }

                        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                            onDownloadImageFinish()
                            actionHolder.value = param
                            // Only COMPLETED yields a file. The four listed causes are reported as
                            // errors, and any other cause ends quietly with a null file.
                            when (cause) {
                                EndCause.COMPLETED -> onResponse(task.file)
                                EndCause.ERROR,
                                EndCause.PRE_ALLOCATE_FAILED,
                                EndCause.FILE_BUSY,
                                EndCause.SAME_TASK_BUSY -> onError(realCause, task.url, task.file)
                                else -> onResponse(null)
                            }
                        }
                    })
        } else {
            onResponse(dst)
        }
    }

    private fun onError(throwable: Throwable?, url: String, file: File?) {
        // A null file is recorded with an empty path, so the properties map never holds null.
        val properties = mapOf("Url" to url, "FileDst" to (file?.absolutePath ?: ""))

        if (throwable != null) {
            Crashes.trackError(throwable, properties, null)
        }

        // Closing twice is harmless, because the finish helper does nothing once mDialog is null.
        onDownloadImageFinish()
        // A failure ends the flow in onResponse; nothing is propagated.
        onResponse(null)
    }

    // 0 opens the progress dialog, 1..99 updates it, anything else closes it
    override fun propagate(progress: Int?) {
        if (progress == 0) {
            onDownloadImageStart()
        } else if (progress in (1..99)) {
            // The elvis fallback only satisfies the type, since the range check has already
            // excluded null.
            onDownloadImageProgress(progress ?: 0)
        } else {
            onDownloadImageFinish()
        }
    }

    private fun onDownloadImageStart() {
        if (mDialog == null) {
            mDialog = ProgressDialog(activity)

            mDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            mDialog!!.isIndeterminate = false
            mDialog!!.setCancelable(false)
            // Cancel only dismisses the dialog and clears mDialog; the download task is not
            // stopped, so its end still reaches onResponse.
            mDialog!!.setButton(DialogInterface.BUTTON_NEUTRAL, activity?.getString(R.string.dialog_btn_cancel)) { dialog, _ ->
                dialog?.dismiss()
                mDialog = null
            }
            mDialog!!.show()
        }
    }

    private fun onDownloadImageProgress(progress: Int) {
        // Does nothing when no dialog is open.
        mDialog?.progress = progress
    }

    private fun onDownloadImageFinish() {
        if (mDialog != null) {
            mDialog!!.dismiss()
            mDialog = null
        }
    }

    override fun onResponse(file: File?) {
        val param = actionHolder.value
        // A null file means the download failed or was cancelled: the option ends here.
        val fileNotNull = file ?: return
        // Both download options replace adState with AFTER, while other options keep their own.
        // For example, a DOWNLOAD request arrives with its file and adState AFTER, whatever
        // adState it had.
        val adOption = if (param.option == WallpaperOption.DOWNLOAD || param.option == WallpaperOption.DOWNLOAD_CARD) {
            AdAvailableOption.AFTER
        } else {
            param.adState
        }
        callback.propagate(param.copy(file = fileNotNull, adState = adOption))
    }

    class SingleMediaScanner(private val context: Context, private val file: File) : MediaScannerConnection.MediaScannerConnectionClient {
        private val connection: MediaScannerConnection = MediaScannerConnection(context, this)

        init {
            execute()
        }

        private fun execute() {
            // The file is scanned through the static scanFile as image/jpeg and is also announced
            // by broadcast.
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg")) { _, _ -> }
            scanMedia(file)
        }

        override fun onMediaScannerConnected() {
            connection.scanFile(file.absolutePath, "image/*")
            scanMedia(file)
        }

        override fun onScanCompleted(path: String, uri: Uri) {
            connection.disconnect()
        }

        /**
         * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with the provider uri; nothing is sent when
         * getUriForFile returns null.
         */
        private fun scanMedia(file: File) {
            GenericFileProvider.getUriForFile(context, file)
                    ?.let { Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, it) }
                    ?.let { context.sendBroadcast(it) }
        }
    }
}
