// Stand-in for the AppLovin SDK's com.applovin.mediation types that DispatchRunnable uses; not the vendor's code.
package com.applovin.mediation

interface MaxAd

interface MaxAdReviewListener
