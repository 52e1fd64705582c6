/*
 * A value object pairing a local file path with a remote path. Equality and hash both use both
 * paths, and toString prints each path in quotes.
 */
package io.gallero.sdk.entity

class Blob(val localPath: String, val remotePath: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Blob) return false

        if (localPath != other.localPath) return false
        if (remotePath != other.remotePath) return false

        return true
    }

    override fun hashCode(): Int {
        var result = localPath.hashCode()
        // Combines the two hashes with multiplier 31, consistent with equals comparing both
        // fields.
        result = 31 * result + remotePath.hashCode()
        return result
    }

    override fun toString(): String {
        return "Blob{" +
                "localPath='" + localPath + '\''.toString() +
                ", remotePath='" + remotePath + '\''.toString() +
                '}'.toString()
    }
}
