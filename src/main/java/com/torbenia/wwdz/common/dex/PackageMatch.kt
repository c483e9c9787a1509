/*
 * Pairs a class name with the package prefix that DexScanner.matchPackage matched it to.
 */
package com.torbenia.wwdz.common.dex

class PackageMatch(val packageName: String, val className: String) {
}
