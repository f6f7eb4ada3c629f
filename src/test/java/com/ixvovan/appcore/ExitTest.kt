/*
 * Robolectric tests of leaving the app: the exit view that back shows with suggested apps, its
 * exit and cancel buttons, and the rate dialog from ShowExitWithRate. Each test starts the app
 * with launchApp. Each then checks whether the activity finishes and, where a link is followed,
 * which intent it starts.
 */
package com.ixvovan.appcore

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.facebook.drawee.view.SimpleDraweeView
import com.fenneza.hdwallpapersbycategory.NewMainActivity
import com.ixvovan.appcore.exit_views.ShowExitWithRate
import com.ixvovan.test.idleUntil
import com.ixvovan.test.launchApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ExitTest {

    private fun NewMainActivity.exitShown() = findViewById<View>(R.id.exit_view_container).visibility == View.VISIBLE

    @Test
    fun backShowsTheSuggestionsAndASuggestionOpensItsLink() {
        val main = launchApp()
        // The suggestions come from exitResponse, so the test waits for it before the three images
        // can be checked for controllers.
        idleUntil { main.exitResponse != null }
        main.onBackPressed()
        assertTrue(main.exitShown())
        listOf(R.id.imgAppAd1, R.id.imgAppAd2, R.id.imgAppAd3).forEach { assertTrue(main.findViewById<SimpleDraweeView>(it).hasController()) }
        // Every back press counts in EXIT_COUNTER in the "store" preferences: 1 after the first
        // press and 2 after the second.
        assertEquals(1, main.getSharedPreferences("store", Context.MODE_PRIVATE).getInt("EXIT_COUNTER", 0))
        main.findViewById<View>(R.id.btn_cancel).performClick()
        assertFalse(main.exitShown())
        main.onBackPressed()
        assertEquals(2, main.getSharedPreferences("store", Context.MODE_PRIVATE).getInt("EXIT_COUNTER", 0))
        main.findViewById<View>(R.id.imgAppAd1).performClick()
        val opened = shadowOf(main).nextStartedActivity
        // A suggestion opens its link with ACTION_VIEW, here the first image with the first
        // entry's mLink, and then the activity finishes.
        assertEquals(Intent.ACTION_VIEW to main.exitResponse!![0].mLink, opened.action to opened.dataString)
        assertTrue(main.isFinishing)
    }

    @Test
    fun exitOrASecondBackFinishes() {
        val main = launchApp()
        main.onBackPressed()
        main.findViewById<View>(R.id.btn_exit).performClick()
        assertTrue(main.isFinishing)
        // A fresh activity built from the same intent shows that two back presses in a row also
        // finish it, without the exit button.
        val again = Robolectric.buildActivity(NewMainActivity::class.java, main.intent).setup().get()
        again.onBackPressed()
        again.onBackPressed()
        assertTrue(again.isFinishing)
    }

    @Test
    fun rateDialogOpensTheStoreListingAndItsButtonsClose() {
        val main = launchApp()
        fun dialog(): AlertDialog {
            ShowExitWithRate(main).showExitWithRate()
            return ShadowDialog.getLatestDialog() as AlertDialog
        }
        // Close and cancel each dismiss a newly shown dialog, and neither finishes the activity.
        listOf(R.id.btn_close, R.id.btn_cancel).forEach {
            val shown = dialog()
            shown.findViewById<View>(it)!!.performClick()
            assertFalse(shown.isShowing)
        }
        assertFalse(main.isFinishing)
        dialog().findViewById<ImageView>(R.id.rate_view)!!.performClick()
        // The rate image opens the store listing for the app's package and then finishes the
        // activity.
        assertEquals("market://details?id=com.ixvovan.birds_on_wallpapers", shadowOf(main).nextStartedActivity.dataString)
        assertTrue(main.isFinishing)
    }

    @Test
    fun rateDialogExitFinishes() {
        val main = launchApp()
        ShowExitWithRate(main).showExitWithRate()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.btn_exit)!!.performClick()
        assertTrue(main.isFinishing)
    }
}
