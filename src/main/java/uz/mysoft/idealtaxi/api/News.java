/*
 * One news item inside NewsServer, with image_path, a time string, and a title and text for each
 * of three languages; Gson fills every field by its exact name.
 */
package uz.mysoft.idealtaxi.api;

public class News {
    
    private int id;
    private String image_path;
    /**
     * No field falls back to another language, so a reader must pick the _uz, _ru or _eng pair
     * itself and handle a null one.
     */
    private String text_eng;
    private String text_ru;
    private String text_uz;
    /**
     * Kept as a string; nothing here parses it.
     */
    private String time;
    private String title_eng;
    private String title_ru;
    private String title_uz;

    public int getId() {
        return id;
    }

    public String getImage_path() {
        return image_path;
    }

    public String getText_eng() {
        return text_eng;
    }

    public String getText_ru() {
        return text_ru;
    }

    public String getText_uz() {
        return text_uz;
    }

    public String getTime() {
        return time;
    }

    public String getTitle_eng() {
        return title_eng;
    }

    public String getTitle_ru() {
        return title_ru;
    }

    public String getTitle_uz() {
        return title_uz;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public void setText_eng(String text_eng) {
        this.text_eng = text_eng;
    }

    public void setText_ru(String text_ru) {
        this.text_ru = text_ru;
    }

    public void setText_uz(String text_uz) {
        this.text_uz = text_uz;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle_eng(String title_eng) {
        this.title_eng = title_eng;
    }

    public void setTitle_ru(String title_ru) {
        this.title_ru = title_ru;
    }

    public void setTitle_uz(String title_uz) {
        this.title_uz = title_uz;
    }
}
