/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;

public class CusAudioBody implements Serializable {
}
