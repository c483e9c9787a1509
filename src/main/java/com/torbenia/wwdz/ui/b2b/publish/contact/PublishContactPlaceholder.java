/*
 * Package-private class that declares no members.
 */
package com.torbenia.wwdz.ui.b2b.publish.contact;

class PublishContactPlaceholder {
}
