/*
 * Binds the five view fields of a ConcernLoadMoreAdapter.ViewHolder to views under a row's root,
 * and sets them to null on unbind. Unlike the ConcernAdapter binding, it looks up tvNumber and
 * tvDistanceOrLocation in place of tvOther, so the row layout must hold all five ids. tv_content
 * is taken from the library's R class and the rest from the app's.
 */
package com.dratetra.mokemen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetra.djylib.R;

public class ConcernLoadMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ConcernLoadMoreAdapter.ViewHolder target;

    @UiThread
    public ConcernLoadMoreAdapter$ViewHolder_ViewBinding(ConcernLoadMoreAdapter.ViewHolder target,
                                                         View source) {
        this.target = target;

        // A lookup throws if its id is missing from the row or the view has the wrong type, so a
        // missing view fails when the holder is created rather than when it is bound.
        target.ivHeader = Utils.findRequiredViewAsType(source, com.dratetra.mokemen.R.id.ivHeader, "field 'ivHeader'", ImageView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, com.dratetra.mokemen.R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, com.dratetra.mokemen.R.id.tvNumber, "field 'tvNumber'", TextView.class);
        target.tvDistanceOrLocation = Utils.findRequiredViewAsType(source, com.dratetra.mokemen.R.id.tvDistanceOrLocation, "field 'tvDistanceOrLocation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConcernLoadMoreAdapter.ViewHolder target = this.target;
        // Unbind may run only once. The target reference is dropped first, so any later call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeader = null;
        target.tvGroupName = null;
        target.tvContent = null;
        target.tvNumber = null;
        target.tvDistanceOrLocation = null;
    }
}
