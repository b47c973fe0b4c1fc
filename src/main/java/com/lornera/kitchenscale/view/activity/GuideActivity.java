/*
 * Shows a four-page intro on the AppIntro base, where each page is a GuideFragment whose flag
 * argument is its index as text, "0" to "3". Separator, bar and skip button are transparent or
 * hidden. The progress button is disabled, the done text is set and the screen runs immersive.
 */
package com.lornera.kitchenscale.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.github.paolorotolo.appintro.AppIntro;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.view.fragment.GuideFragment;

public class GuideActivity extends AppIntro {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i=0;i<4;i++){
            Bundle bundle = new Bundle();
            bundle.putString("flag",i+"");
            GuideFragment introFragment = new GuideFragment();
            introFragment.setArguments(bundle);
            addSlide(introFragment);
        }
        setSeparatorColor(Color.TRANSPARENT);
        setBarColor(Color.TRANSPARENT);
        setColorSkipButton(Color.TRANSPARENT);
        setIndicatorColor(getResources().getColor(R.color.comm_tv_color_green_dark), getResources().getColor(R.color.tv_color));
        setColorDoneText(getResources().getColor(R.color.comm_tv_color_green_dark));
        setDoneText("跳过");
        showSkipButton(false);
        setProgressButtonEnabled(false);
        setImmersive(true);
    }

}
