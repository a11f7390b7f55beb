package d;

/**
 * Stand-in: names Retrofit's built-in converters (raw ResponseBody and friends), which the real
 * Retrofit always installs.
 */
public final class BuiltInConverters extends Converter.Factory {
}
