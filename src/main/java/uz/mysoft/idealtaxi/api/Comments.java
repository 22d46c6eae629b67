/*
 * Gson result of MyApiService.getComments: the "comments" array as CommentServer entries and a
 * status string.
 */
package uz.mysoft.idealtaxi.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Comments {
    /**
     * An absent array leaves this list null, not empty.
     */
    @SerializedName("comments")
    private ArrayList<CommentServer> commentServers;
    @SerializedName("status")
    private String status;

    public ArrayList<CommentServer> getCommentServers() {
        return commentServers;
    }

    public String getStatus() {
        return status;
    }

    public void setCommentServers(ArrayList<CommentServer> commentServers) {
        this.commentServers = commentServers;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
