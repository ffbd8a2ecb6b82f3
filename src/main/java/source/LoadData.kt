/*
 * Holds one integer data type for a load, fixed once built.
 */
package source

class LoadData(val dataType: Int)
