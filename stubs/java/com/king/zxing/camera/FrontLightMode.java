// Stand-in for ZXingLite 1.x FrontLightMode (com.king.zxing.camera).
package com.king.zxing.camera;

/** When the torch is used. */
public enum FrontLightMode {
    AUTO
}
