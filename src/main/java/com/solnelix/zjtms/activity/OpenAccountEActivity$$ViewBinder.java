/*
 * Links the account-opening screen's views to its fields and sends every clickable view to one
 * shared handler. bind finds each view by resource id in the given source, casts it to the field's
 * type and stores it on the target. For the ten views whose description mentions 'onViewClicked',
 * bind also installs a listener that passes the clicked view to target.onViewClicked, and that
 * method tells them apart by id. unbind clears the same twenty-five fields one for one, so it
 * pairs with bind and expects bind to have run first.
 */
package com.solnelix.zjtms.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solnelix.zjtms.R;

/**
 * Works for the activity and any subclass of it, because every field is assigned through the
 * target reference T.
 */
public class OpenAccountEActivity$$ViewBinder<T extends OpenAccountEActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The listeners do not capture it; they read the
        // view passed to doClick, so reassigning it later does not change which view a listener
        // reports.
        View view;
        view = finder.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
        target.titleBarIvLeft = finder.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'");
        // The debouncing listener ignores a click that comes too soon after the one before it, so
        // a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        // p0 is the view that was clicked. The handler switches on its id to
                        // choose the action, so all ten listeners can share one method.
                        target.onViewClicked(p0);
                    }
                });
        // The title and the plain input fields get only a field and no listener, because their
        // descriptions do not mention a method.
        view = finder.findRequiredView(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
        target.titleBarTvTitle = finder.castView(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_IDCardNum, "field 'etIDCardNum'");
        target.etIDCardNum = finder.castView(view, R.id.et_IDCardNum, "field 'etIDCardNum'");
        view = finder.findRequiredView(source, R.id.iv_IDCard_z, "field 'ivIDCardZ'");
        target.ivIDCardZ = finder.castView(view, R.id.iv_IDCard_z, "field 'ivIDCardZ'");
        // The listener sits on the whole front-image row, not on the image view inside it, so a
        // tap anywhere in the row starts picking that image.
        view = finder.findRequiredView(source, R.id.layout_IDCard_z, "field 'layoutIDCardZ' and method 'onViewClicked'");
        target.layoutIDCardZ = finder.castView(view, R.id.layout_IDCard_z, "field 'layoutIDCardZ'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_IDCard_f, "field 'ivIDCardF'");
        target.ivIDCardF = finder.castView(view, R.id.iv_IDCard_f, "field 'ivIDCardF'");
        view = finder.findRequiredView(source, R.id.layout_IDCard_f, "field 'layoutIDCardF' and method 'onViewClicked'");
        target.layoutIDCardF = finder.castView(view, R.id.layout_IDCard_f, "field 'layoutIDCardF'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onViewClicked(p0);
                    }
                });
        // ivForever has no listener of its own. Its selected state is toggled by the handler when
        // layoutForever is clicked.
        view = finder.findRequiredView(source, R.id.iv_forever, "field 'ivForever'");
        target.ivForever = finder.castView(view, R.id.iv_forever, "field 'ivForever'");
        view = finder.findRequiredView(source, R.id.layout_forever, "field 'layoutForever' and method 'onViewClicked'");
        target.layoutForever = finder.castView(view, R.id.layout_forever, "field 'layoutForever'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_vld, "field 'tvVld'");
        target.tvVld = finder.castView(view, R.id.tv_vld, "field 'tvVld'");
        // Clicking this row opens the date picker that fills tvVld, bound just above.
        view = finder.findRequiredView(source, R.id.layout_vld, "field 'layoutVld' and method 'onViewClicked'");
        target.layoutVld = finder.castView(view, R.id.layout_vld, "field 'layoutVld'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_scope, "field 'etScope'");
        target.etScope = finder.castView(view, R.id.et_scope, "field 'etScope'");
        view = finder.findRequiredView(source, R.id.tv_licenseNo, "field 'tvLicenseNo'");
        target.tvLicenseNo = finder.castView(view, R.id.tv_licenseNo, "field 'tvLicenseNo'");
        view = finder.findRequiredView(source, R.id.tv_conpanyName, "field 'tvConpanyName'");
        target.tvConpanyName = finder.castView(view, R.id.tv_conpanyName, "field 'tvConpanyName'");
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        // This row opens the province list, and the city list follows from it, so tvCity, bound
        // just above, is only ever written by the handler.
        view = finder.findRequiredView(source, R.id.layout_city, "field 'layoutCity' and method 'onViewClicked'");
        target.layoutCity = finder.castView(view, R.id.layout_city, "field 'layoutCity'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_addr, "field 'etAddr'");
        target.etAddr = finder.castView(view, R.id.et_addr, "field 'etAddr'");
        view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
        target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
        view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
        target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
        // The code button is bound both as a field and as a click source, because the handler
        // disables it and rewrites its text during the countdown.
        view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = finder.castView(view, R.id.tv_getCode, "field 'tvGetCode'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onViewClicked(p0);
                    }
                });
        // The checkbox image and the agreement text are both clickable but lead to different
        // actions: one toggles the agreement, the other opens a web page.
        view = finder.findRequiredView(source, R.id.iv_agreement, "field 'ivAgreement' and method 'onViewClicked'");
        target.ivAgreement = finder.castView(view, R.id.iv_agreement, "field 'ivAgreement'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onViewClicked(p0);
                    }
                });
        // The submit view is bound last, and the handler checks every field above before using
        // their values.
        view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
        target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Sets each bound field back to null so the activity holds no view references after teardown.
     * The click listeners installed in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.titleBarIvLeft = null;
        target.titleBarTvTitle = null;
        target.etName = null;
        target.etIDCardNum = null;
        target.ivIDCardZ = null;
        target.layoutIDCardZ = null;
        target.ivIDCardF = null;
        target.layoutIDCardF = null;
        target.ivForever = null;
        target.layoutForever = null;
        target.tvVld = null;
        target.layoutVld = null;
        target.etScope = null;
        target.tvLicenseNo = null;
        target.tvConpanyName = null;
        target.tvCity = null;
        target.layoutCity = null;
        target.etAddr = null;
        target.etPwd = null;
        target.tvTel = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.ivAgreement = null;
        target.tvAgreement = null;
        target.tvEnter = null;
    }
}
