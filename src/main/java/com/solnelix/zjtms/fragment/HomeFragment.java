/*
 * Builds a dashboard screen: per-category counters, a banner slider, a two-column ad grid and a
 * message list, all filled from one home request, with taps on the category tiles routed to list
 * screens or to a certification prompt depending on the logged-in user's flags. onCreateView binds
 * views and runs Init, which calls changeView to start location reporting or a local location
 * client and then fetches data through getData, whose reply goes to setValue. MyLocationListener
 * stores each usable fix in the static lng and lat and may post it; the post reply sets
 * locationSpan and restarts the client. Swipe-to-refresh and becoming visible again both call
 * getData.
 */
package com.solnelix.zjtms.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.solnelix.wxbaselibrary.recyclerview.divider.RecycleViewDivider;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseDictResponse;
import com.solnelix.wxbaselibrary.util.DensityUtils;
import com.solnelix.wxbaselibrary.util.PicassoUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.activity.AbnormalListActivity;
import com.solnelix.zjtms.activity.ArrivalListActivity;
import com.solnelix.zjtms.activity.CanvassingListActivity;
import com.solnelix.zjtms.activity.DispatchCenterActivity;
import com.solnelix.zjtms.activity.EnterpriseActivity;
import com.solnelix.zjtms.activity.MessageActivity;
import com.solnelix.zjtms.activity.OrderListActivity;
import com.solnelix.zjtms.activity.PersonalActivity;
import com.solnelix.zjtms.activity.ReceiptListActivity;
import com.solnelix.zjtms.activity.TransportListActivity;
import com.solnelix.zjtms.activity.WebActivity;
import com.solnelix.zjtms.base.BaseFragment;
import com.solnelix.zjtms.bean.AdBean;
import com.solnelix.zjtms.bean.DriverLocationBean;
import com.solnelix.zjtms.bean.HomeBean;
import com.solnelix.zjtms.dialog.NotCertifiedDialog;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.util.LRecyclerViewUtils;

/**
 * 主页面
 */

