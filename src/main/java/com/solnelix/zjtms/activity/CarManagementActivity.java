/*
 * Shows the user's cars grouped under expandable group rows, loaded page by page from the server
 * with pull-to-refresh and load-more. In manage mode, each car row offers edit and delete, and the
 * bottom buttons add a group or a car. In select mode, tapping a car returns it to the caller as
 * the result and closes the screen. onCreate reads the mode, Init builds the adapters and
 * listeners, and getData fetches the page held in page. Each successful reply advances page, and
 * requestSeq lets only the newest reply change the list. Edits, deletions and additions either
 * patch the loaded list in place or force a refresh from page 1.
 */
package com.solnelix.zjtms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickRecycleAdapter;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.BaseViewHolder;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseListResponse;
import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.CarBean;
import com.solnelix.zjtms.bean.CarGroupBean;
import com.solnelix.zjtms.dialog.AddGroupDialog;
import com.solnelix.zjtms.dialog.CarWayBillDialog;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.util.LRecyclerViewUtils;
import com.solnelix.zjtms.view.SwipeMenuView;

import retrofit2.Call;

public class CarManagementActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;

    @Bind(R.id.tv_bottom_left)
    TextView tvBottomLeft;
    @Bind(R.id.tv_bottom_right)
    TextView tvBottomRight;

    /**
     * Holds one CarGroupBean per group row; each row binds its own nested adapter over that
     * group's car list.
     */
    BaseQuickLRecyclerAdapter<CarGroupBean> mAdapter;

    /**
     * Stays true until the first successful load, so the blocking loading dialog covers only the
     * initial fetch; later loads rely on the list's own refresh and load-more indicators.
     */
    boolean showLoading = true;
    /**
     * Next page to request, starting at 1. A value of 1 means the reply replaces the list instead
     * of appending to it.
     */
    int page = 1;
    /** Counts list requests. Only the reply to the latest one is applied. */
    int requestSeq = 0;
    /**
     * True shows the edit, delete and add controls; false turns a car tap into a selection result.
     */
    boolean isManage = true;

    /**
     * Shared by the add-car and edit-car launches; onActivityResult treats both the same way.
     */
    private final int REQUEST_CODE = 1001;

    AddGroupDialog addGroupDialog;
    Dialog goupDialog;

    CarWayBillDialog carWayBillDialog;
    Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        // The extra defaults to true, so a caller that omits it gets manage mode.
        isManage = getIntent().getBooleanExtra("isManage", true);
        Init();
        getData();
    }

    private void Init() {
        // Both dialogs are built once here and reused on every later showDialog call.
        carWayBillDialog = new CarWayBillDialog(this);
        addGroupDialog = new AddGroupDialog(this);
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        if (isManage) {
            titleBarTvTitle.setText("车辆管理");
            tvBottomLeft.setVisibility(View.VISIBLE);
            tvBottomLeft.setText("添加分组");
            tvBottomRight.setVisibility(View.VISIBLE);
            tvBottomRight.setText("添加车辆");
        } else {
            titleBarTvTitle.setText("选择车辆");
        }
        mAdapter = new BaseQuickLRecyclerAdapter<CarGroupBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_select_car;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, final int position) {
                LinearLayout layoutGroup = holder.getView(R.id.layout_group);
                LinearLayout layoutMore = holder.getView(R.id.layout_more);
                TextView tvGroup = holder.getView(R.id.tv_group);
                ImageView ivExpand = holder.getView(R.id.iv_expand);
                RecyclerView recyclerViewCar = holder.getView(R.id.recyclerView);

                final CarGroupBean carGroup = getDataList().get(position);
                // The nested adapter's convert has its own position parameter that shadows the
                // outer one, so the group index is copied here for the delete handler.
                final int groupPosition = position;

                tvGroup.setText(carGroup.getGroupname().getName());
                // An empty group gets a null adapter, so a recycled row never keeps showing
                // another group's cars.
                if (carGroup.getCarlist().size() > 0) {
                    recyclerViewCar.setLayoutManager(new LinearLayoutManager(mContext));

                    // A fresh child adapter is created on every bind, because the row may now hold
                    // a different group.
                    BaseQuickRecycleAdapter<CarBean> carAapter = new BaseQuickRecycleAdapter<CarBean>(R.layout.layout_item_select_car_child,
                            carGroup.getCarlist()) {
                        @Override
                        protected void convert(final BaseViewHolder holder, final CarBean carBean, int position) {
                            RelativeLayout swipeContent = holder.getView(R.id.swipe_content);
                            TextView tvLicense = holder.getView(R.id.tv_license);
                            TextView tvType = holder.getView(R.id.tv_type);
                            TextView tvName = holder.getView(R.id.tv_name);
                            TextView tvTel = holder.getView(R.id.tv_tel);
                            TextView tvEdit = holder.getView(R.id.tv_edit);
                            TextView tvDelete = holder.getView(R.id.tv_delete);
                            ImageView ivStatus = holder.getView(R.id.iv_status);


                            tvLicense.setText(carBean.getCard());
                            // For example, type A, length 9.6 and load 10 display as
                            // "【A】/9.6/10吨".
                            tvType.setText("【" + carBean.getType() + "】/" + carBean.getCar_long() + "/" + carBean.getCar_load() + "吨");
                            tvName.setText("司机：" + carBean.getName());
                            tvTel.setText("联系电话：" + carBean.getMobile());
                            // Status 2 shows the status icon and, in select mode, sends the tap
                            // through the waybill dialog before returning.
                            if (carBean.getStatus() == 2) {
                                ivStatus.setVisibility(View.VISIBLE);
                            } else {
                                ivStatus.setVisibility(View.GONE);
                            }

                            if (isManage) {
                                tvEdit.setVisibility(View.VISIBLE);
                                tvDelete.setVisibility(View.VISIBLE);
                                //修改
                                tvEdit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The edited result comes back through onActivityResult,
                                        // which refreshes only when the editor asks for it.
                                        startActivityForResult(new Intent(mContext, CarEditorActivity.class).putExtra("carBean", carBean), REQUEST_CODE);
                                        ((SwipeMenuView) holder.itemView).quickClose();
                                    }
                                });
                                //删除
                                tvDelete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The group index was captured at bind time, so deleteCar
                                        // removes the car from the group that held it when this
                                        // row was drawn.
                                        deleteCar(groupPosition, carBean);
                                        ((SwipeMenuView) holder.itemView).quickClose();
                                    }
                                });
                            } else {
                                swipeContent.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (carBean.getStatus() == 2) {
                                            // Both dialog buttons return the car with RESULT_OK
                                            // and finish. They differ only in the jonin_id value
                                            // sent back.
                                            mDialog = carWayBillDialog.showDialog(carBean.getOrder_list());
                                            mDialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    mDialog.dismiss();
                                                    Intent intent = new Intent();
                                                    // The enter button returns the car with jonin_id
                                                    // cleared.
                                                    carBean.setJonin_id(null);
                                                    intent.putExtra("carBean", carBean);
                                                    setResult(RESULT_OK, intent);
                                                    finish();
                                                }
                                            });
                                            mDialog.findViewById(R.id.alert_btn_cancle).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    mDialog.dismiss();
                                                    Intent intent = new Intent();
                                                    // The cancel button returns the car with jonin_id
                                                    // set to whatever the waybill dialog has selected.
                                                    carBean.setJonin_id(carWayBillDialog.getSelect());
                                                    intent.putExtra("carBean", carBean);
                                                    setResult(RESULT_OK, intent);
                                                    finish();
                                                }
                                            });
                                        } else {
                                            Intent intent = new Intent();
                                            intent.putExtra("carBean", carBean);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    }
                                });

                            }
                        }
                    };
                    recyclerViewCar.setAdapter(carAapter);
                    carAapter.notifyDataSetChanged();
                } else {
                    recyclerViewCar.setAdapter(null);
                }
                // At most one group is expanded at a time. Tapping the expanded row collapses it,
                // and tapping another row moves the expansion there. For example, with
                // expandPosition 2, tapping row 2 sets -1, while tapping row 4 sets 4. The full
                // notifyDataSetChanged rebinds every row, so the previously expanded row collapses
                // as well.
                layoutGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (expandPosition == position) {
                            expandPosition = -1;
                        } else {
                            expandPosition = position;
                        }
                        notifyDataSetChanged();
                    }
                });
                if (expandPosition == position) {
                    layoutMore.setVisibility(View.VISIBLE);
                    // The arrow points one way (-90) when expanded and the opposite way (90) when
                    // collapsed, and the expanded header also gets the grey background.
                    ivExpand.setRotation(-90);
                    layoutGroup.setBackgroundColor(Color.parseColor("#f3f4f2"));
                } else {
                    layoutMore.setVisibility(View.GONE);
                    ivExpand.setRotation(90);
                    layoutGroup.setBackgroundColor(Color.WHITE);
                }
            }
        };


        // setStyle hands back the view to use, so the field is reassigned before any listener is
        // attached.
        recyclerView = LRecyclerViewUtils.setStyle(mContext, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before fetching makes onSuccess clear the old rows instead of
                // appending to them.
                page = 1;
                getData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more reuses page, which the last successful reply already advanced to the
                // next page.
                getData();
            }
        });
    }

    @OnClick({R.id.titleBar_iv_left, R.id.tv_bottom_left, R.id.tv_bottom_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_bottom_left:
                goupDialog = addGroupDialog.showDialog();
                final EditText editText = (EditText) goupDialog.findViewById(R.id.editText);
                goupDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a zero-length name is rejected; a name made only of spaces is still
                        // sent.
                        if (editText.getText().length() == 0) {
                            Toast.makeText(mContext, "请输入分组名字", Toast.LENGTH_SHORT).show();
                        } else {
                            goupDialog.dismiss();
                            addGroup(editText.getText().toString());
                        }
                    }
                });
                break;
            case R.id.tv_bottom_right:
                // Launched without a carBean extra, in contrast to the edit button, which passes
                // the car to CarEditorActivity.
                startActivityForResult(new Intent(mContext, CarEditorActivity.class), REQUEST_CODE);
                break;
        }
    }

    /**
     * Stops whichever progress indicators the finished request started.
     */
    private void hideLoadingTips() {
        // On success, showLoading is already false by the time this runs, so the dialog is
        // dismissed here only after a failed request.
        if (showLoading) {
            mLoadingDialog.dismiss();
        }
        //若是上方的刷新则让其停止刷新
        if (recyclerView.isPulldownToRefresh()) {
            recyclerView.refreshComplete();
        }
        // onSuccess increments page before calling this, so the check is true after every
        // successful load. It is false only when a page-1 request fails.
        if (page != 1) {
            //让底部上拉停止加载
            recyclerView.loadMoreComplete();
        }
    }

    /**
     * Index of the single expanded group row, or -1 when none is expanded. It is read and written
     * by the group adapter's bind code.
     */
    int expandPosition = -1;


    private void getData() {
        if (showLoading) {
            mLoadingDialog.show();
        }
        // Each call takes a new sequence number. For example, if a load-more gets 3 and a refresh
        // then gets 4, a late reply for 3 is dropped.
        final int seq = ++requestSeq;
        // Requests groups 10 at a time for the current page, using the user's token.
        mWxAPI.getUsercarTmslist(mWxApplication.getUserToken(), page, 10)
                .enqueue(new WxAPICallback<BaseListResponse<CarGroupBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseListResponse<CarGroupBean> response) {
                        // A stale reply returns before touching the list, page or any indicator.
                        if (seq != requestSeq) {
                            return;
                        }
                        if (showLoading) {
                            mLoadingDialog.dismiss();
                            showLoading = false;
                        }
                        if (page == 1) {
                            mAdapter.getDataList().clear();
                        }
                        mAdapter.getDataList().addAll(response.getResult());
                        page++;
                        mAdapter.notifyDataSetChanged();
                        hideLoadingTips();
                        // Only an empty page ends loading. A short page, such as 4 groups when 10
                        // were asked for, still allows one more request, and that request comes
                        // back empty.
                        if (response.getResult().size() == 0) {
                            recyclerView.setNoMore(true);
                        }
                    }

                    @Override
                    public void onFailed(int errorNo, String errorMsg, int errorType) {
                        // Only errors of type ERROR are shown to the user; other failure types end
                        // silently.
                        if (errorType == ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                        // A failure leaves page unchanged, so the next refresh or load-more
                        // retries the same page.
                        hideLoadingTips();

                    }
                });
    }

    private void deleteCar(final int position, final CarBean carBean) {
        mLoadingDialog.show();
        Call<BaseResponse> call = mWxAPI.getUsercarTmsdeleted(mWxApplication.getUserToken(), carBean.getId());
        call.enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                // Removes the car from its group's list in place without reloading. The group row
                // stays even if it becomes empty.
                mAdapter.getDataList().get(position).getCarlist().remove(carBean);
                mAdapter.notifyDataSetChanged();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    private void addGroup(String name) {
        mLoadingDialog.show();
        Call<BaseResponse> call = mWxAPI.postUsercarTmsgroupadd(mWxApplication.getUserToken(), name);
        call.enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
                // Forcing a refresh runs the refresh listener, which reloads from page 1 so the
                // new group appears.
                recyclerView.forceToRefresh();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without RESULT_OK or without data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // The editor must set shouldRefresh to true for the list to reload. Otherwise
                    // the list keeps its current rows.
                    if (data.getBooleanExtra("shouldRefresh", false)) {
                        recyclerView.forceToRefresh();
                    }
                    break;
            }
        }
    }
}
