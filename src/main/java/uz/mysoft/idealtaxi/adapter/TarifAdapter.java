/*
 * Shows tariffs as cards in a RecyclerView. Each card has an icon chosen by car type, a name in
 * the saved language and a price for the current trip. The constructor fixes trip time, distance
 * and two option flags, and onBindViewHolder passes each row's tariff to calculateSumma, which
 * reads those fields. The selected card is the static OneFragment.orderType, which holds a list
 * position. A tap writes the row's position there and re-binds every row, so the highlight moves.
 */
package uz.mysoft.idealtaxi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import uz.mysoft.idealtaxi.Constants;
import uz.mysoft.idealtaxi.R;
import uz.mysoft.idealtaxi.fragment.OneFragment;
import uz.mysoft.idealtaxi.model.Tarifmodel;

public class TarifAdapter extends RecyclerView.Adapter<TarifAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private List<Tarifmodel> tarifmodels;
    Context context;
    /**
     * Read by calculateSumma each time a row is bound, so a new value shows only after rows are
     * re-bound.
     */
    public int time;
    public double distance;
    boolean withConditioner;
    /**
     * Makes calculateSumma use the *_zagrad tariff values instead of min_km, per_km and minimal.
     */
    boolean useZagrad;

    public TarifAdapter(Context context, List<Tarifmodel> tarifmodels, int time, double distance, boolean useZagrad, boolean withConditioner) {
        this.inflater = LayoutInflater.from(context);
        this.tarifmodels = tarifmodels;
        this.context = context;
        this.time = time;
        this.distance = distance;
        this.useZagrad = useZagrad;
        this.withConditioner = withConditioner;
    }

    /**
     * Takes the larger of a time price (time times time_summa) and a distance price (distance past
     * min_km times per_km, plus minimal), floors it at minimal, adds the conditioner charge, then
     * rounds up to 500. Example: time 10 and time_summa 500 give 5000; distance 12, min_km 5,
     * per_km 1000 and minimal 8000 give 7*1000+8000 = 15000; with tarif_id 1 and conditioner 10 it
     * becomes 16500, already a multiple of 500.
     */
    public int calculateSumma(Tarifmodel tarifInfo) {
        int timeSumma = time * tarifInfo.getTime_summa();
        double distanceSumma = 0;
        double summa;
        if (useZagrad) {
            // At or below the included distance the distance price stays 0, so the minimal floor
            // sets the result.
            if (distance > tarifInfo.getMin_km_zagrad()) {
                distanceSumma = (distance - tarifInfo.getMin_km_zagrad()) * tarifInfo.getPer_km_zagrad() + tarifInfo.getMinimal_zagrad();
            }
            summa = timeSumma;
            if (distanceSumma > summa) {
                summa = distanceSumma;
            }
            if (summa < tarifInfo.getMinimal_zagrad()) {
                summa = tarifInfo.getMinimal_zagrad();
            }
        } else {
            if (distance > tarifInfo.getMin_km()) {
                distanceSumma = (distance - tarifInfo.getMin_km()) * tarifInfo.getPer_km() + tarifInfo.getMinimal();
            }
            summa = timeSumma;
            if (distanceSumma > summa) {
                summa = distanceSumma;
            }
            if (summa < tarifInfo.getMinimal()) {
                summa = tarifInfo.getMinimal();
            }
        }
        // For tarif_id 1 and 2, conditioner is a percentage of the price so far.
        if (withConditioner && (tarifInfo.getTarif_id() == 1 || tarifInfo.getTarif_id() == 2)) {
            summa += tarifInfo.getConditioner() * summa / 100.0;
        }
        // For tarif_id 4, conditioner is a fixed amount added whether or not withConditioner is
        // set.
        if (tarifInfo.getTarif_id() == 4) {
            summa += tarifInfo.getConditioner();
        }
        // round up to a multiple of 500
        int result = Math.round(Math.round(summa) / 500L) * 500;
        // Any fraction above a multiple counts: 7230.5 gives 7231/500 = 14, so 7000, which is
        // below, so 7500; exactly 7500 stays 7500.
        return result < summa ? result + 500 : result;
    }


    @Override
    public int getItemCount() {
        return tarifmodels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // car_type values other than 1 to 4 leave the icon as it is on the holder.
        switch (tarifmodels.get(position).getCar_type()) {
            case 1:
                holder.icon.setImageResource(R.drawable.econom);
                break;
            case 2:
                holder.icon.setImageResource(R.drawable.tezkor);
                break;
            case 3:
                holder.icon.setImageResource(R.drawable.comfort);
                break;
            case 4:
                holder.icon.setImageResource(R.drawable.delivery);
                break;
        }

        // The default 0 matches no case, so the name is not set until a language is saved.
        int lang = context.getSharedPreferences("idealClientData", Context.MODE_PRIVATE).getInt("lang", 0);
        switch (lang) {
            case 1:
                holder.tariffName.setText(tarifmodels.get(position).getName());
                break;
            case 2:
                holder.tariffName.setText(tarifmodels.get(position).getName_ru());
                break;
            case 3:
                holder.tariffName.setText(tarifmodels.get(position).getName_eng());
                break;
        }

        Log.d("tarifid:", "" + tarifmodels.get(position).getTarif_id());
        // Locale.FRANCE groups thousands with a space-like separator, e.g. 16 500, followed by the
        // translated currency word.
        holder.summa.setText(NumberFormat.getNumberInstance(Locale.FRANCE).format(calculateSumma(tarifmodels.get(position))) + " " + Constants.getTranslate(context, "currency"));
        // Compared with a list position, not a tarif_id.
        if (position == OneFragment.orderType) {
            holder.cardView.setBackgroundResource(R.drawable.card1);
            holder.summa.setTextColor(Color.parseColor("#E33B3B"));
        } else {
            holder.cardView.setBackgroundResource(R.drawable.card2);
            holder.summa.setTextColor(Color.BLACK);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tariffName;
        ImageView icon;
        TextView summa;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            tariffName = itemView.findViewById(R.id.tariffname);
            icon = itemView.findViewById(R.id.iv);
            summa = itemView.findViewById(R.id.orderSumma);
            cardView = itemView.findViewById(R.id.card_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the tapped position and re-binds all rows, so the old card loses the
                    // highlight and the new one gets it.
                    OneFragment.orderType = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }
}
