/*
 * Lets the user pick a destination by panning a map. The map opens centred on the first entry of
 * Constants.addresses at zoom 15. The confirm button appends the current camera centre to that
 * list and calls Constants.taxiActivity.putFragment(0).
 */
package uz.mysoft.idealtaxi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import uz.mysoft.idealtaxi.Constants;
import uz.mysoft.idealtaxi.R;

/**
 * The destination screen: the map centre under the pin becomes the route's second point.
 */
public class DestinationFragment extends Fragment {

    /**
     * Assigned when getMapAsync delivers the map; the confirm handler reads it from here.
     */
    GoogleMap googleMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.destination_layout, container, false);
        getActivity().setTitle(Constants.getTranslate(getActivity(), "where"));
        // The map fragment is looked up by R.id.frg in the child fragment manager, so it must be
        // declared inside destination_layout.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.frg);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap g) {
                googleMap = g;
                // Constants.addresses must already hold the start point at index 0; an empty list
                // makes get(0) throw.
                LatLng start = Constants.addresses.get(0);
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                        .target(start).zoom(15).build()));
            }
        });
        Button confirmButton = rootView.findViewById(R.id.confirmButton);
        confirmButton.setText(Constants.getTranslate(getActivity(), "confirm"));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera target is the centre of the visible map, which is the point under the
                // pin, not a tapped position.
                Constants.addresses.add(googleMap.getCameraPosition().target);
                Constants.taxiActivity.putFragment(0);
            }
        });
        return rootView;
    }
}
