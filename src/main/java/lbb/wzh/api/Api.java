package lbb.wzh.api;

import lbb.wzh.utils.HttpUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit's ApiService on the server's base URL (HttpUtil.getBaseUrl(), read at first use).
 * service reads typed replies with Gson and Observable<String> replies as plain text;
 * stringService reads plain text only.
 */
public class Api {

    private static Api instance;

    public final ApiService service;
    public final ApiService stringService;

    private Api() {
        service = new Retrofit.Builder().baseUrl(HttpUtil.getBaseUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiService.class);
        stringService = new Retrofit.Builder().baseUrl(HttpUtil.getBaseUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build().create(ApiService.class);
    }

    public static synchronized Api getInstance() {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }
}
