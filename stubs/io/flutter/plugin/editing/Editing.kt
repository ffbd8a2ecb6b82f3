// Stand-in for Flutter's io.flutter.plugin.editing class that TaggedHolder calls; not the vendor's code.
package io.flutter.plugin.editing

import messaging.CallResult

class f_2 {
    fun a(locale: String?, text: String?, result: CallResult) = result.success(listOf(locale, text))
}
