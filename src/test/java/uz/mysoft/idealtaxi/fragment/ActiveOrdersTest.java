package uz.mysoft.idealtaxi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import uz.mysoft.idealtaxi.AppTestBase;
import uz.mysoft.idealtaxi.Constants;
import uz.mysoft.idealtaxi.R;
import uz.mysoft.idealtaxi.activity.TaxiActivity;
import uz.mysoft.idealtaxi.api.MyApiService;
import uz.mysoft.idealtaxi.model.Taxiorder;

public class ActiveOrdersTest extends AppTestBase {

    @Test
    public void placedOrderFollowsTheServerAndIsCancelled() throws Exception {
        int userId = signIn("905556677");
        TaxiActivity taxi = (TaxiActivity) launch();
        MyApiService api = Constants.getInterfaceService(null);
        int orderId = api.addOrder("Навои 1", "", "905556677", 1, userId, 40.5, 70.9, 0).execute().body().getLast_id();
        Taxiorder stored = new Taxiorder();
        stored.setServerId(orderId);
        stored.setStatus(0);
        stored.save();

        taxi.putFragment(1);
        waitFor("the order's card", () -> Constants.activeOrderFragments != null && Constants.activeOrderFragments.size() == 1);
        idle();
        assertEquals("Ваша заявка в ожидании...", statusText(0));

        HttpURLConnection driver = (HttpURLConnection) new URL("https://taxi-backend.example:81/admin/driver?order=" + orderId
                + "&status=1&car=Cobalt&phone=%2B998901112233&minutes=3&summa=9000").openConnection();
        assertEquals(200, driver.getResponseCode());
        taxi.putFragment(1);
        waitFor("the moved status", () -> statusText(0).endsWith("3 минуты"));
        View card = Constants.activeOrderFragments.get(0).getView();
        assertTrue(visibleTexts(card).contains("Машина: Cobalt"));
        assertEquals(1, Taxiorder.findById(Taxiorder.class, stored.getId()).getStatus());

        card.findViewById(R.id.cancelButton).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Constants.getTranslate(taxi, "sureCancel"), shadowMessage(confirm));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the cancelled order", () -> statusText(0).equals(Constants.getTranslate(taxi, "cancelled")));
        assertEquals(3, api.orderStatus(orderId).execute().body().getOrderDBS().get(0).getStatus());
        assertEquals(3, Taxiorder.findById(Taxiorder.class, stored.getId()).getStatus());
    }

    private static String statusText(int i) {
        View card = Constants.activeOrderFragments.get(i).getView();
        return card == null ? "" : ((TextView) card.findViewById(R.id.statusText)).getText().toString();
    }

    private static String shadowMessage(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
    }
}
