/*
 * Shows a user's past taxi orders as cards in a RecyclerView and offers per-order actions from a
 * popup menu: dialing the driver, viewing a cost breakdown with a driver rating, and deleting the
 * order. onBindViewHolder fills each card from the OrderHistory list and from the locally stored
 * Tarifmodel row for its tariff. Labels come from Constants.getTranslate, and the language number
 * is kept under "lang" in the "idealClientData" preferences. Deletion runs through deleteOrder,
 * which calls the server and removes the row only on a success reply. showCashDialog builds the
 * breakdown dialog and shares rateButtons and selectedRate with selectRateButton, so the dialog
 * must be built before any rate button is tapped.
 */
package uz.mysoft.idealtaxi.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uz.mysoft.idealtaxi.Constants;
import uz.mysoft.idealtaxi.R;
import uz.mysoft.idealtaxi.api.DeleteOrder;
import uz.mysoft.idealtaxi.api.OrderHistory;
import uz.mysoft.idealtaxi.api.RateDriver;
import uz.mysoft.idealtaxi.model.Tarifmodel;

public class OrdersHistoryAdapter extends RecyclerView.Adapter<OrdersHistoryAdapter.MyViewHolder>{

    /**
     * The list passed in by the caller is kept by reference, so rows removed by deleteOrder also
     * vanish from the caller's list.
     */
    ArrayList<OrderHistory> orders;
    Activity activity;
    private LayoutInflater inflater;
    /**
     * Reassigned on each deleteOrder call; the callbacks dismiss whichever dialog this field holds
     * when the reply arrives.
     */
    ProgressDialog progressDialog;

//    Select Rating
    public Integer[] rateButtonIds = {R.id.rate1, R.id.rate2, R.id.rate3, R.id.rate4, R.id.rate5};
    /**
     * Filled by showCashDialog in the same order as rateButtonIds, so index i is the button for
     * rating i + 1; selectRateButton reads it.
     */
    public ArrayList<Button> rateButtons;
    /**
     * The rating sent by the cash dialog's OK button: 1 to 5 for a new pick, or else the order's
     * stored rating, which may be 0.
     */
    public int selectedRate = 0;

    public OrdersHistoryAdapter(Activity activity, ArrayList<OrderHistory> orders) {
        inflater = LayoutInflater.from(activity);
        this.orders = orders;
        this.activity = activity;
    }

