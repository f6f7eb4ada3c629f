package com.fenneza.hdwallpapersbycategory

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.facebook.drawee.view.SimpleDraweeView
import com.ixvovan.test.idleUntil
import com.ixvovan.test.launchApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Test
    fun explore() {
        val main = launchApp()
        val list = main.supportFragmentManager.findFragmentByTag("new")!!
        val pager = list.requireView().findViewById<ViewPager2>(R.id.pager)
        println("pages=" + pager.adapter!!.itemCount)
        idleUntil { list.childFragmentManager.fragments.isNotEmpty() }
        val page = list.childFragmentManager.fragments.first() as Fragment
        println("label=" + page.requireView().findViewById<TextView>(R.id.elementIndex).text)
        val drawee = page.requireView().findViewById<SimpleDraweeView>(R.id.my_image_view)
        println("uri=" + (drawee.controller as com.facebook.drawee.controller.AbstractDraweeController<*, *>).toString())
        try { idleUntil(5000) { page.requireView().findViewById<View>(R.id.progressContainer).visibility == View.GONE } } catch (e: Exception) {}
        val f = com.facebook.drawee.view.DraweeView::class.java.getDeclaredField("mDraweeHolder"); f.isAccessible = true
        println("holder=" + f.get(drawee))
        println("winvis=" + drawee.windowVisibility + " attached=" + drawee.isAttachedToWindow + " shown=" + drawee.isShown + " vis=" + drawee.visibility + " topvis=" + drawee.topLevelDrawable?.isVisible)
        println("progress gone")
    }
}
