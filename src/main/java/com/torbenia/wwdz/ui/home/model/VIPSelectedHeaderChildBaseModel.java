/*
 * Empty serializable base type for the home header child models, such as the follow model.
 */
package com.torbenia.wwdz.ui.home.model;

import java.io.Serializable;

public class VIPSelectedHeaderChildBaseModel implements Serializable {
}
