package b;

import java.util.List;

/**
 * Stand-in for the bundled HTTP client's URL class: a thin wrapper over OkHttp's HttpUrl with the
 * members RetrofitCallFactory uses.
 */
public final class HttpUrl {
    public final okhttp3.HttpUrl url;
    public final List<String> pathSegments;

    private HttpUrl(okhttp3.HttpUrl url) {
        this.url = url;
        this.pathSegments = url.pathSegments();
    }

    @Override
    public String toString() {
        return url.toString();
    }

    public static final class Builder {
        private okhttp3.HttpUrl parsed;

        /**
         * Parses url, resolved against base when one is given; a bad URL throws
         * IllegalArgumentException.
         */
        public Builder parse(HttpUrl base, String url) {
            parsed = base == null ? okhttp3.HttpUrl.get(url) : base.url.resolve(url);
            if (parsed == null) {
                throw new IllegalArgumentException("Invalid URL: " + url);
            }
            return this;
        }

        public HttpUrl build() {
            if (parsed == null) {
                throw new IllegalStateException("url == null");
            }
            return new HttpUrl(parsed);
        }
    }
}
