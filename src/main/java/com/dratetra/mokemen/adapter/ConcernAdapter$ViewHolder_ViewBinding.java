/*
 * Binds a ConcernAdapter.ViewHolder's four view fields to views under a row's root view, and
 * clears them again on unbind. The constructor looks up each view by id and casts it to the
 * field's type. tv_content comes from the library's R class and the other ids from the app's, so
 * the row layout needs ids from both. Unbind may run once, and afterwards the holder's fields are
 * null.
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

public class ConcernAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ConcernAdapter.ViewHolder target;

    @UiThread
    public ConcernAdapter$ViewHolder_ViewBinding(ConcernAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row has no view with that id or the view has another type, so
        // all four views must be in the layout.
        target.ivHeader = Utils.findRequiredViewAsType(source, com.dratetra.mokemen.R.id.ivHeader, "field 'ivHeader'", ImageView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, com.dratetra.mokemen.R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvOther = Utils.findRequiredViewAsType(source, com.dratetra.mokemen.R.id.tvOther, "field 'tvOther'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConcernAdapter.ViewHolder target = this.target;
        // A second unbind throws here, because target is set to null before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeader = null;
        target.tvGroupName = null;
        target.tvContent = null;
        target.tvOther = null;
    }
}
