/*
 * Serves as Android's entry Application; Tinker creates App from the class-name string below,
 * which must match App's full class name.
 */
package com.torbenia.wwdz;

import com.tencent.tinker.loader.app.TinkerApplication;

public class WWDZApplication extends TinkerApplication {

    public WWDZApplication() {
       super(15,  "com.torbenia.wwdz.App", "com.tencent.tinker.loader.TinkerLoader",
false,
                false);
    }
}
