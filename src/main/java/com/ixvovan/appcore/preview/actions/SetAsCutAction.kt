package com.ixvovan.appcore.preview.actions

import android.app.Activity
import android.view.View
import com.obsavo.operators.actions.Action
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.helpers.AdAvailableOption

/**
 * CutAsViewAction that hands the values on, marked AFTER, once the wallpaper is set.
 */
@Suppress("FunctionName")
fun SetAsCutAction(activity: Activity?, progress: View?, onSet: ParametrizedAction<ActionValues>) =
        ParametrizedAction<ActionValues> { values ->
            CutAsViewAction(activity, progress, Action { onSet.execute(values.copy(adState = AdAvailableOption.AFTER)) }).execute(values)
        }
