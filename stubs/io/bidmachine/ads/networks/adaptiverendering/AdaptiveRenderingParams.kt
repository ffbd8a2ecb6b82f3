// Stand-in for BidMachine's io.bidmachine.ads.networks.adaptiverendering classes that MultiTaskAdapter calls; not the vendor's code.
package io.bidmachine.ads.networks.adaptiverendering

/** Each method answers its own name. */
object AdaptiveRenderingParams {
    @JvmStatic fun a(): Any? = "a"
    @JvmStatic fun p(): Any? = "p"
    @JvmStatic fun o(): Any? = "o"
    @JvmStatic fun n(): Any? = "n"
    @JvmStatic fun e(): Any? = "e"
    @JvmStatic fun f(): Any? = "f"
    @JvmStatic fun g(): Any? = "g"
}
