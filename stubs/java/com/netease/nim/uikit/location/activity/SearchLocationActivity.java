/*
 * Stand-in for the NIM UIKit's SearchLocationActivity (com.netease.nim.uikit.location.activity;
 * ARouter "/uikit/searchLocation"), which searched AMap for places: with no AMap here, a search
 * answers one place, named by the keyword, at the device's place from the stand-in locator. Views
 * built in code: keyword (android.R.id.edit), "搜索" (android.R.id.button1), results
 * (android.R.id.list, the UIKit's own PoiLocationAdapter). Tapping a result returns it as the
 * PoiItem extra "location" (RESULT_OK). The "cityCode" extra is not needed.
 */
package com.netease.nim.uikit.location.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.location.adapter.PoiLocationAdapter;
import com.netease.nim.uikit.location.helper.NimLocationManager;
import com.netease.nim.uikit.location.model.NimLocation;

import java.util.ArrayList;
import java.util.List;

public class SearchLocationActivity extends UI {

    private EditText keyword;

    private final List<PoiItem> results = new ArrayList<>();
    private PoiLocationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        keyword = new EditText(this);
        keyword.setId(android.R.id.edit);
        keyword.setHint("搜索地点");
        bar.addView(keyword, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button search = new Button(this);
        search.setId(android.R.id.button1);
        search.setText("搜索");
        search.setOnClickListener(v -> search());
        bar.addView(search);
        root.addView(bar);
        RecyclerView list = new RecyclerView(this);
        list.setId(android.R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PoiLocationAdapter(this, results);
        adapter.setOnItemClickListener((position, view) -> {
            setResult(RESULT_OK, new Intent().putExtra("location", results.get(position)));
            finish();
        });
        list.setAdapter(adapter);
        root.addView(list);
        setContentView(root);
    }

    private void search() {
        String text = keyword.getText().toString().trim();
        results.clear();
        if (text.isEmpty()) {
            adapter.notifyDataSetChanged();
            return;
        }
        NimLocation here = new NimLocationManager(this, null).getLastKnownLocation();
        PoiItem item = new PoiItem(text, new LatLonPoint(here.getLatitude(), here.getLongitude()), text,
                here.getStreetName());
        item.setProvinceName(here.getProvinceName());
        item.setCityName(here.getCityName());
        item.setAdName(here.getDistrictName());
        results.add(item);
        adapter.notifyDataSetChanged();
    }
}
