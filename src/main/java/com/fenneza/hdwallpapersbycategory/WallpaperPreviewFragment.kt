/*
 * Shows one wallpaper full-screen with a fan-out menu of action buttons. setupInitializer
 * registers everything with the InitializerManger: an image-load action that builds a Fresco
 * request sized from the device's real screen, the index label, the favourite state, click
 * handlers and a final action that collapses the menu. Share, download and the three set-wallpaper
 * buttons all send an ActionValues for the current wallpaper to the host BasePreviewActivity's
 * permissionAction. The options button's selected flag is the shared state that tells
 * onMenuClickAction whether to expand or collapse the sibling buttons, so it must be set before
 * that action runs.
 */
package com.fenneza.hdwallpapersbycategory

import android.graphics.Point
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixvovan.appcore.controls.FancyButton
import com.ixvovan.appcore.dagger.getDaggerAppComponent
import com.ixvovan.appcore.managers.FavoritesManager
import com.ixvovan.appcore.preview.BasePreviewActivity
import com.ixvovan.appcore.preview.isLockButtonEnabled
import com.ixvovan.core.models.Wallpaper
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.obsavo.android.fragments.BaseInitializerFragment
import com.obsavo.android.fragments.nonNull
import com.obsavo.android.fragments.parcelableArg
import com.obsavo.android.fragments.stringArg
import com.obsavo.android.hide
import com.obsavo.android.logic.actions.ToastAction
import com.obsavo.android.logic.actions.VisibilityChangeAction
import com.obsavo.android.logic.initializers.InitializerManger
import com.obsavo.android.show
import com.obsavo.operators.actions.Action
import com.obsavo.operators.actions.Actions
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.operators.actions.and
import com.obsavo.operators.fillers.ViewProvider
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.helpers.AdAvailableOption
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import com.obsavo.wallpaper_support.helpers.getRealDeviceSizeInPixels

class WallpaperPreviewFragment : BaseInitializerFragment() {

    /**
     * Assigned in newInstance, and every action below reads it when it runs rather than when it is
     * registered.
     */
    private var wallpaper: Wallpaper by nonNull(parcelableArg())

    /**
     * Shown as the label text. It is also set in newInstance.
     */
    private var elementIdx: String by nonNull(stringArg())


    override fun setupInitializer(init: InitializerManger, savedState: Bundle?) {

        val draweeView = view(R.id.my_image_view)
        val progressBar = view(R.id.progressContainer)
        // The lambda supplies the wallpaper only when the action executes, so the load uses the
        // current value of the field.
        init.addAction(Actions.withDynamicParam(prepareLoadImageAction(draweeView, progressBar), { wallpaper }))

        requireView().findViewById<TextView>(R.id.elementIndex).text = elementIdx

        // The safe cast makes every button below do nothing if the host activity is not a
        // BasePreviewActivity.
        val onPermissionGrantedAction = ParametrizedAction<ActionValues> {
            (requireActivity() as? BasePreviewActivity)?.permissionAction()?.execute(it)
        }
        // Starts the favourite button in a state that matches FavoritesManager, so it is correct
        // before any click.
        init.add({ button: FancyButton ->
            button.isSelected = FavoritesManager.isFavorite(wallpaper.id)
        }, view(R.id.btn_favourite))



        // onMenuClickAction chooses between expanding and collapsing by reading btn.isSelected, so
        // the toggle before it sets the direction of this click.
        init.addOnClick(
                ParametrizedAction<View> {
                    (requireView().findViewById<FancyButton>(R.id.btn_options)).isSelected = !(requireView().findViewById<FancyButton>(R.id.btn_options)).isSelected
                } and
                        onMenuClickAction(),
                view(R.id.btn_options))

        init.addOnClick(changeFavouriteState(), view(R.id.btn_favourite))
        // The share, download and set buttons differ only in the WallpaperOption they send. Each
        // passes the wallpaper id, a null third value and AdAvailableOption.BEFORE.
        init.addOnClick(Action { onPermissionGrantedAction.execute(ActionValues(wallpaper.id, WallpaperOption.SHARE, null, AdAvailableOption.BEFORE)) }, view(R.id.btn_share))
        init.addOnClick(Action { onPermissionGrantedAction.execute(ActionValues(wallpaper.id, WallpaperOption.DOWNLOAD, null, AdAvailableOption.BEFORE)) }, view(R.id.btn_download))
        init.addOnClick(Action { onPermissionGrantedAction.execute(ActionValues(wallpaper.id, WallpaperOption.SET_BY_SYSTEM_INTENT, null, AdAvailableOption.BEFORE)) }, view(R.id.btn_set_system))
        init.addOnClick(Action { onPermissionGrantedAction.execute(ActionValues(wallpaper.id, WallpaperOption.SET_ON_LOCKSCREEN, null, AdAvailableOption.BEFORE)) }, view(R.id.btn_set_lock_screen))


        init.addOnClick(Action { onPermissionGrantedAction.execute(ActionValues(wallpaper.id, WallpaperOption.SET_WALLPAPER, null, AdAvailableOption.BEFORE)) }, view(R.id.btn_set_main_screen))

        // Registered last among the setup steps. It hides the lock-screen button when
        // isLockButtonEnabled() is false and then collapses the menu, so the screen starts with
        // the menu closed.
        init.addAction(Action {
            if (!isLockButtonEnabled()) {
                requireView().findViewById<FancyButton>(R.id.btn_set_lock_screen).hide()
            }
            closeAction()
        })

        // Tapping the index label opens a ChangePageDialog tied to the parent fragment.
        init.addOnClick(Action { tryChangeCurrentWallpaper() }, view(R.id.elementIndex))
    }


