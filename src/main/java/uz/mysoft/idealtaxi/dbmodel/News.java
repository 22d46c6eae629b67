/*
 * Row object for the NEWS table: a nullable Long id plus title, text and time, all kept as
 * strings, so time is stored as text and not as a number. The id stays null until NewsDao writes
 * back the inserted row id.
 */
package uz.mysoft.idealtaxi.dbmodel;

/**
 * Entity mapped to table "NEWS".
 */
public class News {

    private Long id;
    private String title;
    private String text;
    private String time;

    public News() {
    }

    public News(Long id) {
        this.id = id;
    }

    public News(Long id, String title, String text, String time) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
