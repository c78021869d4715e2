/*
 * Runs the clients end to end against a MockWebServer that answers requests in order from a queue
 * of canned responses. Each test queues answers, points a builder at the server's base URL, makes
 * calls and checks both the results and, through takeRequest, what was sent. The blocking and
 * async paths are covered, as are error statuses, raw responses, retries and per-call timeouts.
 */
package com.zentevio.api;

import static org.junit.jupiter.api.Assertions.*;

import com.zentevio.api.core.RequestOptions;
import com.zentevio.api.core.ZentevioApiException;
import com.zentevio.api.resources.imdb.types.CreateMovieRequest;
import com.zentevio.api.resources.imdb.types.Movie;

import java.util.concurrent.CompletionException;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ImdbClientTest {
    /**
     * Field names match Movie's, so Jackson can fill it.
     */
    private static final String MOVIE = "{\"id\":\"m1\",\"title\":\"Heat\",\"rating\":8.3}";

    private final MockWebServer server = new MockWebServer();

    /**
     * A new builder on each call, so settings from one test never reach another.
     */
    private ZentevioApiClientBuilder builder() {
        return ZentevioApiClient.builder().url(server.url("/").toString());
    }

    @AfterEach
    void shutdown() throws Exception {
        server.shutdown();
    }

    @Test
    void createsAndGetsMovie() throws Exception {
        server.enqueue(new MockResponse().setBody("\"m1\""));
        server.enqueue(new MockResponse().setBody(MOVIE));
        ZentevioApiClient client = builder().build();
        // Repeated imdb() calls must give back one shared instance.
        assertSame(client.imdb(), client.imdb());

        assertEquals("m1", client.imdb().createMovie(new CreateMovieRequest("Heat", 8.3)));
        RecordedRequest create = server.takeRequest();
        assertEquals("POST", create.getMethod());
        assertEquals("/movies/create-movie", create.getPath());
        assertEquals("application/json", create.getHeader("Content-Type"));
        // The body is compared as an exact string, so field order and number format are part of
        // the check.
        assertEquals("{\"title\":\"Heat\",\"rating\":8.3}", create.getBody().readUtf8());

        Movie movie = client.imdb().getMovie("m1");
        assertEquals("GET /movies/m1 HTTP/1.1", server.takeRequest().getRequestLine());
        assertEquals("m1", movie.getId());
        assertEquals("Heat", movie.getTitle());
        assertEquals(8.3, movie.getRating());
    }

    @Test
    void asyncCompletesWithResultsAndFailures() {
        server.enqueue(new MockResponse().setBody("\"m1\""));
        server.enqueue(new MockResponse().setBody(MOVIE));
        // The third answer serves getMovie("x"); the 404 fails the future instead of throwing from
        // the call.
        server.enqueue(new MockResponse().setResponseCode(404));
        AsyncZentevioApiClient client =
                AsyncZentevioApiClient.builder().url(server.url("/").toString()).build();

        assertEquals("m1", client.imdb().createMovie(new CreateMovieRequest("Heat", 8.3)).join());
        assertEquals("Heat", client.imdb().getMovie("m1").join().getTitle());
        // join wraps the failure in a CompletionException, so the client's exception is checked as
        // its cause.
        CompletionException e = assertThrows(CompletionException.class, () -> client.imdb().getMovie("x").join());
        assertInstanceOf(ZentevioApiException.class, e.getCause());
    }

    @Test
    void unknownIdThrowsNamingStatus() {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("no movie"));
        ZentevioApiException e =
                assertThrows(ZentevioApiException.class, () -> builder().build().imdb().getMovie("x"));
        assertTrue(e.getMessage().contains("404"));
    }

    @Test
    void rawResponseGivesStatusAndHeaders() {
        server.enqueue(new MockResponse().setResponseCode(201).setHeader("X-Trace", "t1").setBody("\"m1\""));
        var response = builder().build().imdb().withRawResponse().createMovie(new CreateMovieRequest("Heat", 8.3));
        assertEquals(201, response.statusCode());
        // Looked up as x-trace although the server sent X-Trace.
        assertEquals("t1", response.headers().get("x-trace").get(0));
    }

    @Test
    void retriesServerErrorsUpToMaxRetries() {
        // With the default 2 retries the 503 is followed by one resend, whose answer, MOVIE, is
        // returned.
        server.enqueue(new MockResponse().setResponseCode(503));
        server.enqueue(new MockResponse().setBody(MOVIE));
        assertEquals("m1", builder().build().imdb().getMovie("m1").getId());

        server.enqueue(new MockResponse().setResponseCode(503));
        server.enqueue(new MockResponse().setBody(MOVIE));
        // With no retries the 503 stands and throws, and MOVIE is never requested.
        assertThrows(ZentevioApiException.class, () -> builder().maxRetries(0).build().imdb().getMovie("m1"));
    }

    @Test
    void requestTimeoutAppliesToOneCall() {
        // The body arrives after 3 seconds, so the 1-second timeout given for this one call, not
        // the client's 30, makes it fail.
        server.enqueue(new MockResponse().setBody(MOVIE).setBodyDelay(3, TimeUnit.SECONDS));
        RequestOptions options = RequestOptions.builder().timeout(1).build();
        assertThrows(ZentevioApiException.class, () -> builder().timeout(30).build().imdb().getMovie("m1", options));
    }
}