    private fun tryChangeCurrentWallpaper() {
        ChangePageDialog(requireActivity(), parentFragment).execute()
    }

    /**
     * Toggles membership. Removing needs only the id, but adding stores the whole Wallpaper. A
     * short toast reports the result.
     */
    private fun changeFavouriteState(): Action {
        return Action {
            if (FavoritesManager.isFavorite(wallpaper.id)) {
                FavoritesManager.removeFromFavorites(wallpaper.id)
                ToastAction(requireContext(), safeLifecycleBus).execute(ToastAction.ToastParam(getString(R.string.toast_removed_from_favorites), ToastAction.ToastDuration.SHORT))
            } else {
                FavoritesManager.addToFavorites(wallpaper)
                ToastAction(requireContext(), safeLifecycleBus).execute(ToastAction.ToastParam(getString(R.string.toast_added_to_favorites), ToastAction.ToastDuration.SHORT))
            }
            // Reads FavoritesManager again instead of flipping the flag, so the button matches
            // whatever state the manager holds after the change.
            requireView().findViewById<FancyButton>(R.id.btn_favourite).isSelected = FavoritesManager.isFavorite(wallpaper.id)
        }
    }


    /**
     * A new action object is built on each call. Both the options click and closeAction call it.
     */
    private fun onMenuClickAction(): ParametrizedAction<View> {
        return ParametrizedAction { btn ->
            val baseDuration = 400L
            // i is the button's place in the animation order. It staggers the start by
            // baseDuration / 5 = 80 ms per step, so the third button (i = 2) starts after 160 ms
            // and every run lasts 400 ms.
            val animateButton = { it: View, i: Int ->
                if (btn.isSelected) {
                    it.show()
                }
                val animator = it.animate()
                if (!btn.isSelected) {
                    // On collapse each sibling fades to alpha 0 and slides to the options button's
                    // x while rotating 180 degrees. The favourite button also moves to the options
                    // button's y.
                    animator.alpha(0f).x(btn.x).rotation(180f)
                    if (it == view?.findViewById<View>(R.id.btn_favourite)) {
                        animator.y(btn.y)
                    }
                } else {
                    // On expand, the view first jumps to the options button's x and then animates
                    // translationX back to 0, which is its laid-out position. This makes it fly
                    // out from the options button.
                    it.x = btn.x
                    animator.alpha(1f)
                    if (it == view?.findViewById<View>(R.id.btn_favourite)) {
                        it.y = btn.y
                        animator.translationY(0f)
                    }
                    animator.translationX(0f).rotation(0f)
                }
                animator.startDelay = i * (baseDuration / 5)
                animator.duration = baseDuration
                if (it == view?.findViewById<View>(R.id.btn_favourite)) {
                    // Only the favourite button gets the shake listener, and only while
                    // expanding; the animator keeps it, so a collapse clears it.
                    animator.setListener(if (btn.isSelected) ShakeAnimation(it) else null)
                }
                animator.start()
            }

            // animate the visible sibling buttons, in reverse order when collapsing
            val btnMenuHolder = btn.parent as ViewGroup
            // Collects every FancyButton in the same parent except the options button itself. GONE
            // buttons are skipped, so a hidden lock-screen button takes no slot in the delay
            // order.
            mutableListOf<View>().apply {
                val count = btnMenuHolder.childCount
                if (count > 0) {
                    for (i in 0 until count) {
                        val child = btnMenuHolder.getChildAt(i)
                        if (child is FancyButton && child != btn && child.visibility != View.GONE) {
                            add(child)
                        }
                    }
                }
                // Expanding follows child order; collapsing reverses it, so the last button starts
                // moving first.
                if (!btn.isSelected) reverse()
                forEachIndexed { i, view ->
                    animateButton(view, i)
                }
            }
        }
    }

