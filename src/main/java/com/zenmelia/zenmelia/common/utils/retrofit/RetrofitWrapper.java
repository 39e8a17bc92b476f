/*
 * Lazily builds one shared Retrofit whose calls return RxJava Observables over an OkHttp client
 * with two cookie interceptors. Answers carrying Set-Cookie headers have their name=value pairs
 * saved to preferences. Bodies of Response type are parsed by a custom Gson factory into a tree of
 * maps, lists, strings, numbers and booleans, which fills a Response through putAll.
 */
package com.zenmelia.zenmelia.common.utils.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.zenmelia.zenmelia.common.api.preferences.PreferenceUtils;
import com.zenmelia.zenmelia.common.api.response.Response;
import com.zenmelia.zenmelia.common.application.BaseApplication;
import com.zenmelia.zenmelia.common.constant.Constant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit of the app over Constant.BASE_URL: OkHttp with the stored cookies sent
 * and the ones the server sets kept, Gson for the bodies and RxJava Observables for the calls.
 */
public class RetrofitWrapper {

    /**
     * One limit in seconds for connecting, reading and writing alike.
     */
    private static final int TIMEOUT_SECONDS = 15;

    /**
     * Built once by getRetrofit and reused for the life of the process.
     */
    private static Retrofit sRetrofit;

    /**
     * Synchronized so that threads calling at once the first time still build just one instance;
     * later calls return the cached one.
     */
    public static synchronized Retrofit getRetrofit() {
        if (sRetrofit == null) {
            // Application interceptors run in the order added: AddCookiesInterceptor handles the
            // request first, and on the way back ReceivedCookiesInterceptor sees the answer before
            // it does.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(new AddCookiesInterceptor())
                    .addInterceptor(new ReceivedCookiesInterceptor())
                    .build();
            // Only Response types go through the factory; every other type keeps Gson's default
            // adapter.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new ResponseAdapterFactory())
                    .create();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return sRetrofit;
    }

    /**
     * Keeps the cookies of every Set-Cookie answer, which AddCookiesInterceptor sends back.
     */
    private static class ReceivedCookiesInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            okhttp3.Response response = chain.proceed(chain.request());
            List<String> setCookies = response.headers("Set-Cookie");
            if (!setCookies.isEmpty()) {
                // A set, so a pair sent twice is kept once; an answer without Set-Cookie skips the
                // save.
                HashSet<String> cookies = new HashSet<>();
                for (String header : setCookies) {
                    // Only the name=value pair goes back to the server, not the attributes.
                    int end = header.indexOf(';');
                    // "SESSION=abc; Path=/; HttpOnly" is kept as "SESSION=abc"; a header with no
                    // ';' is kept whole.
                    cookies.add(end >= 0 ? header.substring(0, end) : header);
                }
                PreferenceUtils.getInstance(BaseApplication.getContext()).setSettingCookie(cookies);
            }
            return response;
        }
    }

    /**
     * Reads a Response so that whole numbers stay Integer (Long when too large) rather than
     * Double: the presenters cast recode, counts and ids straight to int.
     */
    private static class ResponseAdapterFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null tells Gson this factory does not handle the type, so the next factory
            // is asked.
            if (!Response.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            // The adapter Gson would have used without this factory, so writing a Response keeps
            // the default form.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    Object value = readValue(in);
                    // A body that is an array, string, number, boolean or null yields a null
                    // Response.
                    if (!(value instanceof Map)) {
                        return null;
                    }
                    // The type's own generic parameter is ignored: entries go in as read, so
                    // nested objects stay Maps and arrays stay Lists.
                    Response<Object> response = new Response<>();
                    response.putAll((Map<String, Object>) value);
                    return (T) response;
                }
            };
        }

        /**
         * Recursively reads one JSON value of any kind, consuming exactly that value from the
         * reader.
         */
        private static Object readValue(JsonReader in) throws IOException {
            switch (in.peek()) {
                case BEGIN_OBJECT:
                    // LinkedHashMap keeps the keys in the order the server sent them; a repeated
                    // key keeps its last value.
                    Map<String, Object> map = new LinkedHashMap<>();
                    in.beginObject();
                    while (in.hasNext()) {
                        String name = in.nextName();
                        map.put(name, readValue(in));
                    }
                    in.endObject();
                    return map;
                case BEGIN_ARRAY:
                    List<Object> list = new ArrayList<>();
                    in.beginArray();
                    while (in.hasNext()) {
                        list.add(readValue(in));
                    }
                    in.endArray();
                    return list;
                case STRING:
                    return in.nextString();
                case NUMBER:
                    // Reading the number as text lets toNumber choose its type instead of Gson's
                    // double.
                    return toNumber(in.nextString());
                case BOOLEAN:
                    return in.nextBoolean();
                case NULL:
                    in.nextNull();
                    return null;
                default:
                    in.skipValue();
                    return null;
            }
        }

        private static Number toNumber(String text) {
            // Text with a decimal point or exponent goes straight to double: "2.5" and "1e3" both
            // give Doubles.
            if (text.indexOf('.') < 0 && text.indexOf('e') < 0 && text.indexOf('E') < 0) {
                try {
                    // "42" gives Integer 42; "3000000000" overflows int and falls through to Long.
                    return Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    try {
                        return Long.parseLong(text);
                    } catch (NumberFormatException e2) {
                        // too large for a long: kept as a double below
                    }
                }
            }
            // Also reached for integers beyond long's range: "99999999999999999999" becomes a
            // Double of about 1.0E20.
            return Double.parseDouble(text);
        }
    }
}
