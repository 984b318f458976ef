package com.dratetra.mokemen.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Creating a social circle ("house") under its route /app/createSocialCircle: the screen of
 * CreateSocialCircleActivity.
 */
@Route(path = "/app/createSocialCircle")
public class CreateHouseActivity extends CreateSocialCircleActivity {
}
