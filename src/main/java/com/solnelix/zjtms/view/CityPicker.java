/*
 * Chains three requests: provinces on construction, and again on attach while the list is still
 * empty, then the cities of the chosen province, then the areas of the chosen city. Before each
 * request the lower wheels are emptied, and the requested code is stored in cityRequest or
 * areaRequest. A reply whose code is no longer the stored one is ignored. getAddrString and
 * getAddrId read the result back by matching each wheel's selected index to its list.
 */
package com.solnelix.zjtms.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.solnelix.wxbaselibrary.retrofit.response.BaseListResponse;
import com.solnelix.zjtms.application.WxApplication;
import com.solnelix.zjtms.bean.PropertyBean;
import com.solnelix.zjtms.http.WxAPICallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Three wheels for province, city and area, fed by address/getprovince, address/getcity and
 * address/getarea. Turning a wheel reloads the wheels to its right, starting at their first item.
 */
public class CityPicker extends LinearLayout {

    private final ScrollerPickerView provincePicker;
    private final ScrollerPickerView cityPicker;
    private final ScrollerPickerView areaPicker;

    /**
     * Each list matches its wheel item by item: index i in a list is item i on its wheel.
     * endSelect ids and addPicked depend on this.
     */
    private final List<PropertyBean> provinceList = new ArrayList<>();
    private final List<PropertyBean> cityList = new ArrayList<>();
    private final List<PropertyBean> areaList = new ArrayList<>();

    /** Codes of the latest requests; an answer for an older code is dropped. */
    private String cityRequest, areaRequest;
    /**
     * Blocks a second province request while one is pending, for example when construction and
     * attach both happen before the reply.
     */
    private boolean loadingProvince;

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        provincePicker = addPicker(context);
        cityPicker = addPicker(context);
        areaPicker = addPicker(context);
        provincePicker.setOnSelectListener(new ScrollerPickerView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // The wheel index picks the matching bean, and its code is used for the city
                // request.
                loadCity(code(provinceList.get(id)));
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        cityPicker.setOnSelectListener(new ScrollerPickerView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                loadArea(code(cityList.get(id)));
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        loadProvince();
    }

    private ScrollerPickerView addPicker(Context context) {
        ScrollerPickerView picker = new ScrollerPickerView(context);
        // Width 0 with weight 1 splits the row evenly into three columns.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Retry when the first load failed.
        if (provinceList.isEmpty()) {
            loadProvince();
        }
    }

    private static String code(PropertyBean bean) {
        // String.valueOf turns a code such as 330000 into "330000" for requests and for comparing
        // replies.
        return String.valueOf(bean.getCode());
    }

    private static List<String> names(List<PropertyBean> list) {
        List<String> names = new ArrayList<>();
        for (PropertyBean bean : list) {
            names.add(bean.getName());
        }
        return names;
    }

    private WxApplication app() {
        return (WxApplication) getContext().getApplicationContext();
    }

    private void loadProvince() {
        if (loadingProvince) {
            return;
        }
        loadingProvince = true;
        app().mWxAPI.getProvince().enqueue(new WxAPICallback<BaseListResponse<PropertyBean>>(getContext()) {
            @Override
            public void onSuccess(BaseListResponse<PropertyBean> response) {
                loadingProvince = false;
                provinceList.clear();
                provinceList.addAll(response.getResult());
                provincePicker.setData(names(provinceList));
                // Each wheel is put back on its first item after new data arrives.
                provincePicker.setDefault(0);
                // An empty province list still clears the city and area wheels, instead of leaving
                // old entries.
                if (provinceList.isEmpty()) {
                    setCities(new ArrayList<PropertyBean>());
                } else {
                    loadCity(code(provinceList.get(0)));
                }
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // The flag is reset first, so a later attach can try again.
                loadingProvince = false;
                super.onFailed(errorNo, errorMsg, errorType);
            }
        });
    }

    private void loadCity(final String provinceCode) {
        // The code is recorded before the request, so the reply is compared with the newest
        // choice.
        cityRequest = provinceCode;
        // Until the answer comes, no city or area of the former province stays pickable.
        setCities(new ArrayList<PropertyBean>());
        app().mWxAPI.getCity(provinceCode).enqueue(new WxAPICallback<BaseListResponse<PropertyBean>>(getContext()) {
            @Override
            public void onSuccess(BaseListResponse<PropertyBean> response) {
                // If province A is chosen and then province B, A's late reply finds cityRequest
                // equal to B and is dropped.
                if (provinceCode.equals(cityRequest)) {
                    setCities(response.getResult());
                }
            }
        });
    }

    private void setCities(List<PropertyBean> list) {
        cityList.clear();
        cityList.addAll(list);
        cityPicker.setData(names(cityList));
        cityPicker.setDefault(0);
        if (cityList.isEmpty()) {
            // Clearing areaRequest makes any pending area reply fail its equals check and be
            // dropped.
            areaRequest = null;
            setAreas(new ArrayList<PropertyBean>());
        } else {
            // The city wheel starts on its first city, so that city's areas are loaded straight
            // away.
            loadArea(code(cityList.get(0)));
        }
    }

    private void loadArea(final String cityCode) {
        areaRequest = cityCode;
        // The area wheel is emptied before the request, so old areas cannot be picked while the
        // reply is pending.
        setAreas(new ArrayList<PropertyBean>());
        app().mWxAPI.getArea(cityCode).enqueue(new WxAPICallback<BaseListResponse<PropertyBean>>(getContext()) {
            @Override
            public void onSuccess(BaseListResponse<PropertyBean> response) {
                if (cityCode.equals(areaRequest)) {
                    setAreas(response.getResult());
                }
            }
        });
    }

    private void setAreas(List<PropertyBean> list) {
        areaList.clear();
        areaList.addAll(list);
        areaPicker.setData(names(areaList));
        areaPicker.setDefault(0);
    }

    /** The picked names joined with "-", e.g. "浙江省-杭州市-西湖区". */
    public String getAddrString() {
        return picked(false);
    }

    /** The picked codes joined with "-", e.g. "330000-330100-330106". */
    public String getAddrId() {
        return picked(true);
    }

    /** A wheel with nothing to pick (empty, or still loading) adds no part. */
    private String picked(boolean codes) {
        List<String> parts = new ArrayList<>();
        addPicked(parts, provinceList, provincePicker, codes);
        addPicked(parts, cityList, cityPicker, codes);
        addPicked(parts, areaList, areaPicker, codes);
        // If the city reply is still pending, only the province part is included, giving for
        // example "浙江省".
        return TextUtils.join("-", parts);
    }

    private static void addPicked(List<String> parts, List<PropertyBean> list, ScrollerPickerView picker, boolean codes) {
        // Comparing with the list size skips an empty wheel: no index is below a size of 0, so
        // nothing is added for that wheel.
        if (picker.getSelected() < list.size()) {
            PropertyBean bean = list.get(picker.getSelected());
            parts.add(codes ? code(bean) : bean.getName());
        }
    }
}
