package com.pelneto.sample.ui.setting;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

/**
 * Lesson and notification settings: push notifications of new lessons, vibration of the app's
 * notifications, playing a lesson's audio on opening, and the ring tone of the quote card. Each
 * control writes its value to SharePreUtils as soon as it changes.
 */
public class SettingQuoteFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.sb_subscribe)
    SwitchButton tbSubscribe;
    @BindView(R.id.sb_vibrate)
    SwitchButton tbVibrate;
    @BindView(R.id.sb_auto_play)
    SwitchButton tbAutoPlay;
    @BindView(R.id.txt_ring_tone)
    TextView txtRingTone;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_setting_quote;
    }

    @Override
    protected void work() {
        super.work();
        // Restored before the listeners are attached, so restoring saves nothing.
        tbSubscribe.setChecked(SharePreUtils.isSubscribe(getActivity()));
        tbVibrate.setChecked(SharePreUtils.isVibrate(getActivity()));
        tbAutoPlay.setChecked(SharePreUtils.isAutoPlay(getActivity()));
        txtRingTone.setText(SharePreUtils.getNameSoundQuote(getActivity()));
        tbSubscribe.setOnCheckedChangeListener(this);
        tbVibrate.setOnCheckedChangeListener(this);
        tbAutoPlay.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sb_subscribe:
                SharePreUtils.setSubscribe(getActivity(), isChecked);
                CommonUtil.subscribeFCM(isChecked);
                break;
            case R.id.sb_vibrate:
                SharePreUtils.setVibrate(getActivity(), isChecked);
                break;
            case R.id.sb_auto_play:
                SharePreUtils.setAutoPlay(getActivity(), isChecked);
                break;
        }
    }

    @OnClick(R.id.txt_ring_tone)
    public void onClick(View view) {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
        startActivityForResult(intent, Constant.REQUEST_CODE_RING_TONE);
    }

    /**
     * The quote card plays "content://media" followed by the saved path, and plays nothing for
     * the index -1, which stands for silence.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.REQUEST_CODE_RING_TONE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            String name = getString(R.string.str_silent);
            if (uri == null) {
                SharePreUtils.saveIndexRingTone(getActivity(), -1);
            } else {
                // A tone that cannot be opened here is named by its media id.
                Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), uri);
                name = ringtone == null ? uri.getLastPathSegment() : ringtone.getTitle(getActivity());
                SharePreUtils.saveIndexRingTone(getActivity(), (int) ContentUris.parseId(uri));
                SharePreUtils.saveUriSound(getActivity(), uri.getPath());
            }
            SharePreUtils.saveNameSound(getActivity(), name);
            txtRingTone.setText(name);
        }
    }
}
