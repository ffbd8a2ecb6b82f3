// Stand-in for BidMachine's io.bidmachine.util.Executable that DispatchRunnable hands on; not the vendor's code.
package io.bidmachine.util

interface Executable