    /**
     * Deletes an order on the server and, on a success reply, drops the row at position from
     * orders. Without a connection no request is made and only a message is shown. A progress
     * dialog that cannot be cancelled blocks the screen until either callback runs.
     */
    public void deleteOrder(int order_id, int position){
        if(Constants.isNetworkConnected(activity)){
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(Constants.getTranslate(activity,"waitPlease"));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            progressDialog.show();

            // The request is queued asynchronously, so this method returns right after enqueue and
            // the list changes only inside onResponse.
            Call<DeleteOrder> deleteOrderCall = Constants.getInterfaceService(activity).deleteOrder(order_id);

            deleteOrderCall.enqueue(new Callback<DeleteOrder>() {
                @Override
                public void onFailure(Call<DeleteOrder> call, Throwable t) {
                    // A failed dismiss is swallowed so that the error toast below still appears.
                    try{
                        progressDialog.dismiss();
                    } catch (Exception e){

                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity,Constants.getTranslate(activity,"serverError"), Toast.LENGTH_LONG).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call<DeleteOrder> call, Response<DeleteOrder> response) {
                    try{
                        progressDialog.dismiss();
                    } catch (Exception e){

                    }

                    // Only a "success" status removes the row; any other status, or an error HTTP
                    // status with no body, leaves the list as it is and shows an error.
                    if(response.body() != null && response.body().getStatus().equals("success")){
                        // position is the index captured when the card was bound.
                        // notifyDataSetChanged rebinds every row, so later cards get their new
                        // indexes and the last-card margins move to the new last card.
                        orders.remove(position);
                        notifyDataSetChanged();

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity,Constants.getTranslate(activity,"deleted"), Toast.LENGTH_LONG).show();
                            }
                        });

                    } else {
                        try{
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity,Constants.getTranslate(activity,"serverError"), Toast.LENGTH_LONG).show();
                                }
                            });

                        } catch (Exception e){

                        }
                    }
                }
            });

        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, Constants.getTranslate(activity, "checkInternet"), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // The menu listener captures position from this bind, so its actions apply to the order
        // that was shown when the card was last bound.
        holder.optionsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(activity, holder.optionsText);

                // The menu language follows the stored "lang" value: 1, 2 and 3 each pick their
                // own menu, and a missing or other value falls back to the same menu as 1.
                SharedPreferences myData = activity.getSharedPreferences("idealClientData", Context.MODE_PRIVATE);
                int lang = myData.getInt("lang", 1);

                int menuId = 0;
                if(lang == 1){
                    menuId = R.menu.options_menu_uz;
                } else if(lang == 2){
                    menuId = R.menu.options_menu_ru;
                } else if(lang == 3){
                    menuId = R.menu.options_menu_eng;
                } else {
                    menuId = R.menu.options_menu_uz;
                }

                popup.inflate(menuId);

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.call_driver:
                                // ACTION_DIAL opens the dialer with the driver's number filled in;
                                // it does not place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + orders.get(position).getDriver_phone()));
                                activity.startActivity(intent);
                                return true;

                            case R.id.cash:
                                OrderHistory order = orders.get(position);
                                // Passes the order's stored fields straight through;
                                // showCashDialog looks up the tariff again by itself.
                                showCashDialog(order.getId(), order.getConditioner(), order.getYuk(), order.getYuklanish(), order.getTarif_id(), order.getSumma(), order.getDistance(), order.getRoad_time(), order.getRate_driver());
                                return true;

                            case R.id.delete:
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setMessage(Constants.getTranslate(activity, "sureDelete"));

                                // Nothing is deleted until the user confirms. The yes button
                                // passes both the server id and the list index.
                                builder.setPositiveButton(Constants.getTranslate(activity, "yes"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteOrder(orders.get(position).getId(), position);
                                    }
                                });

                                builder.setNegativeButton(Constants.getTranslate(activity, "no"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                                AlertDialog alertDialog = builder.create();

                                alertDialog.show();

                                return true;

                            default:
                                return false;
                        }
                    }
                });
                popup.show();
            }
        });

        // Statuses 0 and 3 hide the car row and every other status shows it, which also restores
        // visibility on a reused card.
        if(orders.get(position).getStatus() == 0 || orders.get(position).getStatus() == 3){
            holder.carLayout.setVisibility(View.GONE);
        } else {
            holder.carLayout.setVisibility(View.VISIBLE);
        }

        // Labels are translated on every bind, so a change of language shows up on the next
        // rebind.
        holder.addressName.setText(Constants.getTranslate(activity, "address") + ":");
        holder.timeName.setText(Constants.getTranslate(activity, "time") + ":");
        holder.statusName.setText(Constants.getTranslate(activity, "status") + ":");

        holder.carName.setText(Constants.getTranslate(activity, "car") + ":");

        holder.tariffName.setText(Constants.getTranslate(activity, "tariff") + ":");

        holder.addressValue.setText(orders.get(position).getAddress());
        holder.carValue.setText(orders.get(position).getCar());

        String time = orders.get(position).getOrder_time();

        // Splits the timestamp at the first "T" into the date part, a space, and the eight
        // characters after it. A value of the form dateT14:05:09.123 shows as date 14:05:09. The
        // value must contain a "T" followed by at least eight characters.
        holder.timeValue.setText(time.substring(0, time.indexOf("T")) + " " +time.substring(time.indexOf("T")+1, time.indexOf("T")+9));

