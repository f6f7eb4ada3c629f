package com.fenneza.hdwallpapersbycategory

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.ixvovan.appcore.databinding.ChangePageDialogBinding
import com.obsavo.operators.actions.Action

/**
 * Asks for a page number and opens that page of the list fragment; empty or bad input changes
 * nothing.
 */
class ChangePageDialog(private val activity: Activity, private val listFragment: Fragment?) : Action {

    override fun execute() {
        val binding = ChangePageDialogBinding.inflate(activity.layoutInflater)
        // Anything but a WallpapersPreviewFragment, or no fragment, ignores the input. Text that
        // is not a whole number reaches changePage as null.
        AlertDialog.Builder(activity)
                .setView(binding.root)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    (listFragment as? WallpapersPreviewFragment)?.changePage(binding.etbPage.text.toString().trim().toIntOrNull())
                }
                .setNegativeButton(R.string.dialog_btn_cancel, null)
                .show()
    }
}
