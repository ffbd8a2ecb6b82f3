/*
 * Maps one nullable object to another; the implementer defines the mapping.
 */
package mapping

interface Mapper {
    fun apply(o: Any?): Any?
}
