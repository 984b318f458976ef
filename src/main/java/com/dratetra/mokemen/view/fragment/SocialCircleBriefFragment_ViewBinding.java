/*
 * Binds the fragment's annotated fields and click handler to the inflated layout. The constructor
 * finds each view by id, stores it in the matching fragment field and, for the ten clickable ids,
 * installs a listener that forwards to click(View). Two clickable views, cl_complain and tv_quit,
 * have no fragment field and are only kept here. unbind undoes all of it by clearing the fragment
 * fields and each stored view's listener.
 */
package com.dratetra.mokemen.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetra.mokemen.R;

public class SocialCircleBriefFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private SocialCircleBriefFragment target;

    /**
     * One field per clickable view, kept only so unbind can remove its listener.
     */
    private View view2131297026;
    private View view2131297964;
    private View view2131296629;
    private View view2131296652;
    private View view2131296625;
    private View view2131297837;
    private View view2131296605;
    private View view2131296627;
    private View view2131296607;
    private View view2131298004;

    @UiThread
    public SocialCircleBriefFragment_ViewBinding(SocialCircleBriefFragment target, View source) {
        this.target = target;

        target.tvCreatorName = Utils.findRequiredViewAsType(source, R.id.tv_creator_name, "field 'tvCreatorName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
        // A view that is both a field and a click target is found once, then cast for the field
        // and given a listener, so both refer to the same view.
        view2131297026 = Utils.findRequiredView(source, R.id.iv_circle_icon, "field 'ivCircleIcon' and method 'click'");
        target.ivCircleIcon = Utils.castView(view2131297026, R.id.iv_circle_icon, "field 'ivCircleIcon'", ImageView.class);
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not call click twice.
        view2131297026.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Views with no click handler are looked up and cast in one call.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
        view2131297964 = Utils.findRequiredView(source, R.id.tv_more_member, "field 'tvMoreMember' and method 'click'");
        target.tvMoreMember = Utils.castView(view2131297964, R.id.tv_more_member, "field 'tvMoreMember'", TextView.class);
        view2131297964.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2131296629 = Utils.findRequiredView(source, R.id.cl_house_name, "field 'clHouseName' and method 'click'");
        target.clHouseName = Utils.castView(view2131296629, R.id.cl_house_name, "field 'clHouseName'", ConstraintLayout.class);
        view2131296629.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvHouseNameText = Utils.findRequiredViewAsType(source, R.id.tv_house_name_text, "field 'tvHouseNameText'", TextView.class);
        target.tvHouseMember = Utils.findRequiredViewAsType(source, R.id.tv_house_member, "field 'tvHouseMember'", TextView.class);
        view2131296652 = Utils.findRequiredView(source, R.id.cl_public_notice, "field 'clPublicNotice' and method 'click'");
        target.clPublicNotice = Utils.castView(view2131296652, R.id.cl_public_notice, "field 'clPublicNotice'", ConstraintLayout.class);
        view2131296652.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2131296625 = Utils.findRequiredView(source, R.id.cl_house_location, "field 'clHouseLocation' and method 'click'");
        target.clHouseLocation = Utils.castView(view2131296625, R.id.cl_house_location, "field 'clHouseLocation'", ConstraintLayout.class);
        view2131296625.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.ivSignNext = Utils.findRequiredViewAsType(source, R.id.iv_sign_next, "field 'ivSignNext'", ImageView.class);
        target.ivLocationNext = Utils.findRequiredViewAsType(source, R.id.iv_location_next, "field 'ivLocationNext'", ImageView.class);
        target.ivNameNext = Utils.findRequiredViewAsType(source, R.id.iv_name_next, "field 'ivNameNext'", ImageView.class);
        view2131297837 = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'click'");
        target.tvChange = Utils.castView(view2131297837, R.id.tv_change, "field 'tvChange'", TextView.class);
        view2131297837.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2131296605 = Utils.findRequiredView(source, R.id.cl_change_house_header, "field 'clChangeHouseHeader' and method 'click'");
        target.clChangeHouseHeader = Utils.castView(view2131296605, R.id.cl_change_house_header, "field 'clChangeHouseHeader'", ConstraintLayout.class);
        view2131296605.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view2131296627 = Utils.findRequiredView(source, R.id.cl_house_member, "field 'clHouseMember' and method 'click'");
        target.clHouseMember = Utils.castView(view2131296627, R.id.cl_house_member, "field 'clHouseMember'", ConstraintLayout.class);
        view2131296627.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.ivHeaderNext = Utils.findRequiredViewAsType(source, R.id.iv_header_next, "field 'ivHeaderNext'", ImageView.class);
        target.ivManagerHeader = Utils.findRequiredViewAsType(source, R.id.iv_manager_header, "field 'ivManagerHeader'", ImageView.class);
        // Bound for its click only, so the fragment gets no field for it.
        view2131296607 = Utils.findRequiredView(source, R.id.cl_complain, "method 'click'");
        view2131296607.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The quit button is likewise click-only; it ends in the confirmation popup in click.
        view2131298004 = Utils.findRequiredView(source, R.id.tv_quit, "method 'click'");
        view2131298004.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SocialCircleBriefFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the old view tree be garbage collected while the
        // fragment object lives on.
        target.tvCreatorName = null;
        target.tvId = null;
        target.tvSign = null;
        target.ivCircleIcon = null;
        target.llContent = null;
        target.tvLocation = null;
        target.rvMember = null;
        target.tvMoreMember = null;
        target.clHouseName = null;
        target.tvHouseNameText = null;
        target.tvHouseMember = null;
        target.clPublicNotice = null;
        target.clHouseLocation = null;
        target.ivSignNext = null;
        target.ivLocationNext = null;
        target.ivNameNext = null;
        target.tvChange = null;
        target.clChangeHouseHeader = null;
        target.clHouseMember = null;
        target.ivHeaderNext = null;
        target.ivManagerHeader = null;

        // Each listener captures the fragment, so removing it stops the views from keeping the
        // fragment reachable.
        view2131297026.setOnClickListener(null);
        view2131297026 = null;
        view2131297964.setOnClickListener(null);
        view2131297964 = null;
        view2131296629.setOnClickListener(null);
        view2131296629 = null;
        view2131296652.setOnClickListener(null);
        view2131296652 = null;
        view2131296625.setOnClickListener(null);
        view2131296625 = null;
        view2131297837.setOnClickListener(null);
        view2131297837 = null;
        view2131296605.setOnClickListener(null);
        view2131296605 = null;
        view2131296627.setOnClickListener(null);
        view2131296627 = null;
        view2131296607.setOnClickListener(null);
        view2131296607 = null;
        view2131298004.setOnClickListener(null);
        view2131298004 = null;
    }
}
