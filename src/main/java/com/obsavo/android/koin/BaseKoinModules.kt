package com.obsavo.android.koin

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obsavo.android.activities.BaseLogicActivity
import com.obsavo.android.fragments.BaseInitializerFragment
import com.obsavo.android.fragments.BaseViewModelFragment
import com.obsavo.viewmodel.executor.PostExecutionThread
import com.obsavo.viewmodel.executor.UiThread
import org.koin.dsl.module

val wpApplicationModule = module {
    // One UiThread instance is shared by every component that asks for a PostExecutionThread.
    single<PostExecutionThread> { UiThread() }
}

// Scoped definitions expose the owning activity, passed as the first parameter, under its base types.
val wpActivityModule = module {
    scope<BaseLogicActivity> {
        // A scoped instance is created on first resolution and then reused within that scope, so
        // parameters passed to later lookups are ignored.
        scoped { (activity: Activity) -> activity }
        scoped { (activity: AppCompatActivity) -> activity }
        scoped { (activity: FragmentActivity) -> activity }
        scoped { (activity: BaseLogicActivity) -> activity }
    }
}

// Scoped definitions expose the owning fragment, passed as the first parameter, under its base types.
val wpFragmentModule = module {
    scope<BaseInitializerFragment> {
        scoped { (fragment: Fragment) -> fragment }
        scoped { (fragment: BaseInitializerFragment) -> fragment }
        // The parameter is cast to BaseViewModelFragment, so resolving this from another fragment
        // type fails.
        scoped { (fragment: BaseViewModelFragment) -> fragment }
    }
}
