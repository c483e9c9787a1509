/*
 * Adds nothing to the androidx FileProvider; being its own class lets it be declared as a separate
 * provider.
 */
package com.torbenia.wwdz;

import androidx.core.content.FileProvider;

public class WwdzFileProvider extends FileProvider {
}
