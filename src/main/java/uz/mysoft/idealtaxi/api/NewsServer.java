/*
 * Gson result of MyApiService.news: the "news" array as News items plus a status string.
 */
package uz.mysoft.idealtaxi.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsServer {
    @SerializedName("news")
    private ArrayList<News> news;
    @SerializedName("status")
    private String status;

    public ArrayList<News> getNews() {
        return news;
    }

    public String getStatus() {
        return status;
    }

    public void setNews(ArrayList<News> news) {
        this.news = news;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
