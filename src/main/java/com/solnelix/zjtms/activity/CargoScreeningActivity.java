/*
 * Lets the user edit a cargo filter and hands it back to the screen that opened this one. The
 * ScreeningBean arrives as an intent extra, setValues copies its non-null values into the form,
 * and date and city rows open shared picker dialogs that write into the text views or straight
 * into the bean. Confirming copies every field's text back into the same bean and returns it with
 * RESULT_OK, while the back arrow finishes without setting a result. Pickers and the confirm
 * button share one onViewClicked, which branches on the tapped view's id.
 */
package com.solnelix.zjtms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.ScreeningBean;
import com.solnelix.zjtms.dialog.CityPickerDialog;
import com.solnelix.zjtms.dialog.TimePickerDialog;

/**
 * The form fields are injected by ButterKnife.bind in onCreate, so they stay null until that call
 * has run.
 */
public class CargoScreeningActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_weight_min)
    EditText etWeightMin;
    @Bind(R.id.et_weight_max)
    EditText etWeightMax;
    @Bind(R.id.et_volume_min)
    EditText etVolumeMin;
    @Bind(R.id.et_volume_max)
    EditText etVolumeMax;
    @Bind(R.id.tv_loadTime_start)
    TextView tvLoadTimeStart;
    @Bind(R.id.layout_loadTime_start)
    LinearLayout layoutLoadTimeStart;
    @Bind(R.id.tv_loadTime_end)
    TextView tvLoadTimeEnd;
    @Bind(R.id.layout_loadTime_end)
    LinearLayout layoutLoadTimeEnd;
    @Bind(R.id.tv_arrivalTime_start)
    TextView tvArrivalTimeStart;
    @Bind(R.id.layout_arrivalTime_start)
    LinearLayout layoutArrivalTimeStart;
    @Bind(R.id.tv_arrivalTime_end)
    TextView tvArrivalTimeEnd;
    @Bind(R.id.layout_arrivalTime_end)
    LinearLayout layoutArrivalTimeEnd;
    @Bind(R.id.et_price_min)
    EditText etPriceMin;
    @Bind(R.id.et_price_max)
    EditText etPriceMax;
    @Bind(R.id.tv_originating)
    TextView tvOriginating;
    @Bind(R.id.layout_originating)
    LinearLayout layoutOriginating;
    @Bind(R.id.tv_destination)
    TextView tvDestination;
    @Bind(R.id.layout_destination)
    LinearLayout layoutDestination;
    @Bind(R.id.tv_enter)
    TextView tvEnter;

    /**
     * One time picker serves all four date rows; mTimeDialog holds the dialog from the latest
     * showDialog call so its listener can dismiss it.
     */
    TimePickerDialog timePickerDialog;
    Dialog mTimeDialog;

    /**
     * Created on first use and shared by origin and destination, so the same picker serves both
     * rows.
     */
    CityPickerDialog cityPickerDialog;
    Dialog cityDialog;
    /**
     * This initial instance is replaced in onCreate by the extra, so its fields are what the
     * confirm step later fills and returns.
     */
    ScreeningBean screeningBean = new ScreeningBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_screening);
        ButterKnife.bind(this);
        // The caller must put a ScreeningBean under the key "screeningBean", because setValues
        // reads it without a null check on the bean itself.
        screeningBean = (ScreeningBean) getIntent().getSerializableExtra("screeningBean");
        // Init must run after ButterKnife.bind, since it sets the title bar views that binding
        // assigns.
        Init();
        setValues();
    }

    private void Init() {
        timePickerDialog = new TimePickerDialog(this);
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("货源大厅筛选");
    }

    /**
     * Each value is checked for null, so a filter that arrives empty leaves the field blank rather
     * than showing the text "null".
     */
    private void setValues() {
        if (screeningBean.getGoods() != null) {
            // Appending "" turns the value into a String for setText; a value saved as an empty
            // string by a previous confirm passes the null check and simply shows nothing.
            etName.setText(screeningBean.getGoods() + "");
        }
        if (screeningBean.getWeight_min() != null) {
            etWeightMin.setText(screeningBean.getWeight_min() + "");
        }
        if (screeningBean.getWeight_max() != null) {
            etWeightMax.setText(screeningBean.getWeight_max() + "");
        }
        if (screeningBean.getVolume_min() != null) {
            etVolumeMin.setText(screeningBean.getVolume_min() + "");
        }
        if (screeningBean.getVolume_max() != null) {
            etVolumeMax.setText(screeningBean.getVolume_max() + "");
        }
        if (screeningBean.getPrice_min() != null) {
            etPriceMin.setText(screeningBean.getPrice_min() + "");
        }
        if (screeningBean.getPrice_max() != null) {
            etPriceMax.setText(screeningBean.getPrice_max() + "");
        }
        if (screeningBean.getLoad_date_start() != null) {
            tvLoadTimeStart.setText(screeningBean.getLoad_date_start() + "");
        }
        if (screeningBean.getLoad_date_end() != null) {
            tvLoadTimeEnd.setText(screeningBean.getLoad_date_end() + "");
        }
        if (screeningBean.getArrive_date_start() != null) {
            tvArrivalTimeStart.setText(screeningBean.getArrive_date_start() + "");
        }
        if (screeningBean.getArrive_date_end() != null) {
            tvArrivalTimeEnd.setText(screeningBean.getArrive_date_end() + "");
        }
        // Only the display text is restored; province and city ids already in the bean stay as
        // they were until a new city is picked.
        if (screeningBean.getOriginating() != null) {
            tvOriginating.setText(screeningBean.getOriginating() + "");
        }
        if (screeningBean.getDestination() != null) {
            tvDestination.setText(screeningBean.getDestination() + "");
        }
    }

    @OnClick({R.id.titleBar_iv_left, R.id.layout_loadTime_start, R.id.layout_loadTime_end,
            R.id.layout_arrivalTime_start, R.id.layout_arrivalTime_end, R.id.layout_originating,
            R.id.layout_destination, R.id.tv_enter})
    public void onViewClicked(View view) {
        // Each case matches one of the ids listed in the annotation, which must match the ids the
        // binder wires.
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                // No setResult call precedes finish here, so the caller receives Android's default
                // RESULT_CANCELED and keeps its old filter.
                finish();
                break;
            case R.id.layout_loadTime_start:
                mTimeDialog = timePickerDialog.showDialog();
                // findViewById on the dialog searches the dialog's window, so tv_enter here is the
                // dialog's own confirm button, not the form's button with the same id. A new
                // listener is set on every open, so the time goes to whichever row was tapped
                // last.
                mTimeDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getTime is read at the moment the dialog's confirm is pressed, so it
                        // reflects the picker's current selection.
                        tvLoadTimeStart.setText(timePickerDialog.getTime());
                        mTimeDialog.dismiss();
                    }
                });
                break;
            case R.id.layout_loadTime_end:
                mTimeDialog = timePickerDialog.showDialog();
                mTimeDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvLoadTimeEnd.setText(timePickerDialog.getTime());
                        mTimeDialog.dismiss();
                    }
                });
                break;
            case R.id.layout_arrivalTime_start:
                mTimeDialog = timePickerDialog.showDialog();
                mTimeDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvArrivalTimeStart.setText(timePickerDialog.getTime());
                        mTimeDialog.dismiss();
                    }
                });
                break;
            case R.id.layout_arrivalTime_end:
                mTimeDialog = timePickerDialog.showDialog();
                mTimeDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvArrivalTimeEnd.setText(timePickerDialog.getTime());
                        mTimeDialog.dismiss();
                    }
                });
                break;
            case R.id.layout_originating:
                // Creating the picker on first use keeps its state between openings, so a second
                // opening starts from the last choice.
                if (cityPickerDialog == null) {
                    cityPickerDialog = new CityPickerDialog(this);
                }
                // The listener below replaces the one from any earlier opening, so origin and
                // destination never both receive one pick.
                cityDialog = cityPickerDialog.showDialog();
                cityDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // address id comes as "province-city"
                        String[] cityId = cityPickerDialog.getAddrId().split("-");
                        // For an id "a-b", index 0 gives province "a" and index 1 gives city "b";
                        // an id without a dash leaves no element 1 to read.
                        screeningBean.setDepart_province(cityId[0]);
                        screeningBean.setDepart_city(cityId[1]);
                        // The display name drops its dashes, so "X-Y" appears as "XY"; this text
                        // is what confirm later stores as originating.
                        tvOriginating.setText(cityPickerDialog.getAddrString().replace("-", ""));
                        cityDialog.dismiss();
                    }
                });
                break;
            case R.id.layout_destination:
                if (cityPickerDialog == null) {
                    cityPickerDialog = new CityPickerDialog(this);
                }
                cityDialog = cityPickerDialog.showDialog();
                cityDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] cityId = cityPickerDialog.getAddrId().split("-");
                        // Same split as the origin row, but the ids go to the arrive fields, and
                        // the text goes to tvDestination.
                        screeningBean.setArrive_province(cityId[0]);
                        screeningBean.setArrive_city(cityId[1]);
                        tvDestination.setText(cityPickerDialog.getAddrString().replace("-", ""));
                        cityDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_enter:
                Intent intent = new Intent();
                // Every field is overwritten from the form, so cleared inputs become empty strings
                // in the returned bean rather than null.
                screeningBean.setGoods(etName.getText().toString());
                screeningBean.setWeight_min(etWeightMin.getText().toString());
                screeningBean.setWeight_max(etWeightMax.getText().toString());
                screeningBean.setVolume_min(etVolumeMin.getText().toString());
                screeningBean.setVolume_max(etVolumeMax.getText().toString());
                screeningBean.setLoad_date_start(tvLoadTimeStart.getText().toString());
                screeningBean.setLoad_date_end(tvLoadTimeEnd.getText().toString());
                screeningBean.setArrive_date_start(tvArrivalTimeStart.getText().toString());
                screeningBean.setArrive_date_end(tvArrivalTimeEnd.getText().toString());
                screeningBean.setPrice_min(etPriceMin.getText().toString());
                screeningBean.setPrice_max(etPriceMax.getText().toString());
                // Origin and destination text come from the text views, while their province and
                // city ids were already set when the city was picked.
                screeningBean.setOriginating(tvOriginating.getText().toString());
                screeningBean.setDestination(tvDestination.getText().toString());

                // The same bean instance that came in is filled in and attached, keeping any
                // values this form does not show, such as the picker ids.
                intent.putExtra("screeningBean", screeningBean);
                // setResult has to be called before finish so the caller receives RESULT_OK
                // together with this intent.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
