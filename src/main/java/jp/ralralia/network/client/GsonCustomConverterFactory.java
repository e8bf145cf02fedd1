/*
 * Wraps Retrofit's standard Gson converter factory and changes one case: a response body requested
 * as String goes through GsonResponseBodyConverterToString with the same Gson. Request bodies and
 * every other response type are handed unchanged to the wrapped GsonConverterFactory. Instances
 * come only from create, because the constructor is private.
 */
package jp.ralralia.network.client;

import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonCustomConverterFactory extends Converter.Factory {

    public static GsonCustomConverterFactory create(Gson gson) {
        return new GsonCustomConverterFactory(gson);
    }

    private final Gson gson;
    private final GsonConverterFactory gsonConverterFactory;

    private GsonCustomConverterFactory(Gson gson) {
        // Rejects null up front, before GsonConverterFactory.create(gson) is called.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
        this.gsonConverterFactory = GsonConverterFactory.create(gson);
    }

    @Override
    public Converter requestBodyConverter(Type type,
            Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter responseBodyConverter(Type type, Annotation[] annotations,
            Retrofit retrofit) {
        // Matches only the exact String.class. Any other type, including other CharSequence types,
        // falls through to the standard converter.
        if (type.equals(String.class)) {
            return new GsonResponseBodyConverterToString<>(gson, type);
        }
        return gsonConverterFactory.responseBodyConverter(type, annotations, retrofit);
    }
}
