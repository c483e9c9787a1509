package com.torbenia.wwdz.ui.home.model.stroll;

import java.io.Serializable;
import java.util.List;

/**
 * One page of stroll comments/data.
 */
public class PageData implements Serializable {
}
