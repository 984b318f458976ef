/*
 * Binds UserInfoPart1Fragment's nineteen row views from the layout and hands taps on seventeen of
 * them to target.click; sex and birth get no listener. The constructor fills the fragment's fields
 * and keeps each clickable view in its own field. unbind later nulls the fragment's fields,
 * detaches every listener and drops those references. One binding serves one target, and a second
 * unbind throws.
 */
package com.dratetra.mokemen.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetra.mokemen.R;

/**
 * Binds UserInfoPart1Fragment's rows and routes taps on the editable ones to its click method.
 */
public class UserInfoPart1Fragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind reads it first to tell a first call from a repeat.
   */
  private UserInfoPart1Fragment target;

  /**
   * This and the other View fields are kept only so unbind can remove the click listener from each
   * tappable row. Sex and birth need none.
   */
  private View nameView;

  private View heightView;

  private View weightView;

  private View habitationView;

  private View originView;

  private View educationalView;

  private View signView;

  private View jobView;

  private View marriageView;

  private View incomeView;

  private View carHouseView;

  private View moneyView;

  private View smokeDrinkView;

  private View lovesView;

  private View loveTypeView;

  private View characterView;

  private View interestView;


  /**
   * Must run on the main thread, as the UiThread annotation marks. Every row is looked up with
   * findRequiredView, so if the layout lacks any of the nineteen ids the constructor throws
   * instead of leaving a field null.
   */
  @UiThread
  public UserInfoPart1Fragment_ViewBinding(final UserInfoPart1Fragment target, View source) {
    this.target = target;

    // One local is reused for each tappable row, so the same view can be stored in the fragment,
    // kept here and given a listener.
    View view;
    // The description string names the field and method. It is used only in the exception message
    // if R.id.name is missing.
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'click'");
    target.name = view;
    nameView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it with a task posted to the main thread. A tap on this row therefore also
    // swallows a quick second tap on any other row until that task runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seventeen rows call the same click method with the tapped view, so click has to tell
        // rows apart by the view it gets.
        target.click(p0);
      }
    });
    // Bound as plain fields with no listener, so tapping the sex or birth row does nothing through
    // this binding.
    target.sex = Utils.findRequiredView(source, R.id.sex, "field 'sex'");
    target.birth = Utils.findRequiredView(source, R.id.birth, "field 'birth'");
    view = Utils.findRequiredView(source, R.id.height, "field 'height' and method 'click'");
    target.height = view;
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight, "field 'weight' and method 'click'");
    target.weight = view;
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.habitation, "field 'habitation' and method 'click'");
    target.habitation = view;
    habitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.origin, "field 'origin' and method 'click'");
    target.origin = view;
    originView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.educational, "field 'educational' and method 'click'");
    target.educational = view;
    educationalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign, "field 'sign' and method 'click'");
    target.sign = view;
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.job, "field 'job' and method 'click'");
    target.job = view;
    jobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.marriage, "field 'marriage' and method 'click'");
    target.marriage = view;
    marriageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.income, "field 'income' and method 'click'");
    target.income = view;
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carHouse, "field 'carHouse' and method 'click'");
    target.carHouse = view;
    carHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money, "field 'money' and method 'click'");
    target.money = view;
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smokeDrink, "field 'smokeDrink' and method 'click'");
    target.smokeDrink = view;
    smokeDrinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loves, "field 'loves' and method 'click'");
    target.loves = view;
    lovesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loveType, "field 'loveType' and method 'click'");
    target.loveType = view;
    loveTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.character, "field 'character' and method 'click'");
    target.character = view;
    characterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The last tappable row. A row added to the layout needs its own lookup here, a field
    // assignment, a kept View and a matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.interest, "field 'interest' and method 'click'");
    target.interest = view;
    interestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * CallSuper makes any subclass override call this, so the fragment's fields and listeners still
   * get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoPart1Fragment target = this.target;
    // A second call finds target null and throws IllegalStateException, so each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the binding no longer holds the fragment; clearing continues
    // through the local copy.
    this.target = null;

    // Nulls every bound field, the two listener-less rows included, so the fragment holds no views
    // after unbind.
    target.name = null;
    target.sex = null;
    target.birth = null;
    target.height = null;
    target.weight = null;
    target.habitation = null;
    target.origin = null;
    target.educational = null;
    target.sign = null;
    target.job = null;
    target.marriage = null;
    target.income = null;
    target.carHouse = null;
    target.money = null;
    target.smokeDrink = null;
    target.loves = null;
    target.loveType = null;
    target.character = null;
    target.interest = null;

    // Listeners are removed before the views are dropped, so a row view that outlives the binding
    // no longer calls back into the fragment.
    nameView.setOnClickListener(null);
    nameView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    habitationView.setOnClickListener(null);
    habitationView = null;
    originView.setOnClickListener(null);
    originView = null;
    educationalView.setOnClickListener(null);
    educationalView = null;
    signView.setOnClickListener(null);
    signView = null;
    jobView.setOnClickListener(null);
    jobView = null;
    marriageView.setOnClickListener(null);
    marriageView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    carHouseView.setOnClickListener(null);
    carHouseView = null;
    moneyView.setOnClickListener(null);
    moneyView = null;
    smokeDrinkView.setOnClickListener(null);
    smokeDrinkView = null;
    lovesView.setOnClickListener(null);
    lovesView = null;
    loveTypeView.setOnClickListener(null);
    loveTypeView = null;
    characterView.setOnClickListener(null);
    characterView = null;
    interestView.setOnClickListener(null);
    interestView = null;
  }
}
