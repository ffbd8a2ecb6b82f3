// Stand-in for Firebase's com.google.firebase.datatransport classes that MultiTaskAdapter calls; not the vendor's code.
package com.google.firebase.datatransport

import components.ComponentQuery

/** Keeps each call as (method name, query). */
object TransportRegistrar {
    val calls = mutableListOf<Pair<String, ComponentQuery>>()
    private fun hit(name: String, q: ComponentQuery) { calls += name to q }
    @JvmStatic fun a(q: ComponentQuery): Any? = hit("a", q)
    @JvmStatic fun b(q: ComponentQuery): Any? = hit("b", q)
    @JvmStatic fun c(q: ComponentQuery): Any? = hit("c", q)
}
