/*
 * Plain holder of a status string and an integer count, which stay null and 0 until set.
 */
package uz.mysoft.idealtaxi.api;

public class CheckNews {

    private String status;
    private int count;

    public String getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
