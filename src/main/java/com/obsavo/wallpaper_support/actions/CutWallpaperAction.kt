package com.obsavo.wallpaper_support.actions

import android.graphics.Bitmap
import android.graphics.Point
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * What to cut from the file for the option: a piece of size, centred and moved sideways by offset
 * pixels of the result. With scaleToFill the image is first scaled so it covers the whole size;
 * without it the piece is cut at the image's own scale, and is smaller where the image is.
 */
class CutWallpaperAction(
        val file: File,
        val offset: Int,
        val size: Point,
        val option: WallpaperOption,
        val scaleToFill: Boolean
) {

    /**
     * The piece cut from source, exactly size when scaled to fill; source is recycled when the
     * piece is a new bitmap.
     */
    fun cut(source: Bitmap): Bitmap {
        // The larger ratio, so both sides cover size. A 2000x1000 source for 1080x1920 gives
        // max(0.54, 1.92) = 1.92.
        val scale = if (scaleToFill) max(size.x.toFloat() / source.width, size.y.toFloat() / source.height) else 1f
        // The source pixels that map to size.x, never wider than the source: 1080 / 1.92 ≈ 563.
        val width = min(source.width, (size.x / scale).roundToInt()).coerceAtLeast(1)
        val height = min(source.height, (size.y / scale).roundToInt()).coerceAtLeast(1)
        // offset is in result pixels, so it is divided by scale. coerceIn keeps the piece inside
        // the source.
        val left = ((source.width - width) / 2 + (offset / scale).roundToInt()).coerceIn(0, source.width - width)
        val top = (source.height - height) / 2
        val piece = Bitmap.createBitmap(source, left, top, width, height)
        // createBitmap can return source itself for a whole, unchanged cut. Recycling it then
        // would ruin the piece.
        if (piece !== source) source.recycle()
        val result = if (scaleToFill) Bitmap.createScaledBitmap(piece, size.x, size.y, true) else piece
        if (result !== piece) piece.recycle()
        return result
    }
}
