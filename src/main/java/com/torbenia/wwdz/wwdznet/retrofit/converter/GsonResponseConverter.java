/*
 * Parses a JSON string into T with a Gson TypeAdapter that the caller has already chosen for that
 * type.
 */
package com.torbenia.wwdz.wwdznet.retrofit.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

public class GsonResponseConverter<T> implements Converter<String, T> {
    private final TypeAdapter<T> typeAdapter;

    public GsonResponseConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.typeAdapter = typeAdapter;
    }

    @Override
    public T convert(String value) throws IOException {
        // Gson's fromJson(String) declares IOException, which passes straight through convert to
        // the caller.
        return typeAdapter.fromJson(value);
    }
}
