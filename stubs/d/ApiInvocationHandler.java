package d;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stand-in for the bundled REST library's service proxy: forwards each call to the real Retrofit
 * service of the interface.
 */
public final class ApiInvocationHandler implements InvocationHandler {
    private final Retrofit retrofit;
    private final Class<?> service;

    public ApiInvocationHandler(Retrofit retrofit, Class<?> service) {
        this.retrofit = retrofit;
        this.service = service;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(retrofit.service(service), args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
