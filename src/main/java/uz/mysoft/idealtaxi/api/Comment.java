/*
 * Answer to posting a suggestion; holds the server's status string.
 */
package uz.mysoft.idealtaxi.api;

public class Comment {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
