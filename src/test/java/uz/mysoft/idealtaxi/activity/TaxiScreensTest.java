/*
 * Exercises TaxiActivity against the stub server. It covers the drawer's menu items (dial,
 * language, logout), order history (call, rate, failed and successful delete), the news list with
 * its image, and the comment dialog's checks. Each test signs a fresh phone up through `signIn`,
 * and some prepare server state through `admin` before `launch`. The history test also redirects
 * `API.SOCKET_URL` to force a failure and restores it in a finally block.
 */
package uz.mysoft.idealtaxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import uz.mysoft.idealtaxi.AppTestBase;
import uz.mysoft.idealtaxi.Constants;
import uz.mysoft.idealtaxi.R;
import uz.mysoft.idealtaxi.ShowDialogs;
import uz.mysoft.idealtaxi.adapter.OrdersHistoryAdapter;
import uz.mysoft.idealtaxi.api.API;
import uz.mysoft.idealtaxi.api.OrderHistory;
import uz.mysoft.idealtaxi.fragment.OneFragment;
import uz.mysoft.idealtaxi.model.Tarifmodel;

public class TaxiScreensTest extends AppTestBase {

    /**
     * Sends a GET to the stub server's admin path and reads the whole body, so the request is
     * complete before the test continues.
     */
    static void admin(String query) throws Exception {
        try (InputStream in = new URL("https://taxi-backend.example:81/admin/" + query).openStream()) {
            while (in.read() >= 0) ;
        }
    }

    /**
     * Reads order history straight from the API, independent of the UI, to confirm what the server
     * stored.
     */
    static List<OrderHistory> history(int userId) throws Exception {
        return Constants.getInterfaceService(null).orderHistory(userId).execute().body().getOrderHistories();
    }

