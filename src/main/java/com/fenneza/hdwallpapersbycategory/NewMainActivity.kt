/*
 * Hosts the main wallpaper screen. On creation it takes an exit counter from the dagger component,
 * wires the tab and menu buttons, and starts a best-server action on the servers provider. Each
 * tab swaps a WallpapersPreviewFragment into the container, moves the selected state from the
 * previous button to the new one, and toggles the menu. The set and download callbacks show
 * overlay views that hide after four seconds, and hideInfoOnPageChanged can clear them sooner.
 */
package com.fenneza.hdwallpapersbycategory

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.ixvovan.appcore.ActivityMainBase
import com.ixvovan.appcore.ApplicationBase
import com.ixvovan.appcore.actions.pings.BestServerAction
import com.ixvovan.appcore.controls.FancyButton
import com.ixvovan.appcore.dagger.daggerAppComponent
import com.ixvovan.appcore.exit_views.ShowExitWithSuggestion
import com.ixvovan.core.StaticValues
import com.obsavo.android.hide
import com.obsavo.android.show
import com.obsavo.android.helpers.actions.SharedPreferencesCounter
import com.obsavo.operators.actions.Action
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.wallpaper_support.actions.OpenGalleryActivity

import java.io.File
import java.util.ArrayList

class NewMainActivity : ActivityMainBase() {

    /**
     * Returns exitCounter, which stays null until onCreate assigns it, so any earlier call gets
     * null.
     */
    override fun getRunCount(): SharedPreferencesCounter? = exitCounter

    var exitCounter: SharedPreferencesCounter? = null

    private val viewList: List<View> = ArrayList()
    private var previousBtn: FancyButton? = null

    override fun onBackPressed() {
        // A hidden exit container means the first back press: show the container and the exit
        // suggestion, then run the base back handling. The callback hides the container again. A
        // press while it is still visible finishes the activity.
        if (findViewById<View>(R.id.exit_view_container).visibility != View.VISIBLE) {
            findViewById<View>(R.id.exit_view_container).show()
            ShowExitWithSuggestion(this) {
                findViewById<View>(R.id.exit_view_container).hide()
            }.showExitWithSuggestion(exitResponse)
            super.onBackPressed()
        } else
            finish()
    }


    override fun getProgressView(): View = findViewById<RelativeLayout>(R.id.progress_view)

    override fun getActivityLayout(): Int = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned right after super.onCreate, so calls made from inside super.onCreate still see
        // null.
        exitCounter = daggerAppComponent.exitCounter
        configureView()

        (application as ApplicationBase).daggerComponent.serversProvider.let { BestServerAction().execute(it) }
    }

    private fun configureView() {
        // Opens the "new" tab at startup. changeWallpaperList also calls hideOrShowMenu, so the
        // menu state flips once here.
        changeWallpaperList(type = "new", btn = findViewById(R.id.btn_new))
        findViewById<FancyButton>(R.id.btn_show_menu).setOnClickListener {
            hideOrShowMenu()
        }

        findViewById<FancyButton>(R.id.btn_new).setOnClickListener {
            changeWallpaperList(type = "new", btn = findViewById(R.id.btn_new))
        }

        findViewById<FancyButton>(R.id.btn_best).setOnClickListener {
            changeWallpaperList(type = "top", btn = findViewById(R.id.btn_best))
        }

        findViewById<FancyButton>(R.id.btn_favourite).setOnClickListener {
            changeWallpaperList(category = -2000, type = "like", btn = findViewById(R.id.btn_favourite))
        }
    }

    private fun hideOrShowMenu() {
        // The button's selected flag is flipped first, and showOrHideView reads the new value:
        // selected hides the views, unselected shows them.
        findViewById<FancyButton>(R.id.btn_show_menu).isSelected = !findViewById<FancyButton>(R.id.btn_show_menu).isSelected

        fun showOrHideView(view: View?) {
            if (findViewById<FancyButton>(R.id.btn_show_menu).isSelected) {
                view?.hide()
            } else {
                view?.show()
            }
        }

        // Toggle every sibling that follows the first child of the menu button's parent
        (findViewById<FancyButton>(R.id.btn_show_menu).parent as ViewGroup)
                .let {
                    val childCount = it.childCount
                    1.until(childCount).forEach { index ->
                        showOrHideView(it.getChildAt(index))
                    }
                }


    }

    private fun changeWallpaperList(category: Int = 0, type: String, btn: FancyButton? = null) {
        // The fragment tag equals type, so the tabs' fragments are tagged "new", "top" or "like".
        // replace drops whatever fragment the container held.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, WallpapersPreviewFragment.getInstance(category, type), type)
                .commit()
        // Deselect before select. Clicking the current tab again makes previousBtn equal btn, so
        // it is deselected and then reselected and stays selected.
        previousBtn?.let {
            it.isSelected = false
        }
        btn?.let {
            it.isSelected = true
        }
        previousBtn = btn
        // Every tab switch toggles the menu, so picking a tab while the menu is open closes it.
        hideOrShowMenu()
    }


    private fun onClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // The clicked view's tag must be a String holding a page index. Tag "2" smooth-scrolls
            // the pager to page 2. A non-numeric tag throws NumberFormatException, and a
            // non-String tag throws ClassCastException.
            findViewById<ViewPager2>(R.id.pager).setCurrentItem((it.tag as String).toInt(), true)
        }
    }

    override fun showBeforeAdsMessage() {
        findViewById<LinearLayout>(R.id.ads_before).show()
        // The banner hides 500 ms after StaticValues.adsBeforeMessageTime has passed, since
        // postDelayed takes milliseconds.
        Handler().postDelayed({
            findViewById<LinearLayout>(R.id.ads_before).hide()
        }, StaticValues.adsBeforeMessageTime.toLong() + 500)
    }

    override fun getOnSetAction(): Action {
        // Shows the was_set_1 icon and the was_set_2 text together, and both hide after 4000 ms.
        return Action {
            this.findViewById<ImageView>(R.id.was_set_1).show()
            this.findViewById<TextView>(R.id.was_set_2).text = getString(R.string.toast_after_set)
            this.findViewById<TextView>(R.id.was_set_2).show()
            Handler().postDelayed({
                this.findViewById<ImageView>(R.id.was_set_1).hide()
                this.findViewById<TextView>(R.id.was_set_2).hide()
            }, 4000)
        }
    }

    override fun getOnDownloadedAction(): ParametrizedAction<File> {
        // Reuses was_set_2 with the download message and adds the was_download_3 button, which
        // opens the gallery. Its click listener is set again on each call.
        return ParametrizedAction {
            findViewById<TextView>(R.id.was_set_2).text = getString(R.string.after_download_snackbar_message)
            findViewById<TextView>(R.id.was_set_2).show()

            findViewById<Button>(R.id.was_download_3).show()
            findViewById<Button>(R.id.was_download_3).setOnClickListener {
                OpenGalleryActivity(this).execute(null)
            }

            Handler().postDelayed({
                findViewById<TextView>(R.id.was_set_2).hide()
                findViewById<Button>(R.id.was_download_3).hide()
            }, 4000)
        }
    }

    /**
     * Hides all three overlay views, whichever callback showed them.
     */
    fun hideInfoOnPageChanged() {
        findViewById<ImageView>(R.id.was_set_1).hide()
        findViewById<TextView>(R.id.was_set_2).hide()
        findViewById<Button>(R.id.was_download_3).hide()
    }
}
