/*
 * Immutable title and rating that createMovie serializes as the JSON body; Jackson reads both
 * through the getters.
 */
package com.zentevio.api.resources.imdb.types;

public final class CreateMovieRequest {
    private final String title;

    private final double rating;

    public CreateMovieRequest(String title, double rating) {
        this.title = title;
        this.rating = rating;
    }

    public String getTitle() {
        return this.title;
    }

    public double getRating() {
        return this.rating;
    }
}
