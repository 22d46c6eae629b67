package uz.mysoft.idealtaxi.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.net.URL;

import uz.mysoft.idealtaxi.AppTestBase;
import uz.mysoft.idealtaxi.Constants;

/**
 * The calls of MyApiService that no screen makes yet reach the server and read its answers.
 */
public class ServerCallsTest extends AppTestBase {

    @Test
    public void tokenPaymentNewsAndCommentCalls() throws Exception {
        int userId = signIn("907778899");
        MyApiService api = Constants.getInterfaceService(null);
        assertEquals("success", api.updateToken(userId, "token").execute().body().getStatus());
        int orderId = api.addOrder("Навои 2", "", "907778899", 2, userId, 40.5, 70.9, 0).execute().body().getLast_id();
        assertEquals("not_enough", api.pay(orderId, 5000, userId).execute().body().getStatus());
        new URL("https://taxi-backend.example:81/admin/bonus?user=" + userId + "&summa=8000").openStream().close();
        assertEquals("success", api.pay(orderId, 5000, userId).execute().body().getStatus());
        assertEquals(3000.0, api.getTarif(userId).execute().body().getBonus_summa(), 0);
        assertEquals(api.news(userId).execute().body().getNews().size(), api.checkNews(userId).execute().body().getCount());

        assertEquals("success", api.comment("Тема\nТаклиф", userId).execute().body().getStatus());
        CommentServer comment = api.getComments(userId).execute().body().getCommentServers().get(0);
        assertEquals("success", api.deleteComment(comment.getId()).execute().body().getStatus());
        assertEquals(0, api.getComments(userId).execute().body().getCommentServers().size());
    }
}
