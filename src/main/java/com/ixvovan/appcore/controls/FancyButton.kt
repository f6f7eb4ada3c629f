package com.ixvovan.appcore.controls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.ixvovan.appcore.databinding.FancyButtonBinding

/**
 * An image over a word, from the android:src and android:text attributes. Selecting it selects
 * both, so a state drawable shows the choice.
 */
class FancyButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        // attachToRoot is true, so the inflated views become children of this LinearLayout.
        val binding = FancyButtonBinding.inflate(LayoutInflater.from(context), this, true)
        // obtainStyledAttributes needs the ids in ascending order: src comes before text.
        val values = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.text))
        // A missing attribute leaves no image or no text.
        binding.fancyImage.setImageDrawable(values.getDrawable(0))
        binding.fancyText.text = values.getText(1)
        // The TypedArray goes back to the pool, so nothing may read values after this.
        values.recycle()
    }
}
