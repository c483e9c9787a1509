package com.torbenia.wwdz.common.dex

/**
 * Wraps a package-to-class-names map; equality and hashing come only from that map.
 */
class ScanResult(val map: Map<String, Set<String>>) {

    /**
     * A new HashSet copy is built on each read, so changing it leaves the map untouched.
     */
    val keys: Set<String>
        get() {
            val keys = HashSet<String>()
            map.keys.forEach {
                keys += it
            }
            return keys
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanResult) return false

        if (map != other.map) return false

        return true
    }

    override fun hashCode(): Int {
        return map.hashCode()
    }

    override fun toString(): String {
        return "FileMapsEntity(map=$map)"
    }

}
