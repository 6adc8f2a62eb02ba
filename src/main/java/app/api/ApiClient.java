package app.api;

import d.g.d.f_2;
import d.g.d.y;

import g.u;

import i.l;
import i.o;
import i.q;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    public static o retrofit;

    // Builds the shared Retrofit instance on first use.
    public static o getRetrofit() {
        if (retrofit == null) {
            d.g.d.d0.o excluder = d.g.d.d0.o.h;
            y longSerializationPolicy = y.DEFAULT;
            d.g.d.d_2 fieldNamingPolicy = d.g.d.d_2.IDENTITY;
            HashMap instanceCreators = new HashMap<>();
            ArrayList factories = new ArrayList<>();
            ArrayList hierarchyFactories = new ArrayList<>();
            List list = new ArrayList<>();
            list.addAll(factories);
            Collections.reverse(list);
            list.addAll(hierarchyFactories);
            f_2 gson = new f_2(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false,
                    true, false, longSerializationPolicy, list);
            g.y.b_2 builder = new g.y.b_2();
            builder.y_2 = g.l0.c_2.a("timeout", 10L, TimeUnit.SECONDS);
            builder.z = g.l0.c_2.a("timeout", 30L, TimeUnit.SECONDS);
            g.y httpClient = new g.y(builder);
            l platform = l.a;
            List converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            converterFactories.add(new i.a());
            q.a("http://content-server.example/api/", "baseUrl == null");
            u baseUrl = u.d("http://content-server.example/api/");
            if (baseUrl == null) {
                throw new IllegalArgumentException("Illegal URL: " + "http://content-server.example/api/");
            }
            q.a(baseUrl, "baseUrl == null");
            List<String> pathSegments = baseUrl.f;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            q.a(httpClient, "client == null");
            q.a(httpClient, "factory == null");
            i.r.a.a gsonConverterFactory = new i.r.a.a(gson);
            q.a(gsonConverterFactory, "factory == null");
            converterFactories.add(gsonConverterFactory);
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            Executor executor = platform.a();
            List adapterFactories = new ArrayList<>(callAdapterFactories);
            adapterFactories.add(platform.a(executor));
            ArrayList allConverterFactories = new ArrayList<>(converterFactories);
            retrofit = new o(httpClient, baseUrl, allConverterFactories, adapterFactories, executor, false);
        }
        return retrofit;
    }
}
