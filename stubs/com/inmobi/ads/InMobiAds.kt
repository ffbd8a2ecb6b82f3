// Stand-in for the InMobi SDK's com.inmobi.ads class that DispatchRunnable uses; not the vendor's code.
package com.inmobi.ads

class InMobiAdRequestStatus
