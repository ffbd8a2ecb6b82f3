// A kit class that TaskRunnable id 26 probes for, present on the test class path only.
package com.android.vending.billing

class IInAppBillingService