//        Get Tarif Name
        int tarif_id = orders.get(position).getTarif_id();

        // Reads the tariff from the local Tarifmodel table; a row with this tarifId must exist for
        // the card to bind.
        List<Tarifmodel> tarifmodels = Tarifmodel.findWithQuery(Tarifmodel.class, "Select * from Tarifmodel where tarifId = "+tarif_id);

        Tarifmodel tarifmodel = tarifmodels.get(0);

        SharedPreferences myData = activity.getSharedPreferences("idealClientData", Context.MODE_PRIVATE);
        int lang = myData.getInt("lang", 1);

        // Languages 1, 2 and 3 pick the matching name column; any other value leaves the text the
        // view already had.
        switch (lang){
            case 1:
                holder.tariffValue.setText(tarifmodel.getName());
                break;
            case 2:
                holder.tariffValue.setText(tarifmodel.getName_ru());
                break;
            case 3:
                holder.tariffValue.setText(tarifmodel.getName_eng());
                break;
        }

        // A reused row may still carry the red or green of status 3 or 4.
        holder.statusValue.setTextColor(Color.parseColor("#212121"));
        // Statuses 0 to 4 map to the translation keys order1 to order5; other values keep the
        // previous text.
        switch (orders.get(position).getStatus()){
            case 0:
                holder.statusValue.setText(Constants.getTranslate(activity, "order1"));

                break;

            case 1:
                holder.statusValue.setText(Constants.getTranslate(activity, "order2"));

                break;

            case 2:
                holder.statusValue.setText(Constants.getTranslate(activity, "order3"));

                break;
            case 3:
                holder.statusValue.setText(Constants.getTranslate(activity, "order4"));

                // Only statuses 3 and 4 set their own text color; the others keep the default.
                holder.statusValue.setTextColor(Color.parseColor("#D84315"));
                break;

            case 4:
                holder.statusValue.setText(Constants.getTranslate(activity, "order5"));

                holder.statusValue.setTextColor(Color.parseColor("#2E7D32"));
                break;
        }



        // Extra margins around the last card
        if(position == orders.size()-1){
            // On a density-2.0 screen 15dp becomes 30px and 12dp becomes 24px.
            int marginDp = 15;
            int marginDp2 = 12;
            Resources r = activity.getResources();

            // Converts the dp margins to pixels for the current screen; the float results are
            // truncated when set.
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, r.getDisplayMetrics());
            float px2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp2, r.getDisplayMetrics());

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams();

            layoutParams.setMargins((int) px, (int) px2, (int) px, (int) px2);

            holder.cardView.requestLayout();
        } else {
            ((ViewGroup.MarginLayoutParams) holder.cardView.getLayoutParams()).bottomMargin = 0;
            holder.cardView.requestLayout();
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflating against the parent with attachToRoot false gives the card RecyclerView layout
        // params, which onBindViewHolder casts to MarginLayoutParams.
        View view = inflater.inflate(R.layout.order_history_item, viewGroup, false);

        return new MyViewHolder(view);
    }

    /**
     * Highlights the button at 0-based index sel and stores the 1-based rating: sel 2 highlights
     * the third button and sets selectedRate to 3. rateButtons must already have been filled by
     * showCashDialog.
     */
    public void selectRateButton(int sel){
        for(int i = 0; i < 5; i++){
            if(i == sel){
                rateButtons.get(i).setBackgroundResource(R.drawable.rate_button_2);
            } else {
                rateButtons.get(i).setBackgroundResource(R.drawable.rate_button_1);
            }
        }

        selectedRate = sel + 1;
    }

    /**
     * conditioner, yuk and yuklanish are flags, 1 when on.
     */
    public void showCashDialog(int order_id, int conditioner, int yuk, int yuklanish, int tarif_id, int summa, double distance, int road_time, int rating){
        // Builds a dialog from the cash layout that lists the order number, distance, trip time,
        // tariff, each surcharge and the total, plus five rate buttons. OK closes it and sends the
        // rating. summa is the total charged, and the conditioner figure is derived from it below.
        SharedPreferences myData = activity.getSharedPreferences("idealClientData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myData.edit();
        int lang = myData.getInt("lang", 1);

//        Get Tarif Name
        List<Tarifmodel> tarifmodels = Tarifmodel.findWithQuery(Tarifmodel.class, "Select * from Tarifmodel where tarifId = "+tarif_id);

        Tarifmodel tarifmodel = tarifmodels.get(0);

        // Inflated with no parent because the dialog supplies the container through setView.
        View view = this.activity.getLayoutInflater().inflate(R.layout.cash, null);
        TextView order_name = view.findViewById(R.id.order_name);
        TextView order_number = view.findViewById(R.id.order_number);

        TextView distance_name = view.findViewById(R.id.distance_name);
        TextView distance_amount = view.findViewById(R.id.distance_amount);
        TextView distance_unit = view.findViewById(R.id.distance_unit);

        TextView time_name = view.findViewById(R.id.time_name);
        TextView time_amount = view.findViewById(R.id.time_amount);
        TextView time_unit = view.findViewById(R.id.time_unit);

        TextView tarif_name = view.findViewById(R.id.tarif_name);
        TextView tarif_value = view.findViewById(R.id.tarif_value);

        TextView conditioner_name = view.findViewById(R.id.conditioner_name);
        TextView conditioner_value = view.findViewById(R.id.conditioner_value);
        TextView conditioner_currency = view.findViewById(R.id.conditioner_currency);

//        Select Rating
        selectedRate = rating;
        rateButtons = new ArrayList<>();
        for(int i = 0; i < 5; i++){
            // A copy of the loop index for the click listener, which needs an effectively final
            // value.
            int finalI = i;

            Button button = view.findViewById(rateButtonIds[i]);

            if(rating > 0) {
                button.setEnabled(false);

                if(rating == (i + 1)){
                    button.setBackgroundResource(R.drawable.rate_button_2);
                }

            } else {
                button.setEnabled(true);
            }

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectRateButton(finalI);
                }
            });

            rateButtons.add(button);
        }

        TextView yuk_name = view.findViewById(R.id.yuk_name);
        TextView yuk_value = view.findViewById(R.id.yuk_value);
        TextView yuk_currency = view.findViewById(R.id.yuk_currency);

        TextView yuklanish_name = view.findViewById(R.id.yuklanish_name);
        TextView yuklanish_value = view.findViewById(R.id.yuklanish_value);
        TextView yuklanish_currency = view.findViewById(R.id.yuklanish_currency);

        TextView summa_name = view.findViewById(R.id.summa_name);
        TextView summa_amount = view.findViewById(R.id.summa_amount);
        TextView summa_currency = view.findViewById(R.id.summa_currency);

        TextView thanks = view.findViewById(R.id.thanks);

        Button ok_button = view.findViewById(R.id.ok_button);

        order_name.setText(Constants.getTranslate(activity, "order_name") + ":");
        // Concatenating with an empty string turns the numbers into text; distance keeps the
        // double's formatting, such as 3.5.
        order_number.setText("" + order_id);

        distance_name.setText(Constants.getTranslate(activity, "distance"));
        distance_amount.setText("" + distance);
        distance_unit.setText(Constants.getTranslate(activity, "distance_unit"));

        time_name.setText(Constants.getTranslate(activity, "time_name"));
        time_amount.setText("" + road_time);
        time_unit.setText(Constants.getTranslate(activity, "time_unit"));

        tarif_name.setText(Constants.getTranslate(activity, "tariff"));

        // Uses the same language switch as onBindViewHolder: names for 1, 2 and 3, while any other
        // value leaves the layout's default text.
        switch (lang){
            case 1:
                tarif_value.setText(tarifmodel.getName());
                break;
            case 2:
                tarif_value.setText(tarifmodel.getName_ru());
                break;
            case 3:
                tarif_value.setText(tarifmodel.getName_eng());
                break;
        }

        conditioner_name.setText(Constants.getTranslate(activity, "conditioner"));
        if(conditioner == 1){
            // For tariffs 1 and 2 the conditioner charge is a percentage already inside summa. It
            // is backed out of the sum that remains after removing the yuk and yuklanish amounts.
            // Other tariffs show the tariff's conditioner value as a fixed amount.
            if(tarifmodel.getTarif_id() == 1 || tarifmodel.getTarif_id() == 2){
                int mc = summa;

                if(yuk == 1){
                    mc = mc - tarifmodel.getYuk();
                }

                if(yuklanish == 1){
                    mc = mc - tarifmodel.getYuklanish();
                }

                // Conditioner share included in the remaining sum as a percentage surcharge
                double cp = ((double) tarifmodel.getConditioner() / 100) + 1;

                // Example: summa 11500 with yuk on and a yuk of 500 gives mc 11000. A conditioner
                // of 10 gives cp 1.1, mc / cp 10000.0, and a cost of 1000. The int cast drops any
                // fraction.
                double conditioner_cost = mc - (mc / cp);

                conditioner_value.setText("" + (int) conditioner_cost);
            } else {
                conditioner_value.setText("" + tarifmodel.getConditioner());
            }

        } else {
            conditioner_value.setText("0");
        }
        conditioner_currency.setText(Constants.getTranslate(activity, "currency"));

        yuk_name.setText(Constants.getTranslate(activity, "yuk"));
        // yuk and yuklanish show the tariff's fixed amount when flagged and 0 otherwise.
        if(yuk == 1){
            yuk_value.setText("" + tarifmodel.getYuk());
        } else {
            yuk_value.setText("0");
        }
        yuk_currency.setText(Constants.getTranslate(activity, "currency"));

        yuklanish_name.setText(Constants.getTranslate(activity, "yuklanish"));
        if(yuklanish == 1){
            yuklanish_value.setText("" + tarifmodel.getYuklanish());
        } else {
            yuklanish_value.setText("0");
        }
        yuklanish_currency.setText(Constants.getTranslate(activity, "currency"));

        summa_currency.setText(Constants.getTranslate(activity, "currency"));

        summa_name.setText(Constants.getTranslate(activity, "summa") + ":");
        summa_amount.setText(summa + "");

        thanks.setText(Constants.getTranslate(activity, "thank"));

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .create();

        // Back presses and outside taps do not close the dialog; the OK button closes it and sends
        // the rating.
        dialog.setCancelable(false);

        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Sends the button picked in this dialog, else the order's earlier rating or 0.
                Call<RateDriver> rateDriverCall = Constants.getInterfaceService(activity).rateDriver(order_id, selectedRate);

                rateDriverCall.enqueue(new Callback<RateDriver>() {
                    @Override
                    public void onFailure(Call<RateDriver> call, Throwable t) {

                    }

                    @Override
                    public void onResponse(Call<RateDriver> call, Response<RateDriver> response) {

                    }
                });
            }
        });

        // The custom layout becomes the whole dialog body, with no title or builder buttons.
        dialog.setView(view);

        dialog.show();
    }

    /**
     * Holds the views of one order_history_item card; they are looked up once when the holder is
     * created and refilled on each bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        CardView cardView;
        TextView optionsText, addressName, addressValue, timeName, timeValue, statusName, statusValue, carName, carValue,
            tariffName, tariffValue;
        LinearLayout carLayout;
        public MyViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.card_view);

            optionsText = itemView.findViewById(R.id.textViewOptions);

            addressName = itemView.findViewById(R.id.address_name);
            addressValue = itemView.findViewById(R.id.address_value);

            timeName = itemView.findViewById(R.id.time_name);
            timeValue = itemView.findViewById(R.id.time_value);

            statusName = itemView.findViewById(R.id.status_name);
            statusValue = itemView.findViewById(R.id.status_value);

            carName = itemView.findViewById(R.id.car_name);
            carValue = itemView.findViewById(R.id.car_value);

            tariffName = itemView.findViewById(R.id.tarif_name);
            tariffValue = itemView.findViewById(R.id.tarif_value);

            carLayout = itemView.findViewById(R.id.car_layout);
        }
    }
}
