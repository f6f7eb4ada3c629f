/*
 * Shows the wallpapers of one category, or the favourites when the category id is -2000, as a
 * swipeable ViewPager2 of per-wallpaper preview fragments with previous and next arrow buttons.
 * setupInitializer registers everything with the InitializerManger: a filler builds the page list,
 * and a page-change callback refreshes the arrows, counts page turns for a fullscreen ad and
 * executes the current and following preview fragments. One shared arrow-refresh action hides each
 * arrow at the matching end of the list. Pages can also be moved by the arrow buttons or by
 * changePage with a 1-based page number.
 */
package com.fenneza.hdwallpapersbycategory

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.ixvovan.appcore.controls.FancyButton
import com.ixvovan.appcore.fragments.FavoriteClickListener
import com.ixvovan.appcore.managers.FavoritesManager
import com.ixvovan.core.StaticValues
import com.ixvovan.core.communication.wallpapers.WallpaperHolder
import com.obsavo.android.fragments.BaseInitializerFragment
import com.obsavo.android.fragments.nonNull
import com.obsavo.android.fragments.serializableArg
import com.obsavo.android.hide
import com.obsavo.android.logic.impl.ListAdapter
import com.obsavo.android.logic.initializers.InitializerManger
import com.obsavo.android.show
import com.obsavo.operators.actions.Action
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.operators.actions.withStatic
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.helpers.AdAvailableOption
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import kotlinx.android.synthetic.main.wallpapers_preview_fragment.*
import java.util.concurrent.atomic.AtomicInteger

class WallpapersPreviewFragment : BaseInitializerFragment() {
    companion object {
        /**
         * Both values are assigned right after construction, and getWallpaperElements reads them
         * when the pages are filled.
         */
        fun getInstance(categoryId: Int, type: String): WallpapersPreviewFragment {

            val fragment = WallpapersPreviewFragment()
            fragment.categoryType = type
            fragment.categoryId = categoryId
            return fragment
        }
    }



    fun notifyOperationFinished(it: WallpaperOption) {
    }


    override fun getLayoutResourceId() = R.layout.wallpapers_preview_fragment
    var categoryType: String by nonNull(serializableArg())
    var categoryId: Int by nonNull(serializableArg())


