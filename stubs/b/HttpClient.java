package b;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the bundled HTTP client: wraps a real OkHttpClient.
 */
public final class HttpClient {
    public final OkHttpClient client;

    public HttpClient(Builder builder) {
        this.client = builder.builder.build();
    }

    public static final class Builder {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    }
}