    /**
     * The screen size is recorded before the base class's onActivityCreated runs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        measureScreen()
        super.onActivityCreated(savedInstanceState)
    }


    private fun measureScreen() {
        val point = Point()
        // If there is no activity, the window manager is null, point stays at 0,0 and both
        // measured sizes become 0.
        val windowManager: WindowManager? = lifecycleActivity?.windowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            windowManager?.defaultDisplay?.getSize(point)
            measuredWidth = point.x
            measuredHeight = point.y
        }
    }

    /**
     * The controller builder and its listener are created once and reused each time the returned
     * action runs.
     */
    private fun prepareLoadImageAction(draweeView: ViewProvider<SimpleDraweeView>, progressBarView: ViewProvider<RelativeLayout>): ParametrizedAction<Wallpaper> {

        val visibilityChangeAction = VisibilityChangeAction<RelativeLayout>(progressBarView)
        val controllerBuilder = Fresco.newDraweeControllerBuilder()
        // hides the progress container once loading ends
        controllerBuilder.controllerListener = object : BaseControllerListener<ImageInfo>() {
            // Success and failure both hide the progress container, so it never stays on screen
            // after a load ends.
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                visibilityChangeAction.execute(false)
            }

            override fun onFailure(id: String?, throwable: Throwable?) {
                visibilityChangeAction.execute(false)
            }
        }


        return ParametrizedAction {

            // Passing the current controller lets Fresco reuse it instead of attaching a new one
            // each time.
            controllerBuilder.oldController = draweeView.view.controller
            val hierarchyBuilder = GenericDraweeHierarchyBuilder.newInstance(resources)

            // A fade duration of 0 makes the image appear without a fade-in.
            hierarchyBuilder.fadeDuration = 0

            // The URL comes from whichever server is current when the action runs, keyed by the
            // wallpaper's mId.
            val url = getDaggerAppComponent().getServersProvider().getCurrentServer().getWallpaperMax(it.mId)
            val uri = Uri.parse(url)
            draweeView.view.hierarchy = hierarchyBuilder.build()

            // The request is scaled down to a fraction of the real screen size, and the memory
            // cache is skipped for this image.
            val request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(getResizeOption())
                    .setImageDecodeOptions(ImageDecodeOptions.newBuilder().build())
                    .disableMemoryCache()
                    .build()

            controllerBuilder.imageRequest = request

            draweeView.view.controller = controllerBuilder.build()

        }

    }

    /**
     * Both are filled by measureScreen from the default display size and stay 0 until it runs.
     */
    private var measuredWidth = 0
    private var measuredHeight = 0


    /**
     * Sets the options button to unselected first, so the menu action that follows takes the
     * collapse branch.
     */
    fun closeAction() {
        requireView().findViewById<FancyButton>(R.id.btn_options).isSelected = false
        onMenuClickAction().execute(requireView().findViewById(R.id.btn_options))
    }

    /**
     * Scales the real screen size down by a factor that grows with the API level. For example, a
     * 1080x2160 screen gives 972x1944 on API 28 (factor 0.9) and 756x1512 on API 24 (factor 0.7).
     * toInt() drops the fraction.
     */
    private fun getResizeOption(): ResizeOptions {
        val realSize = getRealDeviceSizeInPixels(requireContext())
        val multiplier = when {
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.M -> 0.5f
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.N -> 0.7f
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 -> 0.8f
            else -> 0.9f
        }
        val width = (realSize.x * multiplier).toInt()
        val height = (realSize.y * multiplier).toInt()
        return ResizeOptions(width, height)
    }


    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_wallpaper_preview
    }

    companion object {

        /**
         * Sets both values before the fragment is shown, so every action has a wallpaper and a
         * label to read.
         */
        fun newInstance(wallpaper: Wallpaper, element: String): WallpaperPreviewFragment {
            val fragment = WallpaperPreviewFragment()
            fragment.wallpaper = wallpaper
            fragment.elementIdx = element
            return fragment
        }
    }

}