    override fun setupInitializer(init: InitializerManger, savedInstanceState: Bundle?) {
        val adapter = ListAdapter<Fragment>()
        // The pager is given an adapter that starts empty, and the filler below supplies the real
        // elements later.
        adapter.fillValue(emptyList())
        pager.adapter = FragmentStateViewPageAdapter(this, adapter)

        // For the favourites category, the no-favourites message is shown only when the list is
        // empty; it stays hidden for any other category.
        init.addFillers(adapter) {
            val wallpaperElements = getWallpaperElements()
            // -2000 is the favourites category
            if(categoryId == -2000){
                if(wallpaperElements.isEmpty())
                    no_favorite_message.show()
                else
                    no_favorite_message.hide()


            }else{
                no_favorite_message.hide()
            }
            wallpaperElements
        }
        // This single action is shared by the page callback, both arrow clicks and the initial
        // action at the end of setup.
        val updateArrows = getUpdateArrows()
        init.add({ button: FancyButton ->
            button.setOnClickListener(FavoriteClickListener(requireActivity()))
        }, view(R.id.text_favourite))

        init.addAction {
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateArrows.execute()
                    // Every page selection raises the counter before the ad check; with an
                    // interval of 5, the fifth selection shows the ad and the counter goes back to
                    // 0.
                    counter.incrementAndGet()
                    tryShowFullscreenAd()
                    // The selected page and the one after it are executed; on the last page
                    // position + 1 has no item, and any exception from that is discarded.
                    tryCatchFunc { (adapter.getItem(position) as? WallpaperPreviewFragment)?.execute() }

                    tryCatchFunc {
                    (adapter.getItem(position + 1) as? WallpaperPreviewFragment)?.execute()
                    }

                }

            })
        }

        val action = changeCurrentPage(updateArrows)

        // withStatic binds the step, so this button moves back one page and the next button moves
        // forward one.
        init.addOnClick(action.withStatic(-1), view(com.ixvovan.birds_on_wallpapers.R.id.btn_previous))
        init.addOnClick(action.withStatic(1), view(com.ixvovan.birds_on_wallpapers.R.id.btn_next))
        init.addAction(updateArrows)
    }

    private fun getWallpaperElements(): List<WallpaperPreviewFragment> {
        val wallpapers =
            if(categoryId == -2000)
                FavoritesManager.getFavourites()
            else
                WallpaperHolder.getWallpapersFor(categoryType)
        // The total is taken once so every page gets an "index/total" label, such as "3/10" for
        // the third of ten wallpapers.
        val size = wallpapers?.size ?: 0
        return wallpapers
                ?.mapIndexed { index, wallpaper -> WallpaperPreviewFragment.newInstance(
                    wallpaper,
                    "${index+1}/${size}"
                )
                } ?: emptyList<WallpaperPreviewFragment>()
    }

    private var clickCounter = 0

    /**
     * Runs func and drops any Exception it throws.
     */
    internal fun tryCatchFunc(func: () -> Unit) {
        try {
            func()
        } catch (e: Exception) {
        }
    }


    val counter = AtomicInteger(0)

    internal fun tryShowFullscreenAd() {
        // An interval of 0 turns the fullscreen ad off.
        if ((StaticValues.getFullAdsInterval() != 0)
            && (StaticValues.getFullAdsInterval() ==
                    counter.get())) {
            (lifecycleActivity as? NewMainActivity)?.let {
                it.getWallpaperOptionObserver().propagate(
                    ActionValues(0, WallpaperOption.JUST_SHOW_WALLPAPER, null, AdAvailableOption.BEFORE))
            }
            counter.set(0)
        }
    }

    private fun changeWallpaperFavouriteState(){
    }


    private fun getUpdateArrows(): Action {
        return Action {
            (pager.adapter as? FragmentStateViewPageAdapter)?.let {
                // With no pages, both arrows are hidden.
                if (it.getItemCount() == 0) {
                    btn_previous.hide()
                    btn_next.hide()
                } else {
                    if (pager.currentItem == 0) {
                        btn_previous.hide()
                    } else {
                        btn_previous.show()
                    }
                    // On the last index the next arrow is hidden, so a single page hides both
                    // arrows.
                    if (pager.currentItem == it.getItemCount() - 1) {
                        btn_next.hide()
                    } else {
                        btn_next.show()
                    }
                }
            }
            (lifecycleActivity as? NewMainActivity)?.let {
                // Every arrow refresh also tells the activity to hide its info, but only when the
                // host is a NewMainActivity.
                it.hideInfoOnPageChanged()
        }

        }
    }

    fun changePage(page: Int?) {
        page?.let{
            val pager = requireView().findViewById<ViewPager2>(R.id.pager)
            val count = (pager.adapter as? FragmentStateViewPageAdapter)?.let {
                it.getItemCount()
            } ?: 0
            // The page number is 1-based: page 3 selects index 2 without animation, and nothing
            // happens for values of 0 or below or when the pager has no items.
            val newPage = if(it > count) count else it
            if(newPage > 0)
                pager.setCurrentItem(it - 1, false)
        }

    }

    private fun changeCurrentPage(updateArrows: Action): ParametrizedAction<Int> {
        return ParametrizedAction {

            (requireView().findViewById<ViewPager2>(R.id.pager).adapter as? FragmentStateViewPageAdapter)?.let { pagerAdapter ->
                val newPosition = requireView().findViewById<ViewPager2>(R.id.pager).currentItem + it
                // Steps that would leave the list are ignored; at index 0 a step of -1 gives -1,
                // so the page stays put.
                if (newPosition >= 0 && newPosition < pagerAdapter.getItemCount()) {
                    requireView().findViewById<ViewPager2>(R.id.pager).setCurrentItem(newPosition, true)
                    updateArrows.execute()
                }
            }
        }
    }
}
