/*
 * Routes wallpaper option requests (share, download, set, set by system intent, just show) through
 * event buses and places a fullscreen ad decision before and after each action. A request posted
 * to wallpaperOptionObserver goes to showFullscreenAdsAction. Its completion callback sends values
 * that are not yet AFTER to afterFullAdsObserver, where predicate filters pick handlers by option,
 * file presence and adState. Handlers post the value again with adState AFTER, which re-enters the
 * ad action and ends in afterDownloadAction or afterSetAction. setupInitializer must register
 * these handlers before anything is posted, and subclasses supply the final set and download
 * reactions.
 */
package com.ixvovan.appcore.preview

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.ixvovan.appcore.R
import com.ixvovan.appcore.dagger.daggerAppComponent
import com.ixvovan.appcore.preview.actions.DownloadAction
import com.ixvovan.appcore.preview.actions.SetAsCutAction
import com.ixvovan.appcore.util.LogicActivity
import com.ixvovan.core.StaticValues
import com.ixvovan.core.models.Wallpaper
import com.obsavo.android.actions.ActionCallerCreatorImpl
import com.obsavo.android.dialogs.WPLogger
import com.obsavo.android.helpers.permission.PermissionActionCaller
import com.obsavo.android.logic.initializers.InitializerManger
import com.obsavo.operators.actions.Action
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.operators.actions.and
import com.obsavo.operators.actions.asAction
import com.obsavo.operators.actions.asObserver
import com.obsavo.operators.actions.map
import com.obsavo.operators.actions.onlyIf
import com.obsavo.operators.modernEventBus.SimpleEventBus
import com.obsavo.operators.values.set
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.actions.SetWallpaperAction
import com.obsavo.wallpaper_support.actions.ShareStates
import com.obsavo.wallpaper_support.actions.ShareWallpaperAction
import com.obsavo.wallpaper_support.actions.ShowFullscreenAdAction
import com.obsavo.wallpaper_support.ads.AdsPatternShowProvider
import com.obsavo.wallpaper_support.ads.AdsTimeProvider
import com.obsavo.wallpaper_support.helpers.AdAvailableOption
import com.obsavo.wallpaper_support.helpers.WallpaperOption

import java.io.File

abstract class BasePreviewActivity : LogicActivity(), WallpaperObserver {

    protected val wallpaperChangeBus = SimpleEventBus<Wallpaper>()
    /**
     * Entry bus for option requests. setupInitializer subscribes the ad action to it with no
     * filter, so every value posted here is checked for an ad.
     */
    private val wallpaperOptionObserver = SimpleEventBus<ActionValues>()
    /**
     * Second stage. Values arrive here after the ad step, and each registered handler only sees
     * values that match its predicate.
     */
    protected val afterFullAdsObserver = SimpleEventBus<ActionValues>()

    /**
     * Resolved from the dagger component on first use. onDestroy reads adsPatternShowProvider, so
     * it is created at that point even if no ad was ever checked.
     */
    val adsTimeProvider: AdsTimeProvider by lazy { daggerAppComponent.adsTimeProvider }
    val adsPatternShowProvider: AdsPatternShowProvider by lazy { daggerAppComponent.adsPatternProvider }

