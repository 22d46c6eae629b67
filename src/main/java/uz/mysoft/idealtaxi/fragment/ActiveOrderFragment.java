/*
 * Shows a single active order as a card. newInstance records a list position in the fragment
 * arguments. onCreateView looks that order up in the shared Constants.activeOrders list, fills the
 * status, car, driver phone and sum texts, and sets up two tap handlers. Tapping the phone opens
 * the dialer; the cancel button, shown only for status 0 to 2, opens a ShowDialogs dialog for that
 * order.
 */
package uz.mysoft.idealtaxi.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import uz.mysoft.idealtaxi.Constants;
import uz.mysoft.idealtaxi.R;
import uz.mysoft.idealtaxi.ShowDialogs;
import uz.mysoft.idealtaxi.api.OrderDB;

/**
 * Shows one of Constants.activeOrders: its status, car, driver phone and sum.
 */
public class ActiveOrderFragment extends Fragment {

    /**
     * Only the index is stored, not the order itself, so the card shows whatever sits at that
     * index in Constants.activeOrders when the view is created; if the list has shrunk below that
     * index, get throws.
     */
    public static ActiveOrderFragment newInstance(int position) {
        ActiveOrderFragment fragment = new ActiveOrderFragment();
        Bundle bundle = new Bundle(1);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.active_order_item, container, false);
        final OrderDB order = Constants.activeOrders.get(getArguments().getInt("position"));
        final TextView statusText = rootView.findViewById(R.id.statusText);
        TextView carText = rootView.findViewById(R.id.carText);
        TextView driverPhoneText = rootView.findViewById(R.id.driverPhoneText);
        TextView summaText = rootView.findViewById(R.id.summaText);
        Button cancelButton = rootView.findViewById(R.id.cancelButton);

        String status = "";
        // Status codes 0 to 4 pick a translated text; any other code leaves status empty. For code
        // 1 the minutes are appended: a min_time of 5 gives the coming text, a comma, then 5 and
        // the word Constants.getMinute chooses for 5.
        switch (order.getStatus()) {
            case 0:
                status = Constants.getTranslate(getActivity(), "searching");
                break;
            case 1:
                status = Constants.getTranslate(getActivity(), "coming") + ", " + order.getMin_time() + " "
                        + Constants.getMinute(getActivity(), order.getMin_time());
                break;
            case 2:
                status = Constants.getTranslate(getActivity(), "came");
                break;
            case 3:
                status = Constants.getTranslate(getActivity(), "cancelled");
                break;
            case 4:
                status = Constants.getTranslate(getActivity(), "order5");
                break;
        }
        statusText.setText(status);
        // A null car or driver phone is shown as an empty value after the label.
        carText.setText(Constants.getTranslate(getActivity(), "car") + ": " + (order.getCar() == null ? "" : order.getCar()));
        driverPhoneText.setText(Constants.getTranslate(getActivity(), "driverPhone") + ": "
                + (order.getDriver_phone() == null ? "" : order.getDriver_phone()));
        driverPhoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.getDriver_phone())));
            }
        });
        summaText.setText(Constants.getTranslate(getActivity(), "summa") + ": " + order.getSumma() + " "
                + Constants.getTranslate(getActivity(), "currency"));

        cancelButton.setText(Constants.getTranslate(getActivity(), "cancel"));
        // Statuses 3 and 4 (the cancelled and order5 texts) hide the button entirely; codes 0, 1
        // and 2 show it.
        cancelButton.setVisibility(order.getStatus() < 3 ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id goes through the static ShowDialogs.remoteId rather than the
                // dialog's arguments, so each click overwrites it with that card's order.
                ShowDialogs.remoteId = order.getId();
                ShowDialogs.newInstance(Constants.getTranslate(getActivity(), "orderStatus"), statusText.getText().toString(), 1, 6)
                        .show(getActivity().getFragmentManager(), "TAG");
            }
        });
        return rootView;
    }
}
