// Stand-in for the AppLovin SDK's ImageViewUtils that TaskRunnable calls; not the vendor's code.
package com.applovin.impl.sdk.utils

import android.graphics.Bitmap
import android.widget.ImageView

object ImageViewUtils {
    @JvmStatic fun b(view: ImageView?, bitmap: Bitmap?) {
        view?.setImageBitmap(bitmap)
    }
}
