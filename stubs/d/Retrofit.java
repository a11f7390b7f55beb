package d;

import b.HttpClient;
import b.HttpUrl;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Stand-in for the bundled REST library: builds a real Retrofit from the given client, base URL
 * and callback executor, and hands out its services.
 */
public final class Retrofit {
    public final boolean validateEagerly;
    private final retrofit2.Retrofit retrofit;
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public Retrofit(HttpClient callFactory, HttpUrl baseUrl, List<Converter.Factory> converterFactories,
                    List<CallAdapter.Factory> callAdapterFactories, Executor callbackExecutor,
                    boolean validateEagerly) {
        this.validateEagerly = validateEagerly;
        // The real Retrofit installs its own converters and call adapters; the callback executor
        // is the one the executor call adapter would use.
        retrofit = new retrofit2.Retrofit.Builder()
                .client(callFactory.client)
                .baseUrl(baseUrl.url)
                .callbackExecutor(callbackExecutor)
                .validateEagerly(validateEagerly)
                .build();
    }

    /**
     * The real service of the method's interface; building it checks the interface's methods.
     */
    public Object loadServiceMethod(Method method) {
        return service(method.getDeclaringClass());
    }

    Object service(Class<?> service) {
        return services.computeIfAbsent(service, retrofit::create);
    }
}
