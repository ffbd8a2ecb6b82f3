// Stand-in for flutter_local_notifications' com.dexterous.flutterlocalnotifications interface that TaggedHolder implements; not the vendor's code.
package com.dexterous.flutterlocalnotifications

interface f_2 {
    fun n()
    fun s(enabled: Boolean)
}
