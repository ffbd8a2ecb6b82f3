package model

/** Named tensors read from one rule file. */
class Model(val tensors: Map<String, Tensor>) {
    companion object {
        /** Renames applied to the tensor keys when a file is read; a key mapped to null rejects the file. */
        @JvmStatic
        var keyMap: Map<String, String?> = HashMap()
    }
}
