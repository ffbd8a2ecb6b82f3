/*
 * Maps one nullable object to another; the implementer defines the mapping.
 */
package store

interface DatabaseFunction {
    fun apply(o: Any?): Any?
}
