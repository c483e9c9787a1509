package com.torbenia.wwdz.ui.me.model;

import java.io.Serializable;
import java.util.List;

/**
 * An area (province/city/district) in the address picker.
 */
public class AddressSelectorModel implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
