/*
 * Holds two flags from a shop authentication check, readable either straight from the public
 * fields or through the getters and setters.
 */
package com.torbenia.wwdz.ui.classify.model;

import java.io.Serializable;

public class CheckShopAuthenticationResult implements Serializable {

  // 店铺是否认证
  public boolean shopIsAuthentication;
  // 是否展示弹窗
  public boolean alertMsg;

  public boolean isAlertMsg() {
    return alertMsg;
  }

  public boolean isShopIsAuthentication() {
    return shopIsAuthentication;
  }

  public void setAlertMsg(boolean alertMsg) {
    this.alertMsg = alertMsg;
  }

  public void setShopIsAuthentication(boolean shopIsAuthentication) {
    this.shopIsAuthentication = shopIsAuthentication;
  }

  @Override
  public String toString() {
    // Renders both flags for logging, e.g.
    // CheckShopAuthenticationResult{shopIsAuthentication=true, alertMsg=false}.
    return "CheckShopAuthenticationResult{"
        + "shopIsAuthentication=" + shopIsAuthentication
        + ", alertMsg=" + alertMsg
        + '}';
  }
}
