/*
 * Holds one value of any type, null allowed, as a Java field.
 */
package di

class ValueModule(@JvmField val value: Any?)
