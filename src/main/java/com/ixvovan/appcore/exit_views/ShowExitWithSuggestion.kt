/*
 * Wires an exit screen that is already in the activity's own layout. Exit finishes the activity,
 * cancel calls the caller's onDismiss, and up to three image slots are filled from the first three
 * ad responses. A slot with no response is hidden, and a slot absent from the layout is skipped.
 */
package com.ixvovan.appcore.exit_views

import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.ixvovan.appcore.R
import com.ixvovan.core.models.response.AppAdResponse
import com.facebook.drawee.view.SimpleDraweeView
import com.obsavo.android.logic.actions.OpenUrlAction

class ShowExitWithSuggestion(activity: FragmentActivity, val onDismiss: () -> Unit) :
    ShowExitBase(activity) {

    fun showExitWithSuggestion(exitResponse: List<AppAdResponse>?) {
        activity.findViewById<View>(R.id.btn_exit).setOnClickListener { activity.finish() }
        activity.findViewById<View>(R.id.btn_cancel).setOnClickListener { onDismiss() }


        val suggestionsParent: LinearLayout = activity.findViewById(R.id.suggestions)

        // For a null list or one with two entries, getOrNull yields null for the missing index, so
        // the third slot is hidden.
        fillSuggestion(suggestionsParent, exitResponse?.getOrNull(0), R.id.imgAppAd1)
        fillSuggestion(suggestionsParent, exitResponse?.getOrNull(1), R.id.imgAppAd2)
        fillSuggestion(suggestionsParent, exitResponse?.getOrNull(2), R.id.imgAppAd3)

    }

    private fun fillSuggestion(parent: View, response: AppAdResponse?, itemId: Int) {
        // Returning on a null lookup lets a layout without this slot skip it without error.
        val view = parent.findViewById<SimpleDraweeView?>(itemId) ?: return
        if (response != null) {
            view.setImageURI(response.mImageURL)
            view.setOnClickListener {
                // Opening the ad's link also finishes the activity.
                OpenUrlAction(activity).execute(response.mLink)
                activity.finish()
            }
        } else
            view.visibility = View.GONE
    }
}
