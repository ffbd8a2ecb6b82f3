// Stand-in for Flutter's io.flutter.view classes that TaggedHolder calls; not the vendor's code.
package io.flutter.view

import android.view.View

class a_2(@JvmField val a: Any?)

class k_2(@JvmField val a: View) {
    @JvmField val actions = ArrayList<Pair<Int, Int>>()

    fun g(nodeId: Int, action: Int) {
        actions += nodeId to action
    }
}
