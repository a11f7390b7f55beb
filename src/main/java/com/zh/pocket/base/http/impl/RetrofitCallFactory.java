package com.zh.pocket.base.http.impl;

import b.HttpClient;
import b.HttpUrl;

import com.zh.pocket.base.http.restful.YaCall;
import com.zh.pocket.base.http.restful.YaRequest;

import d.BuiltInConverters;
import d.CallAdapter;
import d.Converter;
import d.DefaultCallAdapterFactory;
import d.ExecutorCallAdapterFactory;
import d.OptionalConverterFactory;
import d.Platform;
import d.Retrofit;
import d.ApiInvocationHandler;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public class RetrofitCallFactory implements YaCall.Factory {

    private final RetrofitApiService apiService;


    public RetrofitCallFactory(String baseUrl) {
        Platform platform = Platform.INSTANCE;

        List<Converter.Factory> converterFactories = new ArrayList<>();
        List<CallAdapter.Factory> adapterFactories = new ArrayList<>();

        Objects.requireNonNull(baseUrl, "baseUrl == null");
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.parse(null, baseUrl);
        HttpUrl httpUrl = urlBuilder.build();
        List<String> pathSegments = httpUrl.pathSegments;
        // An empty last path segment means the URL ends in "/"; a base URL without the trailing
        // slash is rejected here.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        //Create OkHttpClient
        HttpClient callFactory = new HttpClient(new HttpClient.Builder());
        Executor callbackExecutor = platform.callbackExecutor();
        // CallAdapter.Factory
        List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>(adapterFactories);
        ExecutorCallAdapterFactory executorCallAdapterFactory = new ExecutorCallAdapterFactory(callbackExecutor);
        // When default methods are supported, DefaultCallAdapterFactory goes ahead of the
        // executor-based factory; otherwise only the executor-based one is added.
        callAdapterFactories.addAll(
                platform.supportsDefaultMethods
                        ? Arrays.asList(new CallAdapter.Factory[]{DefaultCallAdapterFactory.INSTANCE, executorCallAdapterFactory})
                        : Collections.singletonList(executorCallAdapterFactory));

        // Exact capacity: one for BuiltInConverters, one per extra converter factory (none here)
        // and one for OptionalConverterFactory when default methods are supported, e.g. 1 + 0 + 1
        // = 2.
        int entrySize = 1
                + converterFactories.size()
                + (platform.supportsDefaultMethods ? 1 : 0);

        List<Converter.Factory> converterFactoriesList = new ArrayList<>(entrySize);
        // BuiltInConverters is always first, ahead of any other converter factory.
        converterFactoriesList.add(new BuiltInConverters());
        converterFactoriesList.addAll(converterFactories);
        converterFactoriesList.addAll(
                platform.supportsDefaultMethods
                        ? Collections.singletonList(OptionalConverterFactory.INSTANCE)
                        : Collections.emptyList());

        Retrofit retrofit = new Retrofit(callFactory,
                httpUrl,
                Collections.unmodifiableList(converterFactoriesList),
                Collections.unmodifiableList(callAdapterFactories),
                callbackExecutor,
                false);

        // 校验service服务
        if (!RetrofitApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks the service interface and every superinterface. Any generic interface in the chain
        // is rejected, and the message names the root service when the offender is a
        // superinterface.
        Deque<Class<?>> checkQueue = new ArrayDeque<>(1);
        checkQueue.add(RetrofitApiService.class);
        while (!checkQueue.isEmpty()) {
            Class<?> candidate = checkQueue.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ")
                        .append(candidate.getName());
                if (candidate != RetrofitApiService.class) {
                    message.append(" which is an interface of ")
                            .append(RetrofitApiService.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(checkQueue, candidate.getInterfaces());
        }

        if (retrofit.validateEagerly) {
            Platform newPlatform = Platform.INSTANCE;
            for (Method method : RetrofitApiService.class.getDeclaredMethods()) {
                // Only abstract instance methods are loaded early. Static methods, and default
                // methods where the platform supports them, are skipped.
                if (!(newPlatform.supportsDefaultMethods && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.loadServiceMethod(method);
                }
            }
        }
        apiService = (RetrofitApiService) Proxy.newProxyInstance(RetrofitApiService.class.getClassLoader(),
                new Class<?>[]{RetrofitApiService.class},
                new ApiInvocationHandler(retrofit, RetrofitApiService.class));
    }

    @Override
    public YaCall<?> newCall(YaRequest request) {
        // Every call shares the one proxy built in the constructor; no proxy is created per
        // request.
        return new RetrofitCall<>(apiService, request);
    }
}
