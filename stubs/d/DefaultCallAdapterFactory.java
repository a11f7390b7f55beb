package d;

/**
 * Stand-in: names Retrofit's default call adapter, which the real Retrofit always installs.
 */
public final class DefaultCallAdapterFactory extends CallAdapter.Factory {
    public static final DefaultCallAdapterFactory INSTANCE = new DefaultCallAdapterFactory();
}
