package com.torbenia.wwdz.model.imp;

import java.io.Serializable;

/**
 * Common type of the list models that generic views (HotAreaView) are typed on.
 */
public interface BaseModel extends Serializable {
}
