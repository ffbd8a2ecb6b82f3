/*
 * Float storage sized by multiplying dims: [2,2] holds 4 values, [] holds 1.
 */
package model

class Tensor(val dims: IntArray) {
    val data = FloatArray(dims.fold(1) { n, d -> n * d })
}
