package com.privovel.live.models;

/** One trick of the trade: a title, a short line for the list and a full (HTML) description. */
public class Tricks {
    private final String title, shortDescription, fullDescription;

    public Tricks(String title, String shortDescription, String fullDescription) {
        this.title = title;
        this.shortDescription = shortDescription;
        this.fullDescription = fullDescription;
    }

    public String getTitle() { return title; }

    public String getShortDescription() { return shortDescription; }

    public String getFullDescription() { return fullDescription; }
}
