package com.fenneza.hdwallpapersbycategory

import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView
import com.activeandroid.ActiveAndroid
import com.activeandroid.Configuration
import com.activeandroid.query.Select
import com.ixvovan.appcore.managers.FavoritesManager
import com.ixvovan.core.models.Favorites
import com.ixvovan.test.click
import com.ixvovan.test.currentPage
import com.ixvovan.test.idleUntil
import com.ixvovan.test.launchApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * Looks up the pager in the view of the first fragment that the activity's fragment manager
     * lists.
     */
    private fun NewMainActivity.pager() = supportFragmentManager.fragments.first().requireView().findViewById<ViewPager2>(R.id.pager)

    private fun NewMainActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun listButtonsSwitchTheListAndTheMenuShowsThem() {
        val main = launchApp()
        val lists = listOf(R.id.btn_new, R.id.btn_best, R.id.btn_favourite)
        // Returns the ids of the list buttons that are selected, so a one-element result means
        // exactly one list is active.
        fun selected() = lists.filter { main.findViewById<View>(it).isSelected }
        assertNotNull(main.supportFragmentManager.findFragmentByTag("new"))
        assertEquals(listOf(R.id.btn_new), selected())
        // The menu starts closed, so the other list buttons stay hidden until btn_show_menu is
        // clicked.
        assertFalse(main.shown(R.id.btn_best))
        main.findViewById<View>(R.id.btn_show_menu).performClick()
        assertTrue(lists.all { main.shown(it) })
        main.findViewById<View>(R.id.btn_best).performClick()
        // Each list's fragment is tagged: "top" for best and "like" for favourites. The wait holds
        // until that fragment has a view, and only then is the selection read.
        idleUntil { main.supportFragmentManager.findFragmentByTag("top")?.view != null }
        assertEquals(listOf(R.id.btn_best), selected())
        // Choosing a list closes the menu again, which hides its buttons.
        assertFalse(main.shown(R.id.btn_best))
        main.findViewById<View>(R.id.btn_favourite).performClick()
        idleUntil { main.supportFragmentManager.findFragmentByTag("like")?.view != null }
        assertEquals(listOf(R.id.btn_favourite), selected())
    }

    @Test
    fun pagesShowTheirWallpaperFromTheServerAndStepToTheEnds() {
        val main = launchApp()
        val page = currentPage(main)
        assertEquals("1/4", page.requireView().findViewById<TextView>(R.id.elementIndex).text)
        val image = page.requireView().findViewById<SimpleDraweeView>(R.id.my_image_view)
        idleUntil { (image.hierarchy as GenericDraweeHierarchy).hasImage() }
        // The shown image must have been fetched from the first server's address, so Fresco's disk
        // cache holds it.
        assertTrue(Fresco.getImagePipeline().isInDiskCacheSync(Uri.parse("http://127.0.0.1:8642/s1/max/4.jpg")))
        val list = main.supportFragmentManager.findFragmentByTag("new")!!
        assertFalse(list.requireView().findViewById<View>(R.id.btn_previous).isShown)
        // With four pages, three clicks on next go from index 0 to index 3, the last page. There
        // next hides, just as previous is hidden on the first page.
        repeat(3) { list.click(R.id.btn_next) }
        assertEquals(3, main.pager().currentItem)
        assertFalse(list.requireView().findViewById<View>(R.id.btn_next).isShown)
        assertEquals("4/4", currentPage(main).requireView().findViewById<TextView>(R.id.elementIndex).text)
        list.click(R.id.btn_previous)
        // One step back, to index 2, shows next again.
        assertEquals(2, main.pager().currentItem)
        assertTrue(list.requireView().findViewById<View>(R.id.btn_next).isShown)
    }

    @Test
    fun pageLabelOpensTheNumberedPage() {
        val main = launchApp()
        fun goTo(text: String) {
            currentPage(main).click(R.id.elementIndex)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<EditText>(com.ixvovan.appcore.R.id.etb_page)!!.setText(text)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idleUntil { true }
        }
        goTo("3")
        // Typed page numbers count from 1, so "3" opens index 2.
        assertEquals(2, main.pager().currentItem)
        // Empty, non-numeric, zero and negative input each leave the pager on index 2.
        listOf("", "x", "0", "-1").forEach {
            goTo(it)
            assertEquals(2, main.pager().currentItem)
        }
        // A number past the end opens the last page, index 3 of four.
        goTo("99")
        assertEquals(3, main.pager().currentItem)
    }

    @Test
    fun heartKeepsTheFavouriteAndTellsTheServer() {
        val main = launchApp()
        val page = currentPage(main)
        val heart = page.requireView().findViewById<View>(R.id.btn_favourite)
        heart.performClick()
        assertEquals(main.getString(R.string.toast_added_to_favorites), ShadowToast.getTextOfLatestToast())
        assertTrue(heart.isSelected)
        // Waits until the server's config lists a like entry whose id is 4, the wallpaper on the
        // first page.
        idleUntil { URL("http://127.0.0.1:8642/api/config").readText().substringAfter("\"like\":").startsWith("[{\"id\":4,") }
        // the database file the app opens at start keeps it
        ActiveAndroid.initialize(Configuration.Builder(main).addModelClass(Favorites::class.java).create())
        // Only wallpaper 4 is stored, so the heart saved exactly one favourite.
        assertEquals(listOf(4), Select().from(Favorites::class.java).execute<Favorites>().map { it.mId })
        main.findViewById<View>(R.id.btn_favourite).performClick()
        idleUntil { main.supportFragmentManager.findFragmentByTag("like")?.view != null }
        // The favourites list then holds just that wallpaper, so its empty message stays hidden.
        assertEquals(1, main.pager().adapter!!.itemCount)
        assertFalse(main.supportFragmentManager.findFragmentByTag("like")!!.requireView().findViewById<View>(R.id.no_favorite_message).isShown)
        currentPage(main, "like").click(R.id.btn_favourite)
        assertEquals(main.getString(R.string.toast_removed_from_favorites), ShadowToast.getTextOfLatestToast())
        // Removing the favourite from its page empties the stored favourites, and removing an id
        // that isn't stored returns false.
        assertTrue(FavoritesManager.getFavourites().isEmpty())
        assertFalse(FavoritesManager.removeFromFavorites(-1))
        idleUntil { URL("http://127.0.0.1:8642/api/config").readText().contains("\"like\":[]") }
        // Switching away and back builds the like list anew, and now it shows its empty message.
        main.findViewById<View>(R.id.btn_new).performClick()
        main.findViewById<View>(R.id.btn_favourite).performClick()
        idleUntil { main.supportFragmentManager.findFragmentByTag("like")?.view != null }
        assertTrue(main.supportFragmentManager.findFragmentByTag("like")!!.requireView().findViewById<View>(R.id.no_favorite_message).isShown)
    }
}
