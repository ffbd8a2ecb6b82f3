// Stand-in for the vendor's obfuscated T0 classes that TaskRunnable calls; not the vendor's code.
package T0

import android.graphics.SurfaceTexture
import android.view.Surface
import java.util.concurrent.CopyOnWriteArrayList

class l_2 {
    @JvmField val b = CopyOnWriteArrayList<A0.K_2>()
    @JvmField var h: SurfaceTexture? = null
    @JvmField var i: Surface? = null
}
