/*
 * Lazily builds one Retrofit instance, kept in a static field, with a lenient Gson converter and
 * an OkHttp client that has a 10-second connect timeout and a 30-second read timeout. Callers get
 * it through getRetrofit.
 */
package app.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class ApiClient {
    /**
     * Public and static, so any code can replace or clear it; a null value makes the next
     * getRetrofit call build a new one.
     */
    public static Retrofit retrofit;

    // Builds the shared Retrofit instance on first use.
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            // Lenient parsing lets Gson accept slightly malformed JSON that strict mode would
            // reject.
            Gson gson = new GsonBuilder().setLenient().create();
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl("http://content-server.example/api/")
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }
}
