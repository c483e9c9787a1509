// Stand-in for the Alibaba Cloud one-key (carrier number) login SDK: no carrier gateway here, so nobody is signed in and every token request fails.
package com.mobile.auth.gatewayauth;

import android.view.View;

/** A view to add to the login page (there is no login page here, so it is only kept). */
public class AuthRegisterViewConfig {
    final View view;
    final int rootViewId;
    final CustomInterface customInterface;

    AuthRegisterViewConfig(Builder b) {
        view = b.view;
        rootViewId = b.rootViewId;
        customInterface = b.customInterface;
    }

    /** Where on the login page the view goes. */
    public static class RootViewId {
        public static final int ROOT_VIEW_ID_BODY = 0;
    }

    public static class Builder {
        private View view;
        private int rootViewId;
        private CustomInterface customInterface;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            this.rootViewId = rootViewId;
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            this.customInterface = customInterface;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(this);
        }
    }
}
