/*
 * Target of getMovie's JSON; with only getters, Jackson fills the private fields whose names match
 * id, title and rating.
 */
package com.zentevio.api.resources.imdb.types;

public final class Movie {
    private String id;

    private String title;

    private double rating;

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public double getRating() {
        return this.rating;
    }
}
