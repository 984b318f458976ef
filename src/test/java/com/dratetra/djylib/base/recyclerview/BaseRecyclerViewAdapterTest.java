package com.dratetra.djylib.base.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The paging rule every list screen rests on: offset 0 replaces, a later offset appends, and the
 * answer tells whether the empty view shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerViewAdapterTest {

    private static class Adapter extends BaseRecyclerViewAdapter<String> {
        Adapter(List<String> list) {
            super(RuntimeEnvironment.getApplication(), list);
        }

        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected RecyclerView.ViewHolder getViewHolder(View view) {
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        }
    }

    @Test
    public void pagesReplaceThenAppend() {
        Adapter adapter = new Adapter(new ArrayList<>());
        assertTrue(adapter.updateList(0, 2, List.of("a", "b")));
        assertTrue(adapter.updateList(2, 2, List.of("c")));
        assertEquals(List.of("a", "b", "c"), adapter.getList());
        assertTrue(adapter.updateList(0, 2, List.of("d")));
        assertEquals(List.of("d"), adapter.getList());
        assertFalse("an empty first page shows the empty view", adapter.updateList(0, 2, new ArrayList<>()));
        assertEquals(0, adapter.getItemCount());
    }
}
