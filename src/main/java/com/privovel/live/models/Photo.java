/*
 * Holds one contest photo's fields as the server sends them, with the signed-in user's vote on it.
 * Only voted and votes have setters, so a screen can flip the vote and adjust the count in place
 * while everything else stays fixed after construction.
 */
package com.privovel.live.models;

/** A contest photo as the server sends it, with the signed-in user's vote on it. */
public class Photo {
    private int id, votes, post_id;
    private String created_at, file_url, file_thumbnail_url, username;
    private boolean voted;

    /**
     * The argument order differs from the field declarations: voted comes before votes, post_id
     * and username, so callers passing values by position must follow this order.
     */
    public Photo(int id, String created_at, String file_url, String file_thumbnail_url, boolean voted, int votes, int post_id, String username) {
        this.id = id;
        this.created_at = created_at;
        this.file_url = file_url;
        this.file_thumbnail_url = file_thumbnail_url;
        this.voted = voted;
        this.votes = votes;
        this.post_id = post_id;
        this.username = username;
    }

    public int getId() { return id; }
    public String getCreated_at() { return created_at; }
    public String getFile_url() { return file_url; }
    public String getFile_thumbnail_url() { return file_thumbnail_url; }
    public boolean isVoted() { return voted; }
    public void setVoted(boolean voted) { this.voted = voted; }
    public int getVotes() { return votes; }
    public void setVotes(int votes) { this.votes = votes; }
    public int getPost_id() { return post_id; }
    public String getUsername() { return username; }
}