public class HomeFragment extends BaseFragment {
    @Bind(R.id.iv_service)
    ImageView ivService;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.reLayout_message)
    RelativeLayout reLayoutMessage;
    @Bind(R.id.tv_canvassion)
    TextView tvCanvassion;
    @Bind(R.id.layout_canvassion)
    LinearLayout layoutCanvassion;
    @Bind(R.id.tv_arrival)
    TextView tvArrival;
    @Bind(R.id.layout_arrival)
    LinearLayout layoutArrival;
    @Bind(R.id.tv_receipt)
    TextView tvReceipt;
    @Bind(R.id.layout_receipt)
    LinearLayout layoutReceipt;
    @Bind(R.id.tv_order)
    TextView tvOrder;
    @Bind(R.id.layout_order)
    LinearLayout layoutOrder;
    @Bind(R.id.tv_dispatch)
    TextView tvDispatch;
    @Bind(R.id.layout_dispatch)
    LinearLayout layoutDispatch;
    @Bind(R.id.tv_transport)
    TextView tvTransport;
    @Bind(R.id.layout_transport)
    LinearLayout layoutTransport;
    @Bind(R.id.tv_abnormal)
    TextView tvAbnormal;
    @Bind(R.id.layout_abnormal)
    LinearLayout layoutAbnormal;
    @Bind(R.id.recyclerView_ad)
    LRecyclerView recyclerViewAd;
    @Bind(R.id.sliderLayout)
    SliderLayout sliderLayout;
    @Bind(R.id.recyclerView_msg)
    LRecyclerView recyclerViewMsg;
    @Bind(R.id.swipRefresh)
    SwipeRefreshLayout swipRefresh;
    @Bind(R.id.layout)
    LinearLayout layout;

    /**
     * Inflated once and kept across view recreation, so onCreateView can hand back the same
     * hierarchy and only rebind it.
     */
    View view;
    /**
     * Both adapters are created in Init; setValue clears and refills them on every successful home
     * response.
     */
    BaseQuickLRecyclerAdapter adAdapter;
    BaseQuickLRecyclerAdapter msgAdapter;
    @Bind(R.id.layout_slider)
    LinearLayout layoutSlider;

    /**
     * Created once in Init; each showDialog call on it produces the dialog stored in mDialog.
     */
    NotCertifiedDialog certifiedDialog;//提示未认证界面
    /**
     * Holds whichever dialog was shown last: first the not-certified prompt, then the
     * certification chooser that Certification puts in its place, whose option handlers dismiss it
     * through this field.
     */
    Dialog mDialog;
    AlertDialog.Builder builder;

    //声明LocationClient类对象
    public LocationClient mLocationClient = null;
    //声明定位回调监听器
    public BDLocationListener myListener = new MyLocationListener();

    /**
     * Scan interval in milliseconds handed to the location client; 0 until the first reply from
     * postLocation replaces it with next_time seconds times 1000.
     */
    int locationSpan = 0;

    /**
     * Static, so the last fix is shared by every instance and stays after the fragment is
     * destroyed; both stay 0.0 until a fix with nonzero coordinates arrives.
     */
    public static double lng;//经度
    public static double lat;//纬度
    /**
     * Speed from the most recent accepted fix; postLocation scales it by 1000/3600 before sending.
     */
    float speed;


    /**
     * Reuses the cached view when there is one, but always rebinds, because onDestroyView unbound
     * the fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home, container, false);
        }
        // Must run before Init and before anything touches a bound field; otherwise swipRefresh
        // and the other views are still null.
        ButterKnife.bind(this, view);
        // Shows the spinner straight away; getData sets it again and its callback clears it.
        swipRefresh.setRefreshing(true);
        Init();
        return view;
    }

    /**
     * Unbinding sets the bound fields to null, which is why the network callback in getData checks
     * swipRefresh before using the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (sliderLayout != null) {
            sliderLayout.stopAutoCycle();
        }
    }

    /**
     * The location client outlives the view, so it is stopped here rather than in onDestroyView;
     * nulling it makes later null checks skip it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //退出时销毁定位
        if (mLocationClient != null) {
            mLocationClient.stop();
            //注销监听函数
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient = null;
        }
    }

    /**
     * Chooses the location mode from the user's first_driver flag, then loads the home data;
     * getData always runs, whichever branch was taken.
     */
    public void changeView(){
        // With first_driver equal to 1 the container is hidden and the current lng and lat are
        // posted right away; the reply to that post is what starts the location client.
        if (mWxApplication.getUserInfo().getFirst_driver() == 1) {
            layout.setVisibility(View.GONE);
            //具备司机层权限时上传位置信息
            postLocation();
        } else {
            layout.setVisibility(View.VISIBLE);
            // Stops and unregisters any running client before initLocation builds a new one, so
            // two clients never feed the same listener.
            if (mLocationClient != null) {
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(myListener);
            }
            initLocation();
        }
        // Passing true shows the refresh spinner while the request runs.
        getData(true);
    }

    /**
     * Runs on every onCreateView: changeView first, then the adapters, the two lists and the
     * refresh listener are set up again on the reused views.
     */
    private void Init() {
        changeView();
        certifiedDialog = new NotCertifiedDialog(getActivity());//初始化未认证提示信息
        // Binds each ad's image into a cell of the ad grid; clicks are handled on the wrapping
        // LRecyclerViewAdapter, not here.
        adAdapter = new BaseQuickLRecyclerAdapter<AdBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_home_ad;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                ImageView imageView = holder.getView(R.id.imageView);
                final AdBean adBean = getDataList().get(position);
                PicassoUtils.LoadImg(mContext, adBean.getImg(), imageView);
            }
        };

        // One row per message, showing its content and time text.
        msgAdapter = new BaseQuickLRecyclerAdapter<HomeBean.Message>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_home;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView tvContent = holder.getView(R.id.tv_content);
                HomeBean.Message message = getDataList().get(position);
                // Content and time share one text view, separated by a newline.
                tvContent.setText(message.getContent() + "\n" + message.getTime_text());
            }
        };

        recyclerViewAd = LRecyclerViewUtils.setStyle(getActivity(), recyclerViewAd);
        // Two columns, so the 4 or 2 ads that setValue keeps fill two rows or one.
        recyclerViewAd.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The view is reused across onCreateView calls, so the list can already have an adapter
        // and divider from an earlier pass; checking for an adapter keeps a second divider from
        // being added.
        if (recyclerViewAd.getAdapter() == null) {
            recyclerViewAd.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorDivider)));
        }
        LRecyclerViewAdapter lRecyclerViewAdapterAd = new LRecyclerViewAdapter(adAdapter);
        recyclerViewAd.setAdapter(lRecyclerViewAdapterAd);
        recyclerViewAd.setPullRefreshEnabled(false);
        recyclerViewAd.setLoadMoreEnabled(false);
        recyclerViewAd.setNestedScrollingEnabled(false);
        lRecyclerViewAdapterAd.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes adAdapter's data list directly, and the ad's url is passed to
                // WebActivity under the key "url".
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", ((AdBean) adAdapter.getDataList().get(position)).getUrl()));
            }
        });

        recyclerViewMsg = LRecyclerViewUtils.setStyle(getActivity(), recyclerViewMsg);
        recyclerViewMsg.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (recyclerViewMsg.getAdapter() == null) {
            recyclerViewMsg.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorDivider)));
        }
        LRecyclerViewAdapter lRecyclerViewAdapterMsg = new LRecyclerViewAdapter(msgAdapter);
        recyclerViewMsg.setAdapter(lRecyclerViewAdapterMsg);
        recyclerViewMsg.setPullRefreshEnabled(false);
        recyclerViewMsg.setLoadMoreEnabled(false);
        recyclerViewMsg.setNestedScrollingEnabled(false);


        swipRefresh.setColorSchemeResources(R.color.colorPrimaryLight, R.color.colorPrimary, R.color.colorPrimaryDark);
        // A pull starts a fresh getData(true); setValue then replaces the list contents instead of
        // appending to them.
        swipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
    }

    /**
     * The ids listed here must match the views the binder wires to this method; the binder sends
     * every one of them to this method, and the switch selects the action.
     */
    @OnClick({R.id.layout_canvassion, R.id.layout_arrival, R.id.layout_receipt, R.id.layout_order, R.id.iv_service, R.id.layout_dispatch, R.id.layout_transport, R.id.reLayout_message,R.id.layout_abnormal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_canvassion:
                startActivity(new Intent(mContext, CanvassingListActivity.class));
                break;
            case R.id.layout_arrival:
                startActivity(new Intent(mContext, ArrivalListActivity.class));
                break;
            case R.id.layout_receipt:
                startActivity(new Intent(mContext, ReceiptListActivity.class));
                break;
            case R.id.layout_order:
                // For order, dispatch and transport tiles: when apply is not 0 the list opens
                // directly. When apply is 0, the tile's own permission flag decides: 0 opens the
                // list, otherwise an is_operation of 1 gets a toast and any other value gets the
                // not-certified prompt.
                if (mWxApplication.getUserInfo().getApply() == 0) {
                    if (mWxApplication.getUserInfo().getTmsorder_list() == 0) {
                        startActivity(new Intent(mContext, OrderListActivity.class));
                    } else {
                        if (mWxApplication.getUserInfo().getIs_operation() == 1) {
                            Toast.makeText(mContext, "你无权进行此操作", Toast.LENGTH_SHORT).show();
                        } else {
                            // The prompt's enter button dismisses it before calling Certification,
                            // which reassigns mDialog; dismissing later would close the new
                            // chooser and leave this prompt on screen.
                            mDialog = certifiedDialog.showDialog();
                            mDialog.findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mDialog.dismiss();
                                    Certification();
                                }
                            });
                        }
                    }
                } else {
                    startActivity(new Intent(mContext, OrderListActivity.class));
                }
                break;
            case R.id.layout_dispatch:
                if (mWxApplication.getUserInfo().getApply() == 0) {
                    if (mWxApplication.getUserInfo().getTmsorder_dispatchlist() == 0) {
                        startActivity(new Intent(mContext, DispatchCenterActivity.class));
                    } else {
                        if (mWxApplication.getUserInfo().getIs_operation() == 1) {
                            Toast.makeText(mContext, "你无权进行此操作", Toast.LENGTH_SHORT).show();
                        } else {
                            mDialog = certifiedDialog.showDialog();
                            mDialog.findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mDialog.dismiss();
                                    Certification();
                                }
                            });
                        }
                    }
                } else {
                    startActivity(new Intent(getActivity(), DispatchCenterActivity.class));
                }

                break;
            case R.id.layout_transport:
                if (mWxApplication.getUserInfo().getApply() == 0) {
                    if (mWxApplication.getUserInfo().getWaybill_list() == 0) {
                        startActivity(new Intent(mContext, TransportListActivity.class));
                    } else {
                        if (mWxApplication.getUserInfo().getIs_operation() == 1) {
                            Toast.makeText(mContext, "你无权进行此操作", Toast.LENGTH_SHORT).show();
                        } else {
                            mDialog = certifiedDialog.showDialog();
                            mDialog.findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mDialog.dismiss();
                                    Certification();
                                }
                            });
                        }
                    }
                } else {
                    startActivity(new Intent(getActivity(), TransportListActivity.class));
                }
                break;
            // This tile has no permission flag: with apply equal to 0 it never opens the list, and
            // only the toast or the certification prompt can appear.
            case R.id.layout_abnormal:
                if (mWxApplication.getUserInfo().getApply() == 0) {
                    if (mWxApplication.getUserInfo().getIs_operation() == 1) {
                        Toast.makeText(mContext, "你无权进行此操作", Toast.LENGTH_SHORT).show();
                    } else {
                        mDialog = certifiedDialog.showDialog();
                        mDialog.findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                                Certification();
                            }
                        });
                    }
                } else {
                    startActivity(new Intent(mContext, AbnormalListActivity.class));
                }
                break;
            case R.id.iv_service:
                // Opens a fixed help page in WebActivity, using the same "url" extra as the ads
                // and slides.
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", "https://www.freight-help.example/help"));
                break;
            case R.id.reLayout_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
        }
    }

    /**
     * isLoad only controls the spinner; getData(false) from onHiddenChanged reloads without
     * showing it.
     */
    private void getData(boolean isLoad) {
        swipRefresh.setRefreshing(isLoad);
        mWxAPI.getHome(mWxApplication.getUserToken()).enqueue(new WxAPICallback<BaseDictResponse<HomeBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseDictResponse<HomeBean> response) {
                // The reply can arrive after onDestroyView has nulled the bound fields; returning
                // here avoids updating views that no longer exist.
                if (swipRefresh == null) {
                    return;
                }
                swipRefresh.setRefreshing(false);
                setValue(response.getResult());
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // Only errors whose type equals ERRORTYPE.ERROR are shown as a toast; other
                // failure types just stop the spinner.
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
                swipRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Each counter badge is hidden at 0 and otherwise shows the number, e.g. take_quantity 3 shows
     * "3" on the canvassing tile, while 0 hides it.
     */
    private void setValue(HomeBean homeBean) {
        if (homeBean.getHas_message() == 1) {
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setVisibility(View.GONE);
        }

        if (homeBean.getTake_quantity() == 0) {
            tvCanvassion.setVisibility(View.GONE);
        } else {
            tvCanvassion.setVisibility(View.VISIBLE);
            tvCanvassion.setText(homeBean.getTake_quantity() + "");
        }
        if (homeBean.getSign_quantity() == 0) {
            tvArrival.setVisibility(View.GONE);
        } else {
            tvArrival.setVisibility(View.VISIBLE);
            tvArrival.setText(homeBean.getSign_quantity() + "");
        }
        if (homeBean.getReceipt_quantity() == 0) {
            tvReceipt.setVisibility(View.GONE);
        } else {
            tvReceipt.setVisibility(View.VISIBLE);
            tvReceipt.setText(homeBean.getReceipt_quantity() + "");
        }
        if (homeBean.getOrder_quantity() == 0) {
            tvOrder.setVisibility(View.GONE);
        } else {
            tvOrder.setVisibility(View.VISIBLE);
            tvOrder.setText(homeBean.getOrder_quantity() + "");
        }
        if (homeBean.getDispatch_quantity() == 0) {
            tvDispatch.setVisibility(View.GONE);
        } else {
            tvDispatch.setVisibility(View.VISIBLE);
            tvDispatch.setText(homeBean.getDispatch_quantity() + "");
        }
        if (homeBean.getWaybill_quantity() == 0) {
            tvTransport.setVisibility(View.GONE);
        } else {
            tvTransport.setVisibility(View.VISIBLE);
            tvTransport.setText(homeBean.getWaybill_quantity() + "");
        }
        if (homeBean.getExceptiona_quantity() == 0) {
            tvAbnormal.setVisibility(View.GONE);
        } else {
            tvAbnormal.setVisibility(View.VISIBLE);
            tvAbnormal.setText(homeBean.getExceptiona_quantity() + "");
        }

        // The slider is rebuilt from scratch on each response; removeAllSliders prevents slides
        // from piling up after repeated refreshes. An empty list hides the whole slider block.
        if (homeBean.getSlider().size() > 0) {
            layoutSlider.setVisibility(View.VISIBLE);
            sliderLayout.removeAllSliders();
            for (AdBean adBean : homeBean.getSlider()) {
                DefaultSliderView remoteliderView = new DefaultSliderView(getActivity());
                remoteliderView
                        .image(adBean.getImg())
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop);
                // Each slide carries its own url in its bundle, so the shared click logic reads
                // the tapped slide's url rather than a loop variable.
                remoteliderView.bundle(new Bundle());
                remoteliderView.getBundle().putString("url", adBean.getUrl());
                remoteliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", slider.getBundle().getString("url")));
                    }
                });
                sliderLayout.addSlider(remoteliderView);
            }
            // One slide: no indicator and no cycling. Two or more: indicator shown and slides
            // advance every 3000 ms.
            if (homeBean.getSlider().size() == 1) {
                sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                sliderLayout.stopAutoCycle();
            } else {
                sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
                sliderLayout.setDuration(3000);
                sliderLayout.startAutoCycle();
            }
        } else {
            layoutSlider.setVisibility(View.GONE);
        }
        // Ads are cleared before refilling so a refresh replaces them rather than appending.
        adAdapter.clear();

        // Users whose first_driver flag is 1 get at most four ads, everyone else at most two; e.g.
        // five ads keep the first four or the first two, while three ads for a non-driver keep the
        // first two.
        if (mWxApplication.getUserInfo().getFirst_driver() == 1) {
            if (homeBean.getAd().size() >= 4) {
                adAdapter.addAll(homeBean.getAd().subList(0, 4));
            } else {
                adAdapter.addAll(homeBean.getAd());
            }
        } else {
            if (homeBean.getAd().size() >= 2) {
                adAdapter.addAll(homeBean.getAd().subList(0, 2));
            } else {
                adAdapter.addAll(homeBean.getAd());
            }
        }
        adAdapter.notifyDataSetChanged();
        // Messages are replaced wholesale with the response's list, with no cap.
        msgAdapter.clear();
        msgAdapter.addAll(homeBean.getMessage());
        msgAdapter.notifyDataSetChanged();
    }

    /**
     * 弹出选择认证类型对话框
     */
    private void Certification() {
        // Shows a chooser with two options, personal and enterprise. Either option is refused with
        // a toast when can_apply is 0 or when the user already holds the other owner type (value
        // 2); otherwise it opens the matching application screen and dismisses the chooser.
        LinearLayout log = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_certification, null);//自定义对话框布局
        LinearLayout geren = (LinearLayout) log.findViewById(R.id.layout_geren);
        LinearLayout qiye = (LinearLayout) log.findViewById(R.id.layout_qiye);
        geren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // can_apply is checked first, so a pending application is reported even if the
                // owner type would also block the choice.
                if (mWxApplication.getUserInfo().getApply_status().getCan_apply() == 0) {
                    Toast.makeText(mContext, "当前已有认证申请，不能再提交新申请", Toast.LENGTH_SHORT).show();
                } else if (mWxApplication.getUserInfo().getApply_status().getEnterpriseshipper() == 2) {//企业货主
                    Toast.makeText(mContext, "企业货主不能认证个人承运人", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(mContext, PersonalActivity.class));
                    mDialog.dismiss();
                }
            }
        });

        qiye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWxApplication.getUserInfo().getApply_status().getCan_apply() == 0) {
                    Toast.makeText(mContext, "当前已有认证申请，不能再提交新申请", Toast.LENGTH_SHORT).show();
                } else if (mWxApplication.getUserInfo().getApply_status().getPersonshipper() == 2) {
                    Toast.makeText(mContext, "个人货主不能认证企业承运人", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(mContext, EnterpriseActivity.class));
                    mDialog.dismiss();
                }
            }
        });

        // Replaces mDialog, so the option handlers above dismiss this chooser, not the earlier
        // not-certified prompt.
        builder = new AlertDialog.Builder(getActivity());
        mDialog = builder.create();
        mDialog.show();
        // The custom layout is set after show(), so the dialog's own layout, installed when it is
        // first shown, does not cover it.
        mDialog.setContentView(log);
    }

    /**
     * 百度定位
     */

    private void initLocation() {
        // Creates a fresh client each time; callers stop and unregister the previous one first,
        // and myListener is the same object every time.
        mLocationClient = new LocationClient(getActivity());
        //声明LocationClient类
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
//LocationMode.Hight_Accuracy：高精度；
//LocationMode. Battery_Saving：低功耗；
//LocationMode. Device_Sensors：仅使用设备；

        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02
//gcj02：国测局坐标；
//bd09ll：百度经纬度坐标；
//bd09：百度墨卡托坐标；

        option.setOpenGps(true);//可选，设置是否使用gps，默认false
//使用高精度和仅用设备两种定位模式的，参数必须设置为true


        option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false

        option.setIgnoreKillProcess(false);//可选，设置是否在stop的时候杀死定位服务进程

        option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集，即参数为false

        option.setEnableSimulateGps(false);//可选，设置是否需要过滤gps仿真结果，默认需要，即参数为false
        // Uses the current locationSpan: 0 on the first start, later the interval derived from the
        // server's next_time.
        option.setScanSpan(locationSpan);//定位请求的间隔
        mLocationClient.setLocOption(option);//将配置好的LocationClientOption对象传递给LocationClient对象使用
        mLocationClient.start();//启动定位
    }


    /**
     * 位置信息上报
     */
    private void postLocation() {
        // Sends the static lng and lat as strings, plus speed times 1000/3600 (kilometres per hour
        // to metres per second, e.g. 36 becomes 10.0). Called from changeView before any fix, in
        // which case it sends 0.0 coordinates, and from the listener after each usable fix.
        mWxAPI.postLocation(mWxApplication.getUserToken(), "" + lng, "" + lat, "" + speed * 1000 / 3600).enqueue(new WxAPICallback<BaseDictResponse<DriverLocationBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<DriverLocationBean> response) {
                // A reply for a fragment that is no longer attached is dropped, so no new client
                // is started for it.
                if (getActivity() == null) {
                    return;
                }
                // next_time is in seconds; e.g. "30" gives 30000 ms. The client is rebuilt only on
                // the first reply (span still 0) or when the interval changes: 30000 with "30"
                // again keeps the running client, "60" restarts it with 60000.
                if (locationSpan == 0 || locationSpan != Integer.parseInt(response.getResult().getNext_time()) * 1000) {
                    if (mLocationClient != null) {
                        //销毁旧的定位
                        mLocationClient.stop();
                        //注销监听函数
                        mLocationClient.unRegisterLocationListener(myListener);
                        mLocationClient = null;
                    }
                    //周期
                    locationSpan = Integer.parseInt(response.getResult().getNext_time()) * 1000;
                    initLocation();
                }
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Inner, not static, so it reaches the fragment's context, user info and postLocation; it is
     * attached to every client that initLocation creates.
     */
    public class MyLocationListener implements BDLocationListener {
        /**
         * 定位请求回调接口
         *
         * @param location
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The location type only decides logging or a toast; it does not stop processing, and
            // whether the fix is used depends only on the coordinate check below.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {

                Log.e("loge", "onReceiveLocation:" + "gps定位成功");

            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {

                Log.e("loge", "onReceiveLocation:" + "网络定位成功");

            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {

                Log.e("loge", "onReceiveLocation:" + "离线定位成功");

            } else if (location.getLocType() == BDLocation.TypeServerError) {

                Log.e("loge", "onReceiveLocation:" + "服务端网络定位失败");

            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {

                Toast.makeText(mContext, "网络不同导致定位失败，请检查网络是否通畅", Toast.LENGTH_SHORT).show();

            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {

                Toast.makeText(mContext, "无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机", Toast.LENGTH_SHORT).show();

            } else {
                Log.e("loge", "onReceiveLocation:" + location.getLocType());
            }
            // A fix whose latitude or longitude is exactly 0 is ignored, so a failed fix never
            // overwrites the last good coordinates.
            if (location.getLatitude() != 0 && location.getLongitude() != 0) {
                speed = location.getSpeed();
                lng = location.getLongitude();
                lat = location.getLatitude();
                //具备司机层权限时上传位置信息
                if (mWxApplication.getUserInfo().getIs_driver() == 1) {
                    // Posting is gated on is_driver here, while changeView checks first_driver;
                    // each successful post may restart the client with a new interval.
                    postLocation();
                }
                Log.e("loge", "onReceiveLocation:" + lng + "----" + lat);
            }
        }

        /**
         * 接收热点连接信息
         *
         * @param hotSpotMessage
         * @param hotSpotState
         */
        @Override
        public void onConnectHotSpotMessage(String hotSpotMessage, int hotSpotState) {
            Log.e("loge", "onReceiveLocation:" + hotSpotMessage);
        }
    }

    /**
     * Each time the fragment becomes visible again it reloads the home data without showing the
     * spinner; hiding it triggers nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getData(false);
        }
    }

}
