/*
 * Main client screen: one activity whose content area switches among six screens chosen by
 * putFragment, driven by the options menu and by server answers. Each screen first sets the
 * visibility of the fragment container, the active-orders scroll, the shared RecyclerView and the
 * comments widgets, then fills them either by replacing a fragment or by an asynchronous Retrofit
 * call whose Answer callback sets an adapter. Active orders are matched against locally stored
 * Taxiorder rows, whose status is updated from the server, and the order list and its fragments
 * are kept in static fields of Constants. cancelOrder and sendComment reload screens 1 and 5 after
 * success.
 */
package uz.mysoft.idealtaxi.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.mysoft.idealtaxi.Constants;
import uz.mysoft.idealtaxi.R;
import uz.mysoft.idealtaxi.ShowDialogs;
import uz.mysoft.idealtaxi.adapter.CommentsListAdapter;
import uz.mysoft.idealtaxi.adapter.NewsListAdapter;
import uz.mysoft.idealtaxi.adapter.OrdersHistoryAdapter;
import uz.mysoft.idealtaxi.api.CancelOrder;
import uz.mysoft.idealtaxi.api.Comment;
import uz.mysoft.idealtaxi.api.Comments;
import uz.mysoft.idealtaxi.api.NewsServer;
import uz.mysoft.idealtaxi.api.OrderDB;
import uz.mysoft.idealtaxi.api.OrderHistoryServer;
import uz.mysoft.idealtaxi.api.OrderStatus;
import uz.mysoft.idealtaxi.fragment.ActiveOrderFragment;
import uz.mysoft.idealtaxi.fragment.DestinationFragment;
import uz.mysoft.idealtaxi.fragment.OneFragment;
import uz.mysoft.idealtaxi.model.Taxiorder;

public class TaxiActivity extends AppCompatActivity {

    // Menu entries: screens 0, 1, 3, 4 and 5 of putFragment, then the other actions.
    private static final String[] MENU_TITLES = {"orderButton", "orderStatus", "", "orderHistory", "news", "suggestion",
            "choose_l", "servicePhone", "exit"};

