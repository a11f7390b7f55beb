/*
 * Builds implementations of request interfaces at run time: each call on the proxy turns the
 * method's @POST path, its @Filed arguments and the type argument of its return type into a
 * YaRequest, and hands it to a shared call factory. The factory is a RetrofitCallFactory for
 * LEConfig.sBaseUrl, created lazily under the class lock and rebuilt whenever that URL changes.
 */
package com.zh.pocket.base.http.impl;

import com.zh.pocket.base.common.config.LEConfig;
import com.zh.pocket.base.http.restful.YaCall;
import com.zh.pocket.base.http.restful.YaRequest;
import com.zh.pocket.base.http.restful.annotation.Filed;
import com.zh.pocket.base.http.restful.annotation.POST;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 按@POST、@Filed注解生成接口实现，请求交给RetrofitCallFactory
 */
public class ApiFactory {

    private static String sCallFactoryUrl;
    private static YaCall.Factory sCallFactory;

    private static synchronized YaCall.Factory getCallFactory() {
        // Objects.equals lets a changed sBaseUrl, such as a new server address, swap in a fresh
        // factory on the next call.
        if (sCallFactory == null || !Objects.equals(LEConfig.sBaseUrl, sCallFactoryUrl)) {
            sCallFactory = new RetrofitCallFactory(LEConfig.sBaseUrl);
            sCallFactoryUrl = LEConfig.sBaseUrl;
        }
        return sCallFactory;
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> service) {
        // The proxy returns the YaCall unstarted; nothing is sent until the caller enqueues it.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> getCallFactory().newCall(toRequest(method, args)));
    }

    private static YaRequest toRequest(Method method, Object[] args) {
        POST post = method.getAnnotation(POST.class);
        if (post == null) {
            throw new IllegalArgumentException(method.getName() + " has no @POST");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        for (int i = 0; i < parameterAnnotations.length; i++) {
            for (Annotation annotation : parameterAnnotations[i]) {
                // Arguments map to @Filed names by position, in parameter order; a null argument
                // is left out of the form instead of being sent as "null".
                if (annotation instanceof Filed && args[i] != null) {
                    fields.put(((Filed) annotation).value(), String.valueOf(args[i]));
                }
            }
        }
        // The data type is the first type argument of the declared return type, e.g.
        // YaCall<NullType> gives NullType; a raw return type fails the cast.
        return new YaRequest(post.value(), fields,
                ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0]);
    }
}
