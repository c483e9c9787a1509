package com.torbenia.wwdz.ui.classify.model;

import java.io.Serializable;
import java.util.List;

/**
 * A selected filter value.
 */
public class SelectedBean implements Serializable {
}