    /**
     * Public; onCreate fills it with the stored bonus_summa value followed by the translated
     * currency word.
     */
    public TextView bonusSummaValue;
    View container;
    View ordersScroll;
    LinearLayout ordersList;
    RecyclerView list;
    Button addCommentButton;
    ListView commentsList;
    /**
     * Private preferences file "idealClientData"; the userId read from it is sent with the
     * history, news and comment requests.
     */
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxi);
        // Publishes this instance through static fields of Constants and ShowDialogs before any
        // dialog is shown from this screen.
        Constants.taxiActivity = this;
        ShowDialogs.activity = this;
        prefs = getSharedPreferences("idealClientData", MODE_PRIVATE);

        bonusSummaValue = findViewById(R.id.bonusSummaValue);
        container = findViewById(R.id.container);
        ordersScroll = findViewById(R.id.ordersScroll);
        ordersList = findViewById(R.id.ordersList);
        list = findViewById(R.id.list);
        // The order history and news screens share this RecyclerView and swap only its adapter.
        list.setLayoutManager(new LinearLayoutManager(this));
        commentsList = findViewById(R.id.commentsList);
        addCommentButton = findViewById(R.id.addComment);
        addCommentButton.setText(Constants.getTranslate(this, "suggestion"));
        addCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogs.newInstance("", "", 1, 12).show(getFragmentManager(), "TAG");
            }
        });

        bonusSummaValue.setText(Constants.getDouble(prefs, "bonus_summa", 0) + " " + Constants.getTranslate(this, "sum"));
        // Opens on screen 0, the order fragment in the container.
        putFragment(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each item's id and order equal its array index, so onOptionsItemSelected maps ids 6 to 8
        // to actions and the rest to screen numbers; the empty slot 2 adds no item, so screen 2
        // has no menu entry.
        for (int i = 0; i < MENU_TITLES.length; i++) {
            if (!MENU_TITLES[i].isEmpty()) menu.add(Menu.NONE, i, i, Constants.getTranslate(this, MENU_TITLES[i]));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 6:
                startActivity(new Intent(this, LanguageSwitchActivity.class));
                // Finishing here removes this activity, so going back from the language screen
                // does not return to it.
                finish();
                break;
            case 7:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Constants.officePhone)));
                break;
            case 8:
                ShowDialogs.newInstance(Constants.getTranslate(this, "caution"), Constants.getTranslate(this, "sureExit"), 1, 13)
                        .show(getFragmentManager(), "TAG");
                break;
            default:
                // Only ids 0, 1, 3, 4 and 5 reach this point, and each equals its screen number.
                putFragment(item.getItemId());
        }
        return true;
    }

    /**
     * 0 order, 1 active orders, 2 destination, 3 order history, 4 news, 5 suggestions.
     */
    public void putFragment(int n) {
        // Visibility is set for every screen before loading: n = 3 shows only the RecyclerView,
        // and n = 2 shows the container just as n = 0 does. An n outside 0 to 5 hides everything
        // and loads nothing.
        container.setVisibility(n == 0 || n == 2 ? View.VISIBLE : View.GONE);
        ordersScroll.setVisibility(n == 1 ? View.VISIBLE : View.GONE);
        list.setVisibility(n == 3 || n == 4 ? View.VISIBLE : View.GONE);
        addCommentButton.setVisibility(n == 5 ? View.VISIBLE : View.GONE);
        commentsList.setVisibility(n == 5 ? View.VISIBLE : View.GONE);
        // Falls back to 0 when no user id is stored.
        int userId = prefs.getInt("userId", 0);
        switch (n) {
            case 0:
                // replace drops the fragment the container held before, so screens 0 and 2 do not
                // stack.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, new OneFragment()).commit();
                break;
            case 1:
                showActiveOrders();
                break;
            case 2:
                getSupportFragmentManager().beginTransaction().replace(R.id.container, new DestinationFragment()).commit();
                break;
            case 3:
                // The title changes at once, but the list keeps its old adapter until the answer
                // arrives; on failure only the error toast is shown.
                setTitle(Constants.getTranslate(this, "orderHistory"));
                Constants.getInterfaceService(this).orderHistory(userId).enqueue(new Answer<OrderHistoryServer>() {
                    @Override
                    void onSuccess(OrderHistoryServer body) {
                        list.setAdapter(new OrdersHistoryAdapter(TaxiActivity.this, body.getOrderHistories()));
                    }
                });
                break;
            case 4:
                setTitle(Constants.getTranslate(this, "news"));
                Constants.getInterfaceService(this).news(userId).enqueue(new Answer<NewsServer>() {
                    @Override
                    void onSuccess(NewsServer body) {
                        list.setAdapter(new NewsListAdapter(TaxiActivity.this, body.getNews()));
                    }
                });
                break;
            case 5:
                setTitle(Constants.getTranslate(this, "suggestion"));
                Constants.getInterfaceService(this).getComments(userId).enqueue(new Answer<Comments>() {
                    @Override
                    void onSuccess(Comments body) {
                        commentsList.setAdapter(new CommentsListAdapter(TaxiActivity.this, body.getCommentServers()));
                    }
                });
                break;
        }
    }

    /**
     * Asks the server for the stored orders that are not finished; each answer gets its own
     * ActiveOrderFragment, and the stored status follows the server's.
     */
    private void showActiveOrders() {
        setTitle(Constants.getTranslate(this, "orderStatus"));
        // Local rows with status below 3 count as unfinished. Their server ids are joined with
        // commas, so ids 15 and 20 give "15,20", and no rows give an empty string.
        List<Taxiorder> orders = Taxiorder.find(Taxiorder.class, "status < ?", "3");
        String ids = "";
        for (Taxiorder order : orders) {
            ids += (ids.isEmpty() ? "" : ",") + order.getServerId();
        }
        Constants.getInterfaceService(this).orderStatusNew(ids).enqueue(new Answer<OrderStatus>() {
            @Override
            void onSuccess(OrderStatus body) {
                // Cards from an earlier load are removed first, but only those attached to this
                // activity, so repeated visits do not stack them; commitAllowingStateLoss lets the
                // transaction run even if the answer arrives after state was saved.
                if (Constants.activeOrderFragments != null) {
                    for (Fragment fragment : Constants.activeOrderFragments) {
                        if (fragment.getActivity() == TaxiActivity.this) {
                            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                        }
                    }
                }
                // The server's list replaces the shared one, and fragment i is created for index i
                // of it.
                Constants.activeOrders = body.getOrderDBS();
                Constants.activeOrderFragments = new ArrayList<>();
                for (int i = 0; i < Constants.activeOrders.size(); i++) {
                    OrderDB order = Constants.activeOrders.get(i);
                    // Every stored row with the same server id takes the server's status, so once
                    // the server reports 3 or more, the order is left out of the next status < 3
                    // query.
                    for (Taxiorder stored : Taxiorder.find(Taxiorder.class, "server_id = ?", "" + order.getId())) {
                        stored.setStatus(order.getStatus());
                        stored.save();
                    }
                    ActiveOrderFragment fragment = ActiveOrderFragment.newInstance(i);
                    Constants.activeOrderFragments.add(fragment);
                    getSupportFragmentManager().beginTransaction().add(R.id.ordersList, fragment).commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * After a successful cancel, screen 1 is rebuilt, which asks the server again for the active
     * orders.
     */
    public void cancelOrder(int orderId) {
        Constants.getInterfaceService(this).cancelOrder(orderId).enqueue(new Answer<CancelOrder>() {
            @Override
            void onSuccess(CancelOrder body) {
                putFragment(1);
            }
        });
    }

    /**
     * On success, screen 5 is reloaded so the comment list is fetched again with the new entry.
     */
    public void sendComment(String content) {
        Constants.getInterfaceService(this).comment(content, prefs.getInt("userId", 0)).enqueue(new Answer<Comment>() {
            @Override
            void onSuccess(Comment body) {
                putFragment(5);
            }
        });
    }

    /**
     * Removes only userId and phone, so other keys such as bonus_summa stay in the file, then
     * replaces this screen with registration.
     */
    public void logOut() {
        prefs.edit().remove("userId").remove("phone").apply();
        startActivity(new Intent(this, RegisterActivity.class));
        finish();
    }

    /**
     * Hands a successful answer on and toasts the server error otherwise.
     */
    abstract class Answer<T> implements Callback<T> {
        /**
         * Called only with a non-null body.
         */
        abstract void onSuccess(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // A response without a body, which includes HTTP error codes since Retrofit then gives
            // no body, is handled like a network failure with a null throwable.
            if (response.body() != null) {
                onSuccess(response.body());
            } else {
                onFailure(call, null);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // The same message for every failure; the throwable, which may be null, is not read.
            Toast.makeText(TaxiActivity.this, Constants.getTranslate(TaxiActivity.this, "serverError"), Toast.LENGTH_LONG).show();
        }
    }
}
