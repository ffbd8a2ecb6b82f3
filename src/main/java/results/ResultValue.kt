/*
 * Holds one nullable value, fixed once built.
 */
package results

class ResultValue(val value: Any?)
