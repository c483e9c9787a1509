/*
 * Single-step conversion from F to T, used here to turn response strings into typed objects.
 */
package com.torbenia.wwdz.wwdznet.retrofit.converter;

import java.io.IOException;

public interface Converter<F, T> {
    T convert(F value) throws IOException;
}
