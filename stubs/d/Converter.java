package d;

/**
 * Stand-in for the bundled REST library's converter type; the real Retrofit's converters do the
 * work, so a factory here only names which one is wanted.
 */
public interface Converter {
    abstract class Factory {
    }
}
