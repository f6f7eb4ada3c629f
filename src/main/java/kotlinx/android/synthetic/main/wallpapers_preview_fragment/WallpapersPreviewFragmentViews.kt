package kotlinx.android.synthetic.main.wallpapers_preview_fragment

import androidx.fragment.app.Fragment
import com.fenneza.hdwallpapersbycategory.databinding.WallpapersPreviewFragmentBinding

/**
 * The views of wallpapers_preview_fragment by their ids, read through its binding from the
 * fragment's view.
 */
private val Fragment.binding: WallpapersPreviewFragmentBinding
    get() = WallpapersPreviewFragmentBinding.bind(requireView())

/**
 * Every access binds again through requireView, which throws IllegalStateException before the
 * fragment's view exists or after it is destroyed.
 */
val Fragment.pager get() = binding.pager

val Fragment.no_favorite_message get() = binding.noFavoriteMessage

val Fragment.btn_previous get() = binding.btnPrevious

val Fragment.btn_next get() = binding.btnNext
