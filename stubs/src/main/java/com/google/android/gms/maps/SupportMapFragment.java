// Stand-in for Google Play services maps: SupportMapFragment, the fragment showing a map. On
// create it gets its delegate from the in-process maps service (maps.service); its view is that
// service's plain placeholder map view.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import maps.MapFragmentHelper;

public class SupportMapFragment extends Fragment {
    public final MapFragmentHelper helper = new MapFragmentHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper.createDelegate(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return helper.delegate.onCreateView();
    }
}
