package d;

/**
 * Stand-in: names Retrofit's Optional converter, which the real Retrofit installs on Java 8.
 */
public final class OptionalConverterFactory extends Converter.Factory {
    public static final OptionalConverterFactory INSTANCE = new OptionalConverterFactory();
}
