/*
 * Checks the shared helper libraries one piece at a time under Robolectric: the MVI reducer,
 * LiveData operators and single events, function combinators, lifecycle-bound observers,
 * view-binding delegates and every generated binding class, Koin modules and scopes, executors,
 * subscription disposal, swipe-to-refresh wiring and the scrolling-footer padding. Most tests
 * build their own always-resumed Owner, bare activity or plain views, so they do not depend on the
 * app's screens; only the Koin test launches the app, because it needs a real main activity to
 * declare in a scope. Values that are posted to the main looper, such as single events and
 * UiThread work, only arrive after idle(), so assertions placed after that call depend on it.
 */
package com.obsavo

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.fenneza.hdwallpapersbycategory.FixScrollingFooterBehavior
import com.fenneza.hdwallpapersbycategory.NewMainActivity
import com.fenneza.hdwallpapersbycategory.WallpapersPreviewFragment
import com.google.android.material.appbar.AppBarLayout
import com.ixvovan.appcore.databinding.ActivityWebpageBinding
import com.ixvovan.appcore.databinding.FancyButtonBinding
import com.ixvovan.test.launchApp
import com.obsavo.android.activities.BaseLogicActivity
import com.obsavo.android.fragments.BaseInitializerFragment
import com.obsavo.android.fragments.BaseViewModelFragment
import com.obsavo.android.koin.wpActivityModule
import com.obsavo.android.koin.wpApplicationModule
import com.obsavo.android.koin.wpFragmentModule
import com.obsavo.android.logic.setups.swipe.OnSwipeToRefresh
import com.obsavo.android.ui.listeners.OnSwipeToRefreshListener
import com.obsavo.livedata.SingleLiveEvent
import com.obsavo.livedata.asSingleLiveEvent
import com.obsavo.livedata.call
import com.obsavo.livedata.distinctUntilChanged
import com.obsavo.livedata.filter
import com.obsavo.livedata.hasValue
import com.obsavo.livedata.liveDataOf
import com.obsavo.livedata.map
import com.obsavo.livedata.switchMap
import com.obsavo.statemachine.MviViewModel
import com.obsavo.statemachine.base.isEqual
import com.obsavo.statemachine.base.isGreaterThan
import com.obsavo.statemachine.base.isNotNull
import com.obsavo.statemachine.base.isTrue
import com.obsavo.statemachine.base.orIfNull
import com.obsavo.statemachine.base.viewBinding
import com.obsavo.viewmodel.AbstractViewModel
import com.obsavo.viewmodel.LifecycleOwnerProvider
import com.obsavo.viewmodel.and
import com.obsavo.viewmodel.executor.PostExecutionThread
import com.obsavo.viewmodel.executor.TrampolineExecutor
import com.obsavo.viewmodel.executor.TrampolinePostExecutionThread
import com.obsavo.viewmodel.executor.UiThread
import com.obsavo.viewmodel.ifNotNull
import com.obsavo.viewmodel.mapNotNull
import com.obsavo.viewmodel.map as mapBefore
import com.obsavo.viewmodel.whenFalse
import com.obsavo.viewmodel.whenTrue
import com.obsavo.viewmodel.whenever
import com.obsavo.wallpaper_support.koin.declareScoped
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class LibrariesTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The Material theme lets AppBarLayout and the binding layouts inflate outside an activity.
     */
    private val themed = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light)
    /**
     * Runs every task already posted to the main looper; main-thread scheduler work and posted
     * LiveData values only arrive through this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private class Owner : LifecycleOwner {
        // The registry is resumed from the start, so observers attached to an Owner receive values
        // at once without a host screen.
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    /**
     * The state starts at 0 and each event is added to it; the trampoline post thread delivers on
     * the calling thread, so results are visible without idling.
     */
    private class Sum : MviViewModel<Int, Int>(0, TrampolinePostExecutionThread()) {
        override fun reduce(state: Int, event: Int) = state + event
    }

    /**
     * Adds nothing to BaseViewModelFragment; it only gives the disposal test a concrete fragment.
     */
    class WorkFragment : BaseViewModelFragment()

    class BoundFragment : Fragment() {
        /**
         * The delegate inflates the layout on first read and keeps it for as long as the
         * fragment's view lives.
         */
        val binding by viewBinding(ActivityWebpageBinding::inflate)

        /**
         * A bare View is enough to give the fragment a view lifecycle, which the delegate follows.
         */
        override fun onCreateView(inflater: LayoutInflater, container: android.view.ViewGroup?, state: android.os.Bundle?) = View(inflater.context)
    }

    /** A data binding whose layout reads one LiveData, as generated bindings do. */
    class LiveBinding(root: View, val text: MutableLiveData<String>) : ViewDataBinding(null as Any?, root, 1) {
        init {
            // Registers text as local field 0 of the single field declared in the constructor, so
            // the binding observes it, as generated code does; hasObservers later checks this.
            updateLiveDataRegistration(0, text)
        }

        /**
         * The remaining overrides do nothing, because the test only needs the LiveData
         * registration.
         */
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
        override fun setVariable(variableId: Int, value: Any?) = false
        override fun executeBindings() = Unit
        override fun invalidateAll() = Unit
        override fun hasPendingBindings() = false
    }

    class LiveFragment : Fragment() {
        val text = MutableLiveData("on")
        /**
         * Built lazily from a lambda, so the LiveData is observed only after binding is first
         * read.
         */
        val binding by viewBinding { LiveBinding(View(it.context), text) }

        override fun onCreateView(inflater: LayoutInflater, container: android.view.ViewGroup?, state: android.os.Bundle?) = View(inflater.context)
    }

    class BoundActivity : AppCompatActivity() {
        val binding by viewBinding(ActivityWebpageBinding::inflate)
    }

    @Test
    fun mviViewModelReducesEventsInOrderAndBindsDistinctValues() {
        val model = Sum()
        val parities = mutableListOf<Int>()
        (model bindState { it % 2 }).observeForever { parities.add(it) }
        listOf(2, 3, 2, 1).forEach { model invoke it }
        assertEquals(8, model.getCurrentState())
        assertEquals(listOf(0, 1, 0), parities)
        // setTestState replaces the state without going through reduce, yet still notifies bound
        // values: 11 adds parity 1.
        model.setTestState(11)
        assertEquals(11, model.getCurrentState())
        assertEquals(listOf(0, 1, 0, 1), parities)
    }

    @Test
    fun liveDataHelpersTransformAndSingleEventsDeliverOnce() {
        val owner = Owner()
        val source = liveDataOf(3)
        // liveDataOf holds its value back until it is observed: hasValue is false here, yet both
        // mapped observers below receive 3, giving 6 and "n3".
        assertFalse(source.hasValue())
        val seen = mutableListOf<Any?>()
        (source map { it * 2 }).observe(owner) { seen.add(it) }
        (source switchMap { liveDataOf("n$it") }).observe(owner) { seen.add(it) }
        val numbers = MutableLiveData<Int>()
        (numbers filter { it > 1 }).distinctUntilChanged().observe(owner) { seen.add(it) }
        // The filter drops 1, distinctUntilChanged drops the second 2, and 5 passes, which adds 2
        // and 5 to seen.
        listOf(1, 2, 2, 5).forEach { numbers.value = it; idle() }
        assertEquals(listOf(6, "n3", 2, 5), seen)
        val event = SingleLiveEvent<Unit>()
        var calls = 0
        event.observe(owner) { calls++ }
        // call fires once for the observer that is already there; the observer added afterwards
        // gets nothing, so calls stays at 1.
        event.call()
        event.observe(Owner()) { calls += 10 }
        assertEquals(1, calls)
        val once = MutableLiveData(7).asSingleLiveEvent()
        once.observe(owner) { calls += it }
        // The single event made from a LiveData holding 7 delivers only after idling, which takes
        // calls from 1 to 8.
        idle()
        assertEquals(8, calls)
    }

    @Test
    fun functionHelpersComposeAndFilter() {
        assertTrue(isNotNull<Int>()(1) && isEqual(2)(2) && isGreaterThan(BigDecimal.ONE)(BigDecimal.TEN))
        // orIfNull supplies the answer for null, so a null input gives false instead of being
        // tested.
        assertFalse(isTrue().orIfNull(false)(null))
        val got = mutableListOf<Any?>()
        val record: (Int) -> Unit = { got.add(it) }
        ((record whenever { it > 0 }) otherwise { got.add(-it) })(-4)
        // and runs both functions in order: 2, then 20.
        record.and { got.add(it * 10) }(2)
        val flag: (Boolean) -> Unit = { got.add(it) }
        flag.whenTrue()(false)
        flag.whenFalse()(false)
        // whenTrue skips false, whenFalse passes it on, and ifNotNull drops the null, so only
        // false is recorded from these three.
        record.ifNotNull()(null)
        record.mapBefore { s: String -> s.length }("abc")
        // mapNotNull drops the element whose mapping is null: 1 and 3 become 100 and 300, and 2
        // disappears.
        Observable.just(1, 2, 3).mapNotNull { if (it == 2) null else it * 100 }.subscribe { got.add(it) }
        assertEquals(listOf(4, 2, 20, false, 3, 100, 300), got)
    }

    @Test
    fun lifecycleOwnerProviderFillsAndShowsViews() {
        val provider = object : LifecycleOwnerProvider {
            override val lifecycleOwner = Owner()
        }
        val view = View(app)
        val flag = MutableLiveData(false)
        val text = MutableLiveData<String>()
        with(provider) {
            // Observing while the flag is false hides the view at once.
            flag.observeVisibility(view)
            assertEquals(View.GONE, view.visibility)
            text.observeVisibility(view) { it == "on" }
            val got = mutableListOf<Any>()
            // observeIfTrue skips the initial false, and observeNotNull skips the later null, so
            // got collects only "on" and then true.
            flag.observeIfTrue { got.add(it) }
            text.observeNotNull { got.add(it) }
            text.value = "on"
            text.value = null
            flag.value = true
            assertEquals(listOf<Any>("on", true), got)
            // Both visibility observers drive the same view, and the flag, set last, decides the
            // final state.
            assertEquals(View.VISIBLE, view.visibility)
        }
    }

    @Test
    fun viewBindingDelegatesAndEveryBindingBindItsLayout() {
        val controller = Robolectric.buildActivity(BoundActivity::class.java).setup()
        val first = controller.get().binding
        // Reading the delegate twice gives the same cached binding.
        assertSame(first, controller.get().binding)
        controller.destroy()
        idle()
        // After the activity is destroyed and idled, the delegate builds a new binding, so the old
        // one is not reused past its lifecycle.
        assertNotSame(first, controller.get().binding)
        val host = Robolectric.buildActivity(BoundActivity::class.java).setup().get()
        val fragment = BoundFragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "bound").commitNow()
        val bound = fragment.binding
        assertSame(bound, fragment.binding)
        host.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        // Detaching destroys the fragment's view and attaching makes a new one; after idling, the
        // binding follows the new view.
        host.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        idle()
        assertNotSame(bound, fragment.binding)
        // a data binding lets go of its LiveData with the fragment's view, not the fragment
        val live = LiveFragment()
        host.supportFragmentManager.beginTransaction().add(live, "live").commitNow()
        live.binding
        // Reading binding has created it, and its registration now observes text.
        assertTrue(live.text.hasObservers())
        host.supportFragmentManager.beginTransaction().detach(live).commitNow()
        assertFalse(live.text.hasObservers())
        val parent = FrameLayout(themed)
        parent.viewBinding(FancyButtonBinding::inflate)
        // The ViewGroup form inflates the layout into the parent, adding exactly one child.
        assertEquals(1, parent.childCount)
        // The Dialog form returns a lazy binding; reading value inflates it, and the WebView
        // inside must be found.
        assertTrue(Dialog(themed).viewBinding(ActivityWebpageBinding::inflate).value.webView != null)
        // Lists the compiled binding classes in both packages from target/classes, skipping nested
        // classes that contain a dollar sign; this needs the tests to run from the module folder
        // after a build.
        val bindings = listOf("com.ixvovan.appcore.databinding.", "com.fenneza.hdwallpapersbycategory.databinding.").flatMap { pkg ->
            java.io.File("target/classes/" + pkg.replace('.', '/')).list()!!.filter { !it.contains('$') }.map { pkg + it.removeSuffix(".class") }
        }
        // The count matches the layouts with generated bindings, so adding or removing such a
        // layout changes this number.
        assertEquals(20, bindings.size)
        bindings.forEach {
            // Every binding class is inflated through its static inflate(LayoutInflater); its root
            // must carry an id or have no parent.
            val binding = Class.forName(it).getMethod("inflate", LayoutInflater::class.java).invoke(null, LayoutInflater.from(themed)) as ViewBinding
            assertTrue(it, binding.root.id != 0 || binding.root.parent == null)
        }
    }

    @Test
    fun koinModulesGiveTheUiThreadAndScopeTheirOwners() {
        val main = launchApp()
        // Koin is started here on top of the launched app; stopKoin in the finally block lets
        // later tests start it again, since a second startKoin fails while one is running.
        val koin = startKoin { modules(wpApplicationModule, wpActivityModule, wpFragmentModule) }.koin
        try {
            assertTrue(koin.get<PostExecutionThread>() is UiThread)
            // The UI thread is a single instance: two lookups return the same object.
            assertSame(koin.get<PostExecutionThread>(), koin.get<PostExecutionThread>())
            val activityScope = koin.createScope<BaseLogicActivity>("activity")
            assertSame(main, activityScope.declareScoped<Activity>(main))
            // The first instance declared in a scope stays: declaring a new Activity still returns
            // main.
            assertSame(main, activityScope.declareScoped<Activity>(Activity()))
            val fragment = WallpapersPreviewFragment.getInstance(0, "new")
            assertSame(fragment, koin.createScope<BaseInitializerFragment>("fragment").declareScoped<Fragment>(fragment))
        } finally {
            stopKoin()
        }
    }

    @Test
    fun executorsRunInlineOrOnTheMainThread() {
        val order = mutableListOf<String>()
        TrampolineExecutor().execute { order.add("inline") }
        Observable.just("trampoline").observeOn(TrampolineExecutor().scheduler).subscribe { order.add(it) }
        Observable.just("post").observeOn(TrampolinePostExecutionThread().scheduler).subscribe { order.add(it) }
        Observable.just("ui").observeOn(UiThread().scheduler).subscribe { order.add(it) }
        // The inline executor, the trampoline scheduler and the trampoline post thread all run
        // synchronously, in submission order.
        assertEquals(listOf("inline", "trampoline", "post"), order)
        idle()
        // UiThread's scheduler posts to the main looper, so "ui" is added only after idling.
        assertEquals("ui", order.last())
    }

    @Test
    fun viewModelsAndFragmentsDisposeTheirSubscriptions() {
        val model = object : AbstractViewModel() {
            // Exposes the protected onCleared so the test can clear the model.
            fun clear() = onCleared()
        }
        val modelWork = Disposable.empty()
        // launch keeps the Disposable that the block returns, and clearing the model disposes it.
        model.launch { modelWork }
        model.clear()
        assertTrue(modelWork.isDisposed)
        val fragment = WorkFragment()
        val host = Robolectric.buildActivity(BoundActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction().add(fragment, "work").commitNow()
        val fragmentWork = Disposable.empty()
        fragment.launch { fragmentWork }
        // Destroying the host destroys the fragment, which must dispose what it launched.
        host.destroy()
        assertTrue(fragmentWork.isDisposed)
    }

    @Test
    fun swipeToRefreshRunsItsAction() {
        var refreshed = 0
        // Reads SwipeRefreshLayout's private listener field and calls it the way a swipe gesture
        // would.
        fun refresh(layout: SwipeRefreshLayout) = ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(layout, "mListener").onRefresh()
        val first = SwipeRefreshLayout(app)
        OnSwipeToRefresh.onRefresh<SwipeRefreshLayout> { refreshed++ }.setup(first)
        refresh(first)
        val second = SwipeRefreshLayout(app)
        // Building the listener attaches it to the layout; no further setup call is needed.
        OnSwipeToRefreshListener<Any, SwipeRefreshLayout>(second) { refreshed += 10 }
        refresh(second)
        // Each layout ran its own action once: 1 + 10 = 11.
        assertEquals(11, refreshed)
    }

    @Test
    fun footerPaddingIsTheAppBarsScrollRangePlusItsTop() {
        val parent = CoordinatorLayout(themed)
        val bar = AppBarLayout(themed)
        // One 200 px child with the scroll flag gives the bar a scroll range of 200.
        bar.addView(View(themed), AppBarLayout.LayoutParams(100, 200).apply { scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL })
        val footer = View(themed)
        parent.addView(bar)
        parent.addView(footer)
        // Measuring and laying out at 100 by 800 gives the bar its height, which the scroll range
        // needs.
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 100, 800)
        bar.offsetTopAndBottom(-50)
        assertTrue(FixScrollingFooterBehavior().onDependentViewChanged(parent, footer, bar))
        // The padding is the scroll range plus the bar's top: 200 + (-50) = 150; the true return
        // value reports that the footer changed.
        assertEquals(150, footer.paddingBottom)
        assertFalse(FixScrollingFooterBehavior().onDependentViewChanged(parent, footer, bar) && footer.paddingBottom != 150)
    }
}
