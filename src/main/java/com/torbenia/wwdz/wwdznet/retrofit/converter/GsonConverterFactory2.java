/*
 * Builds String-to-object converters from the Gson instance given at construction.
 * createResponseConverter asks Gson for a TypeAdapter that matches the reflected type and wraps it
 * in a GsonResponseConverter.
 */
package com.torbenia.wwdz.wwdznet.retrofit.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GsonConverterFactory2 {
    private Gson gson;

    public GsonConverterFactory2(Gson gson) {
        this.gson = gson;
    }

    public Converter<String, ?> createResponseConverter(Type type) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseConverter<>(gson, adapter);
    }
}
