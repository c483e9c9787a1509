package com.torbenia.wwdz.ui.nirvana.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's type on the 212 home.
 */
public class NirvanaUserTypeModel implements Serializable {
}
