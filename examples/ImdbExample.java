/*
 * Builds a blocking client for the server URL given as the first argument, creates two movies and
 * prints each as read back, then asks for an id it never created and prints the message of the
 * ZentevioApiException that call raises.
 */
import com.zentevio.api.ZentevioApiClient;
import com.zentevio.api.core.ZentevioApiException;
import com.zentevio.api.resources.imdb.types.CreateMovieRequest;
import com.zentevio.api.resources.imdb.types.Movie;

public class ImdbExample {
    public static void main(String[] args) {
        ZentevioApiClient client = ZentevioApiClient.builder().url(args[0]).build();
        for (CreateMovieRequest request :
                new CreateMovieRequest[] {new CreateMovieRequest("Heat", 8.3), new CreateMovieRequest("Alien", 8.5)}) {
            // createMovie returns the new id, which goes straight into getMovie, so each movie
            // costs two requests.
            Movie movie = client.imdb().getMovie(client.imdb().createMovie(request));
            System.out.println(movie.getId() + ": " + movie.getTitle() + ", rated " + movie.getRating());
        }
        try {
            client.imdb().getMovie("no-such-id");
        } catch (ZentevioApiException e) {
            System.out.println(e.getMessage());
        }
    }
}
