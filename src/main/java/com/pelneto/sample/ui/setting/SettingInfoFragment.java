/*
 * Info page of the settings pager. work fills the version line and the developer text. onClick
 * picks an action by the tapped view's id and passes it to CommonUtil: other apps, sharing, an
 * email report or rating.
 */
package com.pelneto.sample.ui.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.utils.CommonUtil;

public class SettingInfoFragment extends BaseFragment {

    @BindView(R.id.txt_version)
    TextView txtVersion;
    @BindView(R.id.txt_develper)
    TextView txtDeveloper;


    @Override
    protected void work() {
        super.work();
        // The version code is turned into a string and formatted into the str_version pattern, so
        // a code of 12 is passed as "12".
        txtVersion.setText(String.format(getActivity().getString(R.string.str_version), CommonUtil.getVersionCode(getActivity()) + ""));
        txtDeveloper.setText(R.string.str_developer);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_setting_info;
    }


    @OnClick({R.id.btn_other, R.id.btn_share, R.id.btn_report, R.id.btn_rating, R.id.btn_logout_facebook})
    public void onClick(View view) {
        // Any bound id without a case here falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.btn_other:
                CommonUtil.onOtherApp(getActivity());
                break;
            case R.id.btn_share:
                CommonUtil.onShare(getActivity());
                break;
            case R.id.btn_report:
                CommonUtil.sendEmail(getActivity(), getActivity().getString(R.string.app_name), 200);
                break;
            case R.id.btn_rating:
                CommonUtil.onRating(getActivity());
                break;
        }
    }

}
