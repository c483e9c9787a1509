/*
 * Subclasses the Getui PushService unchanged, giving the app its own push service class.
 */
package com.torbenia.wwdz.ui.push.service;

import com.igexin.sdk.PushService;

public class WwdzPushService extends PushService {
}
