// Stand-in for the Alibaba Cloud one-key (carrier number) login SDK: no carrier gateway here, so nobody is signed in and every token request fails.
package com.mobile.auth.gatewayauth;

import android.content.Context;

/** Click handler of a view added to the login page. */
public interface CustomInterface {
    void onClick(Context context);
}
