// Stand-in for BidMachine's io.bidmachine.ads.networks.adaptiverendering classes that MultiTaskAdapter calls; not the vendor's code.
package io.bidmachine.ads.networks.adaptiverendering

/** Keeps the name of each method called. */
object AdaptiveRenderingParams {
    val calls = mutableListOf<String>()
    private fun hit(name: String) { calls += name }
    @JvmStatic fun a(): Any? = hit("a")
    @JvmStatic fun p(): Any? = hit("p")
    @JvmStatic fun o(): Any? = hit("o")
    @JvmStatic fun n(): Any? = hit("n")
    @JvmStatic fun e(): Any? = hit("e")
    @JvmStatic fun f(): Any? = hit("f")
    @JvmStatic fun g(): Any? = hit("g")
}
