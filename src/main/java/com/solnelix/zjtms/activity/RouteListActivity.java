/*
 * Lists the user's saved routes in a paged, pull-to-refresh list and lets the user add, edit or
 * delete them through dialogs. Init builds the adapter and list and starts the first load.
 * LoadRoute fetches pages, and its reply handler merges them into the adapter using the shared
 * page and isFirst state. The add button and each row's edit action fill one shared AddRouteDialog
 * and route picks from CityPickerDialog into cityIdQ and cityIdZ. The confirm handlers check
 * route, cityIdQ and cityIdZ, then call LoadRouteAdd or LoadEdit. Those calls, like LoadDelete,
 * reload the list with forceToRefresh after the server succeeds.
 */
package com.solnelix.zjtms.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solnelix.wxbaselibrary.recyclerview.divider.RecycleViewDivider;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseListResponse;
import com.solnelix.wxbaselibrary.retrofit.response.BaseResponse;
import com.solnelix.wxbaselibrary.util.DensityUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.RouteBean;
import com.solnelix.zjtms.dialog.AddRouteDialog;
import com.solnelix.zjtms.dialog.CityPickerDialog;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.view.SwipeMenuView;

import retrofit2.Call;

public class RouteListActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    @Bind(R.id.btn_enter)
    LinearLayout btnEnter;

    /**
     * Next page to request, 1-based. A successful reply adds one, and pull-to-refresh resets it to
     * 1.
     */
    private int page = 1;
    /** Counts list requests. Only the reply to the latest one is applied. */
    int requestSeq = 0;
    /**
     * Holds the rows on screen. LoadRoute edits its data list directly and then calls
     * notifyDataSetChanged.
     */
    BaseQuickLRecyclerAdapter<RouteBean> routeAdapter;
    LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Stays true until the first page arrives. While true, loading shows the full loading dialog
     * instead of the list's header or footer spinner.
     */
    boolean isFirst = true;
    /**
     * One dialog instance is used both to add and to edit a route. Each time it is opened, its
     * views are looked up again and new listeners replace the old ones.
     */
    AddRouteDialog addRouteDialog;
    /**
     * The add and edit handlers read these fields when the user confirms, so they must point to
     * the dialog that is currently open.
     */
    Dialog mdialog;
    TextView dialog_qidian, dialog_zhongdian, dialog_route;

    CityPickerDialog cityPickerDialog;
    Dialog cityDialog;
    /**
     * Origin (Q) and destination (Z) ids: index 0 is the province id and index 1 the city id. The
     * add flow sets them to null, so null means no place has been chosen yet.
     */
    String[] cityIdQ = new String[3], cityIdZ = new String[3];

    /**
     * Route name taken from the dialog when the user confirms. LoadRouteAdd and LoadEdit send it.
     */
    private String route = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);
        ButterKnife.bind(this);
        // Needs ButterKnife.bind to have run first, because Init reads the bound views right away.
        Init();
    }

    private void Init() {
        titleBarTvTitle.setText("常用线路");
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        // The first load starts before routeAdapter is created below. The reply that writes into
        // the adapter arrives later through an enqueued callback.
        LoadRoute();
        addRouteDialog = new AddRouteDialog(this);
        cityPickerDialog = new CityPickerDialog(this);
        routeAdapter = new BaseQuickLRecyclerAdapter<RouteBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_route;
            }

            @Override
            public void onBindItemHolder(final SuperViewHolder holder, int position) {
                final TextView qidian = (TextView) holder.getView(R.id.tv_qidian);
                final TextView zhongdian = (TextView) holder.getView(R.id.tv_zhongdian);
                final TextView tv_route = (TextView) holder.getView(R.id.tv_route);
                TextView bianji = (TextView) holder.getView(R.id.tv_edit);
                TextView shanchu = (TextView) holder.getView(R.id.tv_delete);
                // id is captured here, so the edit and delete listeners below act on this row's
                // route even after the view holder is reused.
                final RouteBean routeBean = routeAdapter.getDataList().get(position);
                final int id = routeBean.getId();
                // When there is no city name, only the province is shown. Otherwise the two are
                // joined with no separator.
                if (routeBean.getDepart_city() == null) {
                    qidian.setText(routeBean.getDepart_province());
                } else {
                    qidian.setText(routeBean.getDepart_province() + routeBean.getDepart_city());
                }

                if (routeBean.getArrive_city() == null) {
                    zhongdian.setText(routeBean.getArrive_province());
                } else {
                    zhongdian.setText(routeBean.getArrive_province() + routeBean.getArrive_city());
                }

                tv_route.setText(routeBean.getName());
                bianji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes the swipe menu that revealed the edit button before the dialog
                        // opens.
                        SwipeMenuView swipeMenuView = (SwipeMenuView) holder.itemView;
                        swipeMenuView.quickClose();
                        mdialog = addRouteDialog.showDialog();
                        dialog_qidian = (TextView) mdialog.findViewById(R.id.tv_qidian);
                        dialog_zhongdian = (TextView) mdialog.findViewById(R.id.tv_zhongdian);
                        dialog_route = (TextView) mdialog.findViewById(R.id.et_route);
                        TextView tv_title = (TextView) mdialog.findViewById(R.id.tv_title);
                        LinearLayout layout_qidian = (LinearLayout) mdialog.findViewById(R.id.layout_qidian);
                        LinearLayout layout_zhongdian = (LinearLayout) mdialog.findViewById(R.id.layout_zhongdian);
                        tv_title.setText("修改常用路线");
                        // the add dialog may have cleared these arrays
                        if (cityIdQ == null) {
                            cityIdQ = new String[3];
                        }
                        if (cityIdZ == null) {
                            cityIdZ = new String[3];
                        }
                        // The dialog is filled from this row's ids. The confirm check then passes
                        // even if the user picks no new place.
                        dialog_qidian.setText(routeBean.getDepart_city() == null ? routeBean.getDepart_province() : routeBean.getDepart_province() + routeBean.getDepart_city());
                        cityIdQ[0] = routeBean.getDepart_province_id();
                        cityIdQ[1] = routeBean.getDepart_city_id();
                        dialog_zhongdian.setText(routeBean.getArrive_city() == null ? routeBean.getArrive_province() : routeBean.getArrive_province() + routeBean.getArrive_city());
                        cityIdZ[0] = routeBean.getArrive_province_id();
                        cityIdZ[1] = routeBean.getArrive_city_id();
                        dialog_route.setText(routeBean.getName());
                        layout_qidian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cityDialog = cityPickerDialog.showDialog();
                                // A new listener is set on the picker's confirm button each time,
                                // so the selection goes to the origin or the destination depending
                                // on which row opened the picker.
                                cityDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //每次确定办法空值再赋值
                                        for (int i = 0; i < cityIdQ.length; i++) {
                                            cityIdQ[i] = null;
                                        }
                                        // The picker's id string is split on "-". Whatever array
                                        // results replaces cityIdQ, so cityIdQ takes the length of
                                        // that split.
                                        cityIdQ = cityPickerDialog.getAddrId().split("-");
                                        // Removing the dashes from the picker's display text gives
                                        // the same joined form used in the list rows.
                                        dialog_qidian.setText(cityPickerDialog.getAddrString().replace("-", ""));
                                        cityDialog.dismiss();
                                    }
                                });
                            }
                        });
                        layout_zhongdian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cityDialog = cityPickerDialog.showDialog();
                                cityDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        for (int i = 0; i < cityIdZ.length; i++) {
                                            cityIdZ[i] = null;
                                        }
                                        cityIdZ = cityPickerDialog.getAddrId().split("-");
                                        dialog_zhongdian.setText(cityPickerDialog.getAddrString().replace("-", ""));
                                        cityDialog.dismiss();
                                    }
                                });
                            }
                        });

                        // The checks run in a fixed order: name, then origin, then destination.
                        // Only the first problem found is shown.
                        mdialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                route = dialog_route.getText().toString();
                                if (route.equals("")) {
                                    Toast.makeText(mContext, "请输入路线名称", Toast.LENGTH_SHORT).show();
                                } else if (cityIdQ == null) {
                                    Toast.makeText(mContext, "请选择始发地", Toast.LENGTH_SHORT).show();
                                } else if (cityIdZ == null) {
                                    Toast.makeText(mContext, "请选择目的地", Toast.LENGTH_SHORT).show();
                                } else {
                                    // LoadEdit reads route, cityIdQ and cityIdZ from the fields,
                                    // so they must hold this dialog's values when it is called.
                                    LoadEdit(id);
                                    mdialog.dismiss();
                                }
                            }
                        });
                    }
                });

                shanchu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletes as soon as the button is tapped, with no confirmation step. The
                        // list reloads only after the server reports success.
                        LoadDelete(id);
                        SwipeMenuView swipeMenuView = (SwipeMenuView) holder.itemView;
                        swipeMenuView.quickClose();
                    }
                });
            }
        };

        // Sets the loading-spinner style and the colours of the header and footer shown during
        // refresh and load-more.
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setHeaderViewColor(R.color.colorPrimary, R.color.colorText, android.R.color.white);
        recyclerView.setLoadingMoreProgressStyle(5);
        recyclerView.setFooterViewColor(R.color.colorPrimary, R.color.colorText, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中...", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dip2px
                (mContext, 1), getResources().getColor(R.color
                .colorDivider)));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The list is given a wrapping adapter rather than routeAdapter itself, which lets
        // LRecyclerView add its own header and footer around the rows.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(routeAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1. The reply handler sees page == 1 and
                // replaces the list instead of adding to it.
                page = 1;
                LoadRoute();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more keeps the current page, which the last successful reply already moved
                // past the pages already loaded.
                LoadRoute();
            }
        });
    }


    /**
     * Requests page `page` of the user's routes and applies the reply. For example: the first load
     * gets page 1 and sets page to 2. Load-more gets page 2, appends it and sets page to 3. A
     * refresh sets page back to 1, and its reply clears the list and refills it.
     */
    private void LoadRoute() {
        if (isFirst) {
            mLoadingDialog.show();
        }
        // For example, a load-more takes seq 2 and a refresh started before it returns takes seq
        // 3. The late reply for 2 then no longer matches requestSeq and is dropped.
        final int seq = ++requestSeq;
        Call<BaseListResponse<RouteBean>> call = mWxAPI.getRouteList
                (mWxApplication.getUserToken(), "android", page);
        call.enqueue(new WxAPICallback<BaseListResponse<RouteBean>>
                (mContext) {
            @Override
            public void onSuccess(BaseListResponse<RouteBean> response) {
                if (seq != requestSeq) {
                    return;
                }
                // The first reply only adds its rows and hides the loading dialog. After that,
                // page 1 means a refresh, which replaces the list, and any other page is appended.
                if (isFirst) {
                    routeAdapter.getDataList().addAll(response.getResult());
                    mLoadingDialog.dismiss();
                    recyclerView.refreshComplete();
                    isFirst = false;
                } else {
                    if (page == 1) {
                        routeAdapter.getDataList().clear();
                        routeAdapter.getDataList().addAll(response.getResult());
                        recyclerView.refreshComplete();
                    } else {
                        routeAdapter.getDataList().addAll(response.getResult());
                        recyclerView.loadMoreComplete();
                    }
                }
                // page moves forward only on success, so a failed load-more asks for the same page
                // again next time.
                page++;
                // An empty page marks the list as fully loaded, so the footer stops offering more.
                if (response.getResult().size() == 0) {
                    recyclerView.setNoMore(true);
                }
                routeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // Only errors of type ERROR show a toast. The loading indicator is stopped for
                // every failure type.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                hideLoadingTips();
            }
        });
    }

    /**
     * Stops whichever indicator the failed request started. Because page did not move on failure,
     * it still shows whether that request was a refresh (page 1) or a load-more.
     */
    private void hideLoadingTips() {
        if (isFirst) {
            mLoadingDialog.dismiss();
        } else if (page == 1) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
    }


    @OnClick({R.id.btn_enter, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                // The add flow marks both places as not chosen. Confirming then requires a pick
                // for each.
                cityIdQ = null;
                cityIdZ = null;
                mdialog = addRouteDialog.showDialog();
                dialog_qidian = (TextView) mdialog.findViewById(R.id.tv_qidian);
                dialog_zhongdian = (TextView) mdialog.findViewById(R.id.tv_zhongdian);
                dialog_route = (TextView) mdialog.findViewById(R.id.et_route);
                TextView tv_title = (TextView) mdialog.findViewById(R.id.tv_title);
                // Clears whatever the last edit left in the shared dialog's fields.
                dialog_route.setText("");
                dialog_qidian.setText("请选择");
                dialog_zhongdian.setText("请选择");
                tv_title.setText("添加常用路线");
                LinearLayout qidian = (LinearLayout) mdialog.findViewById(R.id.layout_qidian);
                LinearLayout zhongdian = (LinearLayout) mdialog.findViewById(R.id.layout_zhongdian);
                qidian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cityDialog = cityPickerDialog.showDialog();
                        cityDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Here the split result simply replaces the array, since cityIdQ
                                // may be null at this point.
                                cityIdQ = cityPickerDialog.getAddrId().split("-");
                                dialog_qidian.setText(cityPickerDialog.getAddrString().replace("-", ""));
                                cityDialog.dismiss();
                            }
                        });
                    }
                });
                zhongdian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cityDialog = cityPickerDialog.showDialog();
                        cityDialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cityIdZ = cityPickerDialog.getAddrId().split("-");
                                dialog_zhongdian.setText(cityPickerDialog.getAddrString().replace("-", ""));
                                cityDialog.dismiss();
                            }
                        });
                    }
                });

                // Same checks as the edit confirm, but it creates a new route instead of updating
                // one by id.
                mdialog.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        route = dialog_route.getText().toString();
                        if (route.equals("")) {
                            Toast.makeText(mContext, "请输入路线名称", Toast.LENGTH_SHORT).show();
                        } else if (cityIdQ == null) {
                            Toast.makeText(mContext, "请选择始发地", Toast.LENGTH_SHORT).show();
                        } else if (cityIdZ == null) {
                            Toast.makeText(mContext, "请选择目的地", Toast.LENGTH_SHORT).show();
                        } else {
                            LoadRouteAdd();
                            mdialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }


    private void LoadRouteAdd() {
        mLoadingDialog.show();
        // Sends the province id and city id from index 0 and index 1 of each array, along with the
        // name in route.
        Call<BaseResponse> call = mWxAPI.postRouteAdd(mWxApplication.getUserToken(), route, cityIdQ[0], cityIdQ[1], cityIdZ[0], cityIdZ[1]);
        call.enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Reloads the list from the server instead of inserting the new row into the
                // adapter.
                recyclerView.forceToRefresh();
                Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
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

    private void LoadDelete(int id) {
        mLoadingDialog.show();
        // The server returns no rows. On success, forceToRefresh reloads the list so the deleted
        // route disappears.
        Call<BaseResponse> call = mWxAPI.getRouteDelete(mWxApplication.getUserToken(), "android", id);
        call.enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                recyclerView.forceToRefresh();
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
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

    private void LoadEdit(int id) {
        mLoadingDialog.show();
        // Updates route id with the current name and place ids. The list is reloaded after the
        // server accepts the change.
        Call<BaseResponse> call = mWxAPI.postRouteEdit(mWxApplication.getUserToken(), route, "android", id, cityIdQ[0], cityIdQ[1], cityIdZ[0], cityIdZ[1]);
        call.enqueue(new WxAPICallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                recyclerView.forceToRefresh();
                Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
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

}