    @Test
    public void mainScreenNavigatesAndLogsOut() throws Exception {
        int userId = signIn("901110001");
        // The bonus is seeded before launch, so the screen's first fetch already sees it. It is
        // later shown as "2500.0 " followed by more text.
        admin("bonus?user=" + userId + "&summa=2500");
        TaxiActivity taxi = (TaxiActivity) launch();
        // Launching registers the activity in two static fields, which other code reads instead of
        // being handed the activity.
        assertSame(taxi, Constants.taxiActivity);
        assertSame(taxi, ShowDialogs.activity);
        idle();
        assertTrue(taxi.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OneFragment);
        waitFor("the bonus", () -> taxi.bonusSummaValue.getText().toString().startsWith("2500.0 "));

        // Menu item 7 opens the dialer with a fixed number rather than calling directly.
        shadowOf(taxi).clickMenuItem(7);
        Intent dial = shadowOf(taxi).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:+998712000000", dial.getAction() + " " + dial.getData());
        SharedPreferences prefs = taxi.getSharedPreferences("idealClientData", Context.MODE_PRIVATE);
        shadowOf(taxi).clickMenuItem(6);
        Activity language = follow(taxi);
        assertTrue(language instanceof LanguageSwitchActivity);
        // continuing without a tap keeps the saved Russian
        language.findViewById(R.id.continueButton).performClick();
        assertEquals(2, prefs.getInt("lang", 0));
        assertEquals(TaxiActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());

        // Menu item 8 asks for confirmation. The negative button must leave the stored userId
        // untouched.
        shadowOf(taxi).clickMenuItem(8);
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Constants.getTranslate(taxi, "sureExit"), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(userId, prefs.getInt("userId", 0));

        // Confirming logout removes the userId and phone and opens registration. A fresh launch
        // also lands there, showing the cleared state persists.
        shadowOf(taxi).clickMenuItem(8);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, prefs.getInt("userId", 0));
        assertNull(prefs.getString("phone", null));
        assertTrue(follow(taxi) instanceof RegisterActivity);
        assertTrue(launch() instanceof RegisterActivity);
    }

    @Test
    public void orderHistoryCallsRatesAndDeletes() throws Exception {
        int userId = signIn("901110002");
        // `addOrder` returns the new order's id, which the admin call uses to attach a driver,
        // status 4, a car and a sum. The second order differs only in address and last argument.
        int orderId = Constants.getInterfaceService(null)
                .addOrder("Navoiy 12", "", "901110002", 1, userId, 40.2, 70.2, 1).execute().body().getLast_id();
        admin("driver?order=" + orderId + "&status=4&car=Nexia&phone=901234000&summa=11000");
        Constants.getInterfaceService(null).addOrder("Bobur 3", "", "901110002", 1, userId, 40.2, 70.2, 0).execute();
        TaxiActivity taxi = (TaxiActivity) launch();
        // Waiting for four tariff rows first keeps the history screen from opening while launch
        // work is still writing.
        waitFor("the tariffs", () -> Tarifmodel.count(Tarifmodel.class) == 4);
        shadowOf(taxi).clickMenuItem(3);
        RecyclerView list = taxi.findViewById(R.id.list);
        // Two cards appear. The one at index 1 is the first-created order, so the newest is shown
        // first.
        waitFor("the history", () -> list.getChildCount() == 2);
        List<String> card = visibleTexts(list.getChildAt(1));
        // Binding the index-0 order into the index-1 row must reset the status colour to #212121.
        // Otherwise a recycled row would keep the other order's colour.
        assertTrue(card.toString(), card.contains("Navoiy 12") && card.contains(Constants.getTranslate(taxi, "order5")));
        // the completed order's green row, reused for the pending order, loses its green
        OrdersHistoryAdapter adapter = (OrdersHistoryAdapter) list.getAdapter();
        TextView status = list.getChildAt(1).findViewById(R.id.status_value);
        ((RecyclerView.Adapter) adapter).onBindViewHolder(list.getChildViewHolder(list.getChildAt(1)), 0);
        assertEquals(Color.parseColor("#212121"), status.getCurrentTextColor());
        // Rebinding every row restores the true contents before the popup actions below.
        adapter.notifyDataSetChanged();
        idle();

        // The call option dials the driver phone that `admin` attached to this order.
        popup(list, 1, R.id.call_driver);
        assertEquals("tel:901234000", shadowOf(taxi).getNextStartedActivity().getDataString());

        popup(list, 1, R.id.cash);
        idle();
        Dialog cash = ShadowDialog.getLatestDialog();
        // The rating dialog for the driver's order shows "1000" in conditioner_value.
        assertEquals("1000", ((TextView) cash.findViewById(R.id.conditioner_value)).getText().toString());
        cash.findViewById(R.id.rate3).performClick();
        cash.findViewById(R.id.ok_button).performClick();
        // Picking three and pressing OK sends the rating. The server's second history entry
        // (`history(userId).get(1)`) must report 3.
        waitFor("the rating", () -> history(userId).get(1).getRate_driver() == 3);
        // the other order's dialog starts with no rating picked
        popup(list, 0, R.id.cash);
        idle();
        assertEquals(0, adapter.selectedRate);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();

        // Pointing the socket URL at a missing path makes the delete fail, which shows the
        // serverError toast and keeps both cards. The finally block restores the URL so later
        // calls reach the server.
        String url = API.SOCKET_URL;
        API.SOCKET_URL = url + "missing/";
        try {
            popup(list, 1, R.id.delete);
            idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor("the error", () -> Constants.getTranslate(taxi, "serverError").equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            API.SOCKET_URL = url;
        }
        assertEquals(2, list.getChildCount());
        // With the URL restored, the same delete removes the card locally and leaves one order on
        // the server.
        popup(list, 1, R.id.delete);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the card to go", () -> list.getChildCount() == 1);
        assertEquals(1, history(userId).size());
    }

    /**
     * Opens a card's options menu and calls its listener with the chosen item directly, as a tap
     * on that item would.
     */
    static void popup(RecyclerView list, int card, int itemId) {
        list.getChildAt(card).findViewById(R.id.textViewOptions).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    /**
     * With Russian stored by `signIn`, the news list holds three items. The first shows its
     * Russian title, a time and a date on two lines, and an image Picasso loads.
     */
    @Test
    public void newsListsTitlesTimeAndImage() throws Exception {
        signIn("901110003");
        TaxiActivity taxi = (TaxiActivity) launch();
        shadowOf(taxi).clickMenuItem(4);
        RecyclerView list = taxi.findViewById(R.id.list);
        waitFor("the news", () -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        List<String> first = visibleTexts(list.getChildAt(0));
        assertTrue(first.toString(), first.contains("Новый тариф: Быстрый"));
        assertTrue(first.toString(), first.stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d\n\\d{4}-\\d\\d-\\d\\d")));
        ImageView image = list.getChildAt(0).findViewById(R.id.card_image);
        // Picasso's dispatcher batches its results after 200 ms of the paused clock
        waitFor("the image", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return image.getDrawable() instanceof BitmapDrawable;
        });
    }

    /**
     * The comment dialog rejects an empty theme plus a three-letter comment, showing both error
     * views and staying open. A valid theme and comment close it and add one entry to the comments
     * list.
     */
    @Test
    public void commentDialogChecksFieldsThenSends() throws Exception {
        signIn("901110004");
        TaxiActivity taxi = (TaxiActivity) launch();
        shadowOf(taxi).clickMenuItem(5);
        taxi.findViewById(R.id.addComment).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.comment)).setText("abc");
        dialog.findViewById(R.id.okText).performClick();
        // An error for the comment field appears even though "abc" is not empty, so a comment that
        // short fails validation.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.err_title).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.err_comment).getVisibility());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.theme)).setText("Haydovchi");
        ((EditText) dialog.findViewById(R.id.comment)).setText("Juda yaxshi xizmat");
        dialog.findViewById(R.id.okText).performClick();
        assertTrue(!dialog.isShowing());
        ListView comments = taxi.findViewById(R.id.commentsList);
        waitFor("the comment", () -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
        View item = comments.getAdapter().getView(0, null, comments);
        assertTrue(((TextView) item.findViewById(R.id.fikr)).getText().toString().contains("Haydovchi"));
    }
}
