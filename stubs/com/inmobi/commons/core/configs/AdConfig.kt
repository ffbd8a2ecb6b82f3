// Stand-in for the InMobi SDK's AdConfig that DispatchRunnable uses; not the vendor's code.
package com.inmobi.commons.core.configs

class AdConfig {
    class WebAssetCacheConfig
}
