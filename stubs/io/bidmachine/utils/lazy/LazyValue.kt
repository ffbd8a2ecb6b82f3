// Stand-in for BidMachine's io.bidmachine.utils.lazy classes that MultiTaskAdapter calls; not the vendor's code.
package io.bidmachine.utils.lazy

interface LazyValue {
    fun get(): Any?
}
