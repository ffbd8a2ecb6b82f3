// Stand-in for the vendor's obfuscated kotlin.jvm.internal.z_2 holder; not the vendor's code.
package kotlin.jvm.internal

class z_2<T>(@JvmField val b: T)
