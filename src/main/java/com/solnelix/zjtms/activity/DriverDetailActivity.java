/*
 * Shows one driver's details. Init reads the DriverBean passed as the "driverBean" extra, takes
 * its sid and requests the full record, whose fields, document photos and contract images fill the
 * screen. The edit button opens DriverEditorActivity for a result with request code 4. An OK
 * result there, like a successful delete confirmed through the alert dialog, finishes this screen
 * with RESULT_OK and shouldRefresh set to true. Both network calls show mLoadingDialog and dismiss
 * it on success and on failure.
 */
package com.solnelix.zjtms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.solnelix.wxbaselibrary.dialog.CustomAlertDialog;
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickRecycleAdapter;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.BaseViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseDictResponse;
import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.wxbaselibrary.util.DensityUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.DriverBean;
import com.solnelix.zjtms.bean.DriverDetailBean;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.view.DriverUrlAdapter;

import java.util.ArrayList;

import retrofit2.Call;

/**
 *司机详情
 */
public class DriverDetailActivity extends BaseActivity {


    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.tv_shenfenzhen)
    TextView tvShenfenzhen;
    @Bind(R.id.tv_zhanghuming)
    TextView tvZhanghuming;
    @Bind(R.id.tv_yinghang)
    TextView tvYinghang;
    @Bind(R.id.tv_kaihuhang)
    TextView tvKaihuhang;
    @Bind(R.id.iv_shenfenzhen)
    ImageView ivShenfenzhen;
    @Bind(R.id.iv_jiashizhen)
    ImageView ivJiashizhen;
    @Bind(R.id.btn_bianji)
    TextView btnBianji;
    @Bind(R.id.btn_shanchu)
    TextView btnShanchu;
    @Bind(R.id.recyclerView_img)
    RecyclerView recyclerViewImg;
    private int source = 1;
    /**
     * Driver id taken from the incoming DriverBean and sent with both the detail request and the
     * delete request.
     */
    private String sid;
    DriverUrlAdapter driverUrlAdapter;
    DriverBean driverBean;

    DriverDetailBean driverDetailBean;

    /**
     * Starts as an empty Intent used for results. Tapping edit replaces it with the editor intent,
     * which then also serves as the result intent in onActivityResult.
     */
    Intent intent = new Intent();
    CustomAlertDialog customAlertDialog;
    Dialog dialog;

    /**
     * Contract photo URLs. LoadDriverDetail appends to this list, which imgAdapter received at
     * construction, and one image cell is drawn per URL.
     */
    ArrayList<String> urllist = new ArrayList<String>();
    BaseQuickRecycleAdapter<String> imgAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_detail);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("司机详情");
        // The caller must put a DriverBean under "driverBean", as DriverActivity does on a row
        // tap. Without it the next line has no object to read the sid from.
        driverBean = (DriverBean) getIntent().getSerializableExtra("driverBean");
        sid = driverBean.getDriver_sid();
        customAlertDialog = new CustomAlertDialog(this);

        // Picasso loads each URL into an 80 by 80 dp thumbnail and shows img_default while loading
        // and if the load fails.
        imgAdapter = new BaseQuickRecycleAdapter<String>(R.layout.item_driver_detail, urllist) {
            @Override
            protected void convert(BaseViewHolder helper, String strings, int position) {
                ImageView ivImg = (ImageView)helper.getView(R.id.iv_img);

                Picasso.with(mContext)
                        .load(strings)
                        .error(R.drawable.img_default)
                        .placeholder(R.drawable.img_default)
                        .resize(DensityUtils.dip2px(mContext, 80), DensityUtils.dip2px(mContext, 80))
                        .into(ivImg);

            }
        };

        // A horizontal layout puts the contract images in one scrolling row.
        recyclerViewImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewImg.setAdapter(imgAdapter);

        // Runs after the adapter is attached, so the response can fill urllist and then redraw the
        // row.
        LoadDriverDetail();

    }

    @OnClick({R.id.titleBar_iv_left, R.id.btn_bianji, R.id.btn_shanchu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();

                break;
            case R.id.btn_bianji:
                intent = new Intent(mContext, DriverEditorActivity.class);
                intent.putExtra("driverBean", driverBean);
                // Request code 4 is the value onActivityResult checks for.
                startActivityForResult(intent, 4);
                break;
            case R.id.btn_shanchu:
                // Only the confirm button gets a listener here. The cancel button is handled by
                // the dialog itself.
                dialog = customAlertDialog.showDialog("提示\n\n你确定要删除该司机吗？", "取消", "确定", true);
                dialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The delete request starts first, and the alert closes at once while
                        // mLoadingDialog covers the wait.
                        LoadDriverDelete();
                        dialog.dismiss();

                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the editor counts. Any other result leaves this screen open with
        // its current data.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            // Reports shouldRefresh true with RESULT_OK to the screen that started this one, then
            // closes instead of fetching the record again.
            intent.putExtra("shouldRefresh", true);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    private void LoadDriverDetail() {
        mLoadingDialog.show();
        // Sends the stored user token, the platform string "android" and the driver sid.
        Call<BaseDictResponse<DriverDetailBean>> call = mWxAPI.postDriverDetail(mWxApplication.getUserToken(), "android", sid);
        call.enqueue(new WxAPICallback<BaseDictResponse<DriverDetailBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<DriverDetailBean> response) {
                driverDetailBean = response.getResult();

                tvName.setText(driverDetailBean.getName());
                tvMobile.setText(driverDetailBean.getMobile());
                tvShenfenzhen.setText(driverDetailBean.getIdcard());
                tvZhanghuming.setText(driverDetailBean.getAccount_name());
                tvYinghang.setText(driverDetailBean.getBank_card());
                tvKaihuhang.setText(driverDetailBean.getOpen_bank());

                // An empty photo URL shows the default image with no network load. Any other value
                // is loaded by Picasso and resized to 300 by 150 dp.
                if (driverDetailBean.getIdcard_photo().equals("")) {
                    ivShenfenzhen.setImageResource(R.drawable.img_default);
                } else {
                    // The id card photo is queued at high priority, ahead of the licence photo and
                    // the contract images.
                    Picasso.with(mContext)
                            .load(driverDetailBean.getIdcard_photo())
                            .priority(Picasso.Priority.HIGH)
                            .error(R.drawable.img_default)
                            .placeholder(R.drawable.img_default)
                            .resize(DensityUtils.dip2px(mContext, 300), DensityUtils.dip2px(mContext, 150))
                            .into(ivShenfenzhen);
                }

                if (driverDetailBean.getDriving_licence().equals("")) {
                    ivJiashizhen.setImageResource(R.drawable.img_default);
                } else {
                    Picasso.with(mContext)
                            .load(driverDetailBean.getDriving_licence())
                            .error(R.drawable.img_default)
                            .placeholder(R.drawable.img_default)
                            .resize(DensityUtils.dip2px(mContext, 300), DensityUtils.dip2px(mContext, 150))
                            .into(ivJiashizhen);
                }
                //合同照片
                urllist.addAll(driverDetailBean.getContract());
                // The contract URLs were appended to urllist, not swapped in. Init calls this
                // method once, so each URL appears once.
                imgAdapter.notifyDataSetChanged();

                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // Only errors of type ERROR are shown as a toast. Other error types just close the
                // loading dialog.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();

            }
        });

    }

    private void LoadDriverDelete() {
        mLoadingDialog.show();
        Call<BaseResponse> call = mWxAPI.postDriverDelete(mWxApplication.getUserToken(), "android", sid);
        call.enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                // On success the screen reports shouldRefresh true with RESULT_OK and closes, the
                // same as after an edit.
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                intent.putExtra("shouldRefresh", true);
                setResult(RESULT_OK, intent);
                finish();

                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // Same failure rule as the detail request. The screen stays open so the user can
                // retry the delete.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();

            }
        });
    }
}
