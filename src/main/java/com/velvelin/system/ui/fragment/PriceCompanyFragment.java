/*
 * Lists the companies from a PriceDetailEntity passed in the arguments, with no network request.
 */
package com.velvelin.system.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velvelin.system.adapter.PriceCompanyAdapter;
import com.velvelin.system.entity.PriceDetailEntity;

/**
 * 已参加公司
 */
public class PriceCompanyFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Arguments must be set and hold a PriceDetailEntity under "data"; a missing bundle or
        // entity throws a NullPointerException, while a missing "id" just passes null to the
        // adapter.
        PriceDetailEntity entity = (PriceDetailEntity) bundle.getSerializable("data");
        PriceCompanyAdapter adapter = new PriceCompanyAdapter(getActivity());
        adapter.setId(bundle.getString("id"));
        adapter.setData(entity.opay);
        ListView listView = new ListView(getActivity());
        listView.setAdapter(adapter);
        return listView;
    }
}
