/*
 * One entry of the Comments list: an id plus the string fields fikr, javob and vaqt, which Gson
 * fills by exact field name since none carries @SerializedName.
 */
package uz.mysoft.idealtaxi.api;

public class CommentServer {
    private String fikr;
    private int id;
    private String javob;
    private String vaqt;

    public String getFikr() {
        return fikr;
    }

    public int getId() {
        return id;
    }

    public String getJavob() {
        return javob;
    }

    public String getVaqt() {
        return vaqt;
    }

    public void setFikr(String fikr) {
        this.fikr = fikr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJavob(String javob) {
        this.javob = javob;
    }

    public void setVaqt(String vaqt) {
        this.vaqt = vaqt;
    }
}
