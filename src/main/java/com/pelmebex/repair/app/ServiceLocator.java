package com.pelmebex.repair.app;

import com.pelmebex.repair.R;

import java.util.Collections;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the API services on one Retrofit client whose base URL is the api_base_url setting.
 */
public class ServiceLocator {

    private static ServiceLocator instance;

    private final Retrofit retrofit;

    private ServiceLocator(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                // The service is reached over plain http, as the api_base_url setting says.
                .client(new OkHttpClient.Builder()
                        .connectionSpecs(Collections.singletonList(ConnectionSpec.CLEARTEXT)).build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }

    public static synchronized ServiceLocator getInstance() {
        if (instance == null) {
            instance = new ServiceLocator(RepairContext.getInstance().getString(R.string.api_base_url));
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
