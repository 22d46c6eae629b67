/*
 * Lists previously used addresses and hands the tapped one, with its latitude and longitude, to
 * OneFragment.setRecentAddress. The adapter reads the list it was given directly, and oneFragment
 * has to be assigned before the first tap.
 */
package uz.mysoft.idealtaxi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uz.mysoft.idealtaxi.R;
import uz.mysoft.idealtaxi.fragment.OneFragment;
import uz.mysoft.idealtaxi.model.Addresses;

public class RecentAddressAdapter extends RecyclerView.Adapter<RecentAddressAdapter.MyViewHolder>{

    private List<Addresses> addresses;
    Context context;
    private LayoutInflater inflater;
    /**
     * Assigned from outside after construction; the row click listener calls into it.
     */
    public OneFragment oneFragment;

    public RecentAddressAdapter(Context context, List<Addresses> addresses) {
        inflater = LayoutInflater.from(context);
        this.addresses = addresses;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecentAddressAdapter.MyViewHolder holder, int position) {
        holder.addressText.setText(addresses.get(position).getAddress());
    }

    @NonNull
    @Override
    public RecentAddressAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = inflater.inflate(R.layout.recent_address_item, viewGroup, false);

        return new RecentAddressAdapter.MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView addressText;

        public MyViewHolder(View itemView) {
            super(itemView);

            addressText = itemView.findViewById(R.id.address);

            // Attached once per holder, the listener looks up the row by the holder's current
            // position at tap time, so a recycled holder reports the address it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    oneFragment.setRecentAddress(addresses.get(getPosition()).getAddress(), addresses.get(getPosition()).getLatitude(), addresses.get(getPosition()).getLongitude());
                }
            });
        }
    }
}
