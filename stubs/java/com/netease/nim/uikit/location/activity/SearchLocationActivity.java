/*
 * Stand-in for the NIM UIKit's SearchLocationActivity (com.netease.nim.uikit.location.activity;
 * ARouter "/uikit/searchLocation"), which searched AMap for places: with no AMap here, a search
 * answers one place, named by the keyword, at the device's place from the stand-in locator. Views
 * built in code: keyword (android.R.id.edit), "搜索" (android.R.id.button1), results
 * (android.R.id.list). Tapping a result returns it as the PoiItem extra "location" (RESULT_OK). The
 * "cityCode" extra is not needed.
 */
package com.netease.nim.uikit.location.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.adapter.TwoLineAdapter;
import com.netease.nim.uikit.location.helper.NimLocationManager;
import com.netease.nim.uikit.location.model.NimLocation;

import java.util.Collections;

public class SearchLocationActivity extends UI {

    private EditText keyword;

    private final TwoLineAdapter<PoiItem> adapter = new TwoLineAdapter<PoiItem>() {
        @Override
        protected CharSequence line1(PoiItem item) {
            return item.getTitle();
        }

        @Override
        protected CharSequence line2(PoiItem item) {
            return item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet();
        }
    };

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
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("location", adapter.getItem(position)));
            finish();
        });
        root.addView(list);
        setContentView(root);
    }

    private void search() {
        String text = keyword.getText().toString().trim();
        if (text.isEmpty()) {
            adapter.setItems(Collections.emptyList());
            return;
        }
        NimLocation here = new NimLocationManager(this, null).getLastKnownLocation();
        PoiItem item = new PoiItem(text, new LatLonPoint(here.getLatitude(), here.getLongitude()), text,
                here.getStreetName());
        item.setProvinceName(here.getProvinceName());
        item.setCityName(here.getCityName());
        item.setAdName(here.getDistrictName());
        adapter.setItems(Collections.singletonList(item));
    }
}
