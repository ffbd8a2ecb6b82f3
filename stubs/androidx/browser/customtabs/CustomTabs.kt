// Stand-in for the androidx.browser.customtabs class that DispatchRunnable hands on; not the library's code.
package androidx.browser.customtabs

class t_2
