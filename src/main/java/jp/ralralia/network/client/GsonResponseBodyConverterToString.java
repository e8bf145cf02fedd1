package jp.ralralia.network.client;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Gsonで解析を試みる
 * 解析に失敗した場合、Stringを返す
 */
public class GsonResponseBodyConverterToString<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final Type type;

    GsonResponseBodyConverterToString(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String response = value.string();
        try {
            // Only JsonParseException is caught; then the raw text from value.string() is returned,
            // which fits T only when T is String.
            return (T) gson.fromJson(response, type);
        } catch (JsonParseException e) {
            return (T) response;
        }
    }
}
