/*
 * Sends each movie call as one blocking HTTP request and maps the JSON answer to the asked type.
 * Both operations run through execute: createMovie POSTs its request to movies/create-movie and
 * reads back a String, getMovie GETs movies/{id} and reads a Movie. Non-2xx answers and I/O
 * failures both come out as ZentevioApiException.
 */
package com.zentevio.api.resources.imdb;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zentevio.api.core.ClientOptions;
import com.zentevio.api.core.MediaTypes;
import com.zentevio.api.core.RequestOptions;
import com.zentevio.api.core.ResponseBodyReader;
import com.zentevio.api.core.ZentevioApiException;
import com.zentevio.api.core.ZentevioApiHttpResponse;
import com.zentevio.api.resources.imdb.types.CreateMovieRequest;
import com.zentevio.api.resources.imdb.types.Movie;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking calls that return the body with the answer's status code and headers.
 */
public class RawImdbClient {
    /**
     * One mapper for writing bodies and reading answers; with default settings it takes JSON names
     * from getters, so CreateMovieRequest becomes title and rating.
     */
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    protected final ClientOptions clientOptions;

    public RawImdbClient(ClientOptions clientOptions) {
        this.clientOptions = clientOptions;
    }

    public ZentevioApiHttpResponse<String> createMovie(CreateMovieRequest request) {
        // A null RequestOptions means the client's own timeout applies.
        return createMovie(request, null);
    }

    public ZentevioApiHttpResponse<String> createMovie(CreateMovieRequest request, RequestOptions requestOptions) {
        return execute("create-movie", request, requestOptions, String.class);
    }

    public ZentevioApiHttpResponse<Movie> getMovie(String id) {
        return getMovie(id, null);
    }

    public ZentevioApiHttpResponse<Movie> getMovie(String id, RequestOptions requestOptions) {
        // The id becomes one path segment, so HttpUrl percent-encodes a slash in it rather than
        // adding a level.
        return execute(id, null, requestOptions, Movie.class);
    }

    /**
     * POSTs the body as JSON to movies/{segment}, or GETs it when the body is null.
     */
    private <T> ZentevioApiHttpResponse<T> execute(
            String segment, Object body, RequestOptions requestOptions, Class<T> type) {
        // HttpUrl.get throws IllegalArgumentException for a base that is not an http or https URL;
        // this runs before the try, so that exception is not wrapped.
        HttpUrl url = HttpUrl.get(clientOptions.environment().getUrl())
                .newBuilder()
                .addPathSegment("movies")
                .addPathSegment(segment)
                .build();
        OkHttpClient client = clientOptions.httpClient();
        // The derived client keeps the retry interceptor and shares the connection pool, so only
        // this call gets the new limit.
        if (requestOptions != null && requestOptions.getTimeout().isPresent()) {
            client = client.newBuilder()
                    .callTimeout(requestOptions.getTimeout().get(), TimeUnit.SECONDS)
                    .build();
        }
        try {
            Request.Builder request = new Request.Builder().url(url);
            // Request.Builder defaults to GET, so a null body is what makes getMovie a GET.
            if (body != null) {
                request.post(RequestBody.create(OBJECT_MAPPER.writeValueAsBytes(body), MediaTypes.APPLICATION_JSON));
            }
            // This answer has already passed the retry interceptor, so a 503 here means the
            // retries ran out.
            Response response = client.newCall(request.build()).execute();
            if (!response.isSuccessful()) {
                // The answer is closed after its body is read into the message, e.g. "Error with
                // status code 404: no movie".
                try (response) {
                    throw new ZentevioApiException(
                            "Error with status code " + response.code() + ": " + response.body().string());
                }
            }
            // Status code and headers are copied from the response into the wrapper, so they stay
            // available once the reader is closed.
            try (ResponseBodyReader reader = new ResponseBodyReader(response)) {
                return new ZentevioApiHttpResponse<>(OBJECT_MAPPER.readValue(reader, type), response);
            }
        } catch (IOException e) {
            // Covers failed connections, OkHttp's timeouts and JSON mapping failures, since
            // Jackson's exceptions extend IOException.
            throw new ZentevioApiException("Network error executing HTTP request", e);
        }
    }
}