    protected val showFullscreenAdsAction: ShowFullscreenAdAction by lazy {
        ShowFullscreenAdAction(
                this,
                R.string.adMobFullscreen,
                { av: ActionValues ->
                    with(av) {
                        // Ad setting configured for this option. JUST_SHOW_WALLPAPER is always
                        // BEFORE, and unlisted options such as JUST_SHOW_CARD fall to OFF.
                        val expectedAdState = when (option) {
                            WallpaperOption.SHARE_CARD, WallpaperOption.SHARE -> StaticValues.adsShareState
                            WallpaperOption.DOWNLOAD_CARD, WallpaperOption.DOWNLOAD -> StaticValues.downloadAdsState
                            WallpaperOption.JUST_SHOW_WALLPAPER -> AdAvailableOption.BEFORE
                            WallpaperOption.SET_WALLPAPER, WallpaperOption.SET_ON_LOCKSCREEN, WallpaperOption.SET_BY_SYSTEM_INTENT -> StaticValues.adsSetState
                            else -> AdAvailableOption.OFF
                        }
                        when {
                            // An exact match still needs both providers to agree. A mismatch shows
                            // an ad only when the configured value is BOTH. For example, adState
                            // BEFORE with downloadAdsState BOTH gives true without asking either
                            // provider.
                            adState == expectedAdState -> adsTimeProvider.shouldBeShown() && adsPatternShowProvider.shouldBeShown()
                            adState == AdAvailableOption.AFTER || adState == AdAvailableOption.BEFORE -> expectedAdState == AdAvailableOption.BOTH
                            else -> false
                        }
                    }
                },
                { data: ActionValues ->
                    // The AFTER pass ends the option here; only the earlier passes go on.
                    when {
                        // BEFORE values go on to the handlers. An AFTER value for a download goes
                        // to afterDownloadAction. Every other AFTER value goes to afterSetAction,
                        // which does nothing for share options.
                        data.adState != AdAvailableOption.AFTER -> afterFullAdsObserver.propagate(data)
                        data.option == WallpaperOption.DOWNLOAD || data.option == WallpaperOption.DOWNLOAD_CARD -> afterDownloadAction().execute(data)
                        else -> afterSetAction().execute(data)
                    }
                },
                { option: WallpaperOption ->
                    when (option) {
                        // Only this option triggers the subclass message hook. Both branches
                        // return the same StaticValues delay.
                        WallpaperOption.JUST_SHOW_WALLPAPER -> {
                            showBeforeAdsMessage()
                            StaticValues.adsBeforeMessageTime
                        }
                        else -> StaticValues.adsBeforeMessageTime
                    }
                },
                WPLogger("ADS")
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getWallpaperChangeObserver(): SimpleEventBus<Wallpaper> = wallpaperChangeBus

    override fun getWallpaperOptionObserver(): SimpleEventBus<ActionValues> = wallpaperOptionObserver

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and resets the provider's pattern index when the screen is
        // destroyed.
        adsPatternShowProvider.resetIndex()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setupInitializer(init: InitializerManger, savedInstanceState: Bundle?) {
        with(init) {
            // Unfiltered subscription, so every request on the entry bus passes through the ad
            // action first.
            wallpaperOptionObserver.register(showFullscreenAdsAction.asObserver())
            // AFTER values that carry a file and reach this bus are routed back into the ad
            // action.
            afterFullAdsObserver.register({ it.file != null && it.adState == AdAvailableOption.AFTER }, showFullscreenAdsAction.asObserver())
            getDownloadAction()
            getShareAction()
            getSetWallpaperAction()
            getSetWallpaperBySystem()
            getJustShowPreviewAction()
        }
    }

    private fun getJustShowPreviewAction() {
        // JUST_SHOW_CARD with no file opens the preview hook. Its configured ad state is OFF, so
        // the predicate above returns false for it.
        afterFullAdsObserver.register({ it.file == null && it.adState == AdAvailableOption.BEFORE && it.option == WallpaperOption.JUST_SHOW_CARD }, showPreviewAction.asObserver())
    }

    private fun getDownloadAction() {
        val downloadAction = DownloadAction(this, afterFullAdsObserver)
        // Any BEFORE value with no file goes to DownloadAction, except the two just-show options,
        // so share and set options without a file also come here. DownloadAction also receives
        // afterFullAdsObserver.
        afterFullAdsObserver.register({ it.file == null && it.adState == AdAvailableOption.BEFORE && it.option != WallpaperOption.JUST_SHOW_WALLPAPER && it.option != WallpaperOption.JUST_SHOW_CARD }, downloadAction.asObserver())
    }

    private fun getShareAction() {
        val rememberLastAction = createRestoredValueHolder<ActionValues?>("SHARE_OPTION", null)
        val shareAction = ActionCallerCreatorImpl(
                helper.actionProvider,
                { values: ActionValues ->
                    ShareWallpaperAction(
                            values.file,
                            "${getString(R.string.share_text)} -\n https://play.google.com/store/apps/details?id=${applicationInfo.packageName}")
                },
                helper.namedProvider.getNextActionCode(ShareWallpaperAction::class)
        ).onResult { result: ShareStates ->
            // the ad shown after sharing is triggered once the share flow finishes
            if (result != ShareStates.Error) {
                showFullscreenAdsAction.execute(rememberLastAction.value!!.copy(adState = AdAvailableOption.AFTER))
            }
        }
        // The `and` chain stores the values first and then starts the share flow.
        afterFullAdsObserver.register(
                { (it.option == WallpaperOption.SHARE || it.option == WallpaperOption.SHARE_CARD) && it.file != null && it.adState == AdAvailableOption.BEFORE },
                (rememberLastAction.set() and shareAction).asObserver()
        )
    }

    private fun getSetWallpaperAction() {
        // SetAsCutAction gets a callback that posts its values back onto the entry bus, so the
        // result goes through the ad check again.
        val setAction = SetAsCutAction(
                this,
                getProgressView(),
                ParametrizedAction<ActionValues> { data ->
                    wallpaperOptionObserver.propagate(data)
                })
        afterFullAdsObserver.register({ it.file != null && it.adState == AdAvailableOption.BEFORE && (it.option == WallpaperOption.SET_WALLPAPER || it.option == WallpaperOption.SET_ON_LOCKSCREEN) }, setAction.asObserver())
    }

    private fun getSetWallpaperBySystem() {
        // Uses the same "ACTION_VALUE" key as the holder in permissionAction.
        val rememberedValue = createRestoredValueHolder<ActionValues?>("ACTION_VALUE", null)
        // Passed to SetWallpaperAction for both callback slots, so either callback posts the
        // remembered request again with adState AFTER.
        val afterSystemSet = Action {
            wallpaperOptionObserver.propagate(rememberedValue.value!!.copy(adState = AdAvailableOption.AFTER))
        }
        val setWallpaperAction = SetWallpaperAction(
                this,
                helper.activityResultManager,
                afterSystemSet,
                afterSystemSet
        )

        // Stores the full values, then passes only the file to SetWallpaperAction through map.
        afterFullAdsObserver.register({ it.file != null && it.adState == AdAvailableOption.BEFORE && it.option == WallpaperOption.SET_BY_SYSTEM_INTENT }, (rememberedValue.set() and setWallpaperAction.map { values: ActionValues -> values.file }).asObserver())
    }

    /**
     * Default gives SetAsCutAction no progress view.
     */
    open fun getProgressView(): View? = null

    abstract fun getOnSetAction(): Action

    /**
     * The getter builds a new no-op action on each read unless a subclass overrides it.
     */
    open val showPreviewAction: ParametrizedAction<ActionValues>
        get() = ParametrizedAction { }

    abstract fun getOnDownloadedAction(): ParametrizedAction<File>

    protected open fun showBeforeAdsMessage() = Unit

    /**
     * Does nothing without a file. Otherwise it hands the file to the subclass hook and constructs
     * a media scanner for it.
     */
    fun afterDownloadAction(): ParametrizedAction<ActionValues> = ParametrizedAction { values ->
        val file = values.file
        if (file != null) {
            getOnDownloadedAction().execute(file)
            DownloadAction.SingleMediaScanner(this, file)
        }
    }

    /**
     * getOnSetAction is called on every execution, even when the option does not match the
     * branches below.
     */
    fun afterSetAction(): ParametrizedAction<ActionValues> = ParametrizedAction { values ->
        val onSetAction = getOnSetAction()
        when (values.option) {
            WallpaperOption.SET_BY_SYSTEM_INTENT, WallpaperOption.SET_WALLPAPER, WallpaperOption.SET_ON_LOCKSCREEN -> onSetAction.execute()
            else -> Unit
        }
    }

    /**
     * Each call builds a new chain. Set-wallpaper and lock-screen options skip the permission
     * request and go straight to the entry bus, while all other options first ask for
     * WRITE_EXTERNAL_STORAGE.
     */
    fun permissionAction(): ParametrizedAction<ActionValues> {
        val rememberPictureToDownload = createRestoredValueHolder<ActionValues?>("ACTION_VALUE", null)
        val permissionRequestAction = ActionCallerCreatorImpl(
                helper.actionProvider,
                { _: ActionValues -> PermissionActionCaller(Manifest.permission.WRITE_EXTERNAL_STORAGE) },
                helper.namedProvider.getNextActionCode(PermissionActionCaller::class)
        ).onResult { result: Boolean ->
            if (result) {
                // On grant, the remembered request is posted again, as it is and possibly null, to
                // the entry bus.
                wallpaperOptionObserver.propagate(rememberPictureToDownload.value)
            } else {
                Toast.makeText(this@BasePreviewActivity, R.string.no_permission, Toast.LENGTH_SHORT).show()
            }
        }.onlyIf { values: ActionValues -> values.option != WallpaperOption.SET_ON_LOCKSCREEN && values.option != WallpaperOption.SET_WALLPAPER }.otherwise(wallpaperOptionObserver.asAction())

        // set() runs before the permission request, so the holder is filled by the time the result
        // arrives.
        return (rememberPictureToDownload.set() and permissionRequestAction)
    }

}
