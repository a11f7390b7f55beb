package d;

/**
 * Stand-in for the bundled REST library's call adapter type; the real Retrofit's adapters do the
 * work, so a factory here only names which one is wanted.
 */
public interface CallAdapter {
    abstract class Factory {
    }
}
