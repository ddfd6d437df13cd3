/*
 * Lets the user pick a delay in hours and minutes on two NumberPickers, starting from the value
 * SharePreUtils returns. It hands the choice back to the TimeDialogLister as an "H:M" string and
 * then closes. ButterKnife binds the pickers and the OK view in onCreate, after the content is
 * set, and the hour picker's change listener keeps the minute picker's floor in step. The dialog
 * cannot be cancelled, so the OK view is the way out.
 */
package com.pelneto.sample.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelneto.sample.R;
import com.pelneto.sample.utils.SharePreUtils;
import com.shawnlin.numberpicker.NumberPicker;

public class TimeDialog extends Dialog {

    private Context context;
    private TimeDialogLister dialogListener;
    private String mTitle;
    private String mMessage;
    private String mOK;
    private String mYes;
    private String mNo;

    @BindView(R.id.txt_ok)
    TextView TVok;
    @BindView(R.id.number_picker_hour)
    NumberPicker mpHour;
    @BindView(R.id.number_picker_min)
    NumberPicker mpMin;

    public TimeDialog(Context context, TimeDialogLister dialogListener) {
        super(context);
        this.context = context;
        this.dialogListener = dialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_time);
        ButterKnife.bind(this);

        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.getAttributes().gravity = Gravity.CENTER;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(false);
        // The stored string must split on ':' into at least two integer parts; "0:5", for
        // instance, sets hour 0 and minute 5. A part that is not an integer makes parseInt throw,
        // and fewer than two parts causes an index error.
        String time = SharePreUtils.getTimeDelayVoca(context);
        String[] arr = time.split(":");
        mpHour.setValue(Integer.parseInt(arr[0]));
        mpMin.setValue(Integer.parseInt(arr[1]));
        // A one-minute floor only when the hour shown is zero, as the listener below keeps it.
        mpMin.setMinValue(mpHour.getValue() == 0 ? 1 : 0);
        mpHour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // with zero hours the delay must be at least one minute
                if (newVal == 0) {
                    mpMin.setMinValue(1);
                } else mpMin.setMinValue(0);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.txt_ok)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_ok:
                // The values are joined without padding, so 1 hour 5 minutes gives "1:5", the same
                // shape onCreate splits the stored value from.
                dialogListener.time(mpHour.getValue() + ":" + mpMin.getValue());
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface TimeDialogLister {
        void time(String time);
    }
}
