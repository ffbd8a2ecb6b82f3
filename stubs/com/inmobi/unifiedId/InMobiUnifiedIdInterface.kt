// Stand-in for the InMobi SDK's unified-id callback that DispatchRunnable hands on; not the vendor's code.
package com.inmobi.unifiedId

interface InMobiUnifiedIdInterface
