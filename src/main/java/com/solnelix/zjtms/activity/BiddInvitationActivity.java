/*
 * Lists bidding-invitation cargo orders in a pull-to-refresh, load-more list that can be sorted by
 * three tabs and narrowed by a filter screen. Every load goes through getData, which sends the
 * sort key, the page counter and the filter fields flattened by java2Map, then replaces or extends
 * the adapter's list depending on whether page is 1. The tab handlers, list listeners, filter
 * result and callbacks share isFirst, page and requestSeq; each new query sets page to 1 and
 * isFirst to true before calling getData.
 */
package com.solnelix.zjtms.activity;

import android.content.Intent;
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

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseListResponse;
import com.solnelix.wxbaselibrary.util.TextUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.CargoBean;
import com.solnelix.zjtms.bean.ScreeningBean;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.util.LRecyclerViewUtils;
import com.solnelix.zjtms.view.CountDownTextView;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class BiddInvitationActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.titleBar_iv_right)
    ImageView titleBarIvRight;
    @Bind(R.id.tv_none)
    TextView tvNone;
    @Bind(R.id.tv_arrive)
    TextView tvArrive;
    @Bind(R.id.tv_load)
    TextView tvLoad;
    @Bind(R.id.layout_screening)
    LinearLayout layoutScreening;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;

    /**
     * Wrapped by an LRecyclerViewAdapter in Init; getData edits its data list in place and then
     * notifies.
     */
    BaseQuickLRecyclerAdapter<CargoBean> mAdapter;

    /**
     * True while the next reply starts a fresh query: getData shows the full-screen dialog, and an
     * applied reply sets it false so refresh and load more rely on the list's own indicators.
     */
    boolean isFirst = true;

    private final int REQUEST_CODE_SCREENING = 1001;

    /**
     * Next page to request; 1 means the reply replaces the list. onSuccess advances it after each
     * applied reply, so once page 1 arrives load more asks for page 2.
     */
    int page = 1;

    /**
     * Stays 0 only until Init's simulated tab click sets it to 1; the tabs switch it among 1, 2
     * and 3.
     */
    int orderBy = 0;

    /**
     * Counts getData calls. A reply whose number is not the latest is dropped.
     */
    int requestSeq = 0;

    /**
     * Current filters: handed to the filter screen, replaced by what it returns and flattened by
     * java2Map for every request.
     */
    ScreeningBean screeningBean = new ScreeningBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_cargo);

        // Must precede Init, which reads the bound views at once.
        ButterKnife.bind(this);

        Init();

    }

    private void Init() {
        //头部 设计
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("竞价邀请");
        //自定义 适配器
        mAdapter = new BaseQuickLRecyclerAdapter<CargoBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_cargo;
            }

            // Rows are recycled, so each two-way branch below sets both states; setting only one
            // would leave a reused row showing the previous order's icon, visibility or label.
            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView tvOriginating = holder.getView(R.id.tv_originating);//发货地详细地址
                TextView tvDriginating = holder.getView(R.id.tv_destination);//收货地详细地址
                TextView tvName = holder.getView(R.id.tv_name);//商品信息
                TextView tvArriveTime = holder.getView(R.id.tv_arriveTime);//到货时间
                TextView tvLoadTime = holder.getView(R.id.tv_loadTime);//装货时间
                TextView tvPrice = holder.getView(R.id.tv_price);//价格
                ImageView ivGroupType = holder.getView(R.id.iv_groupType);//成组 或单 标识
                CountDownTextView tvLeftTime = holder.getView(R.id.tv_leftTime);//剩余时间
                TextView tvInvoiceType = holder.getView(R.id.tv_invoiceType);//是否要求发票
                TextView tvPriceType = holder.getView(R.id.tv_priceType);//价格类型
                ImageView ivStatus = holder.getView(R.id.iv_status);//状态

                CargoBean bean = getDataList().get(position);

                tvOriginating.setText(bean.getDepart().getProvince() + bean.getDepart().getCity());
                tvDriginating.setText(bean.getArrive().getProvince() + bean.getArrive().getCity());
                tvName.setText(bean.getGoods_info());
                tvArriveTime.setText("到货时间　");
                // The label is set plainly and the date appended through TextUtils.setTextStyle,
                // so only the value gets the colour and size factor.
                tvArriveTime.append(TextUtils.setTextStyle(bean.getArrive_date(), getResources().getColor(R.color.colorText), 1.1f));
                tvLoadTime.setText("装货时间　");
                tvLoadTime.append(TextUtils.setTextStyle(bean.getLoad_date(), getResources().getColor(R.color.colorText), 1.1f));
                tvPrice.setText("￥");
                tvPrice.append(TextUtils.setTextStyle(bean.getPrice() + "", getResources().getColor(R.color.colorRed), 1.3f));
                if (bean.getIs_group() == 1) {//成组
                    ivGroupType.setImageResource(R.mipmap.ic_group);
                } else {
                    ivGroupType.setImageResource(R.mipmap.ic_nogroup);
                }

                if (bean.getIs_invoice() == 1) {//1-需要发票
                    tvInvoiceType.setVisibility(View.VISIBLE);
                } else {
                    tvInvoiceType.setVisibility(View.GONE);
                }
                if (bean.getPrice_type() == 1) {//1.参考价，其余 一口价
                    tvPriceType.setText("参考价");
                } else {
                    tvPriceType.setText("一口价");
                }
                tvLeftTime.setLeftTime(bean.getCount_down());

            }
        };

        //配置 recyclerView 样式  初始化数据
        recyclerView = LRecyclerViewUtils.setStyle(mContext, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The cast to Serializable throws ClassCastException unless CargoBean implements
                // it.
                startActivity(new Intent(mContext, CargoDetailsActivity.class)
                        .putExtra("cargoBean", (Serializable) mAdapter.getDataList().get(position))
                );
            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 but leaves isFirst alone, so no dialog appears;
                // hideLoadingTips ends the pull indicator.
                page = 1;
                getData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is not touched here: it already holds the next page because onSuccess
                // advanced it.
                getData();
            }
        });

        // Runs the first tab's bound listener, which selects it, sets orderBy to 1 and makes the
        // first request.
        tvNone.callOnClick();

    }

    @OnClick({R.id.titleBar_iv_left, R.id.titleBar_iv_right, R.id.tv_none, R.id.tv_arrive, R.id.tv_load, R.id.layout_screening})
    public void onViewClicked(View view) {
        // Each sort tab selects itself and deselects the other two, then restarts from page 1 with
        // the dialog. The filter button waits for onActivityResult.
        switch (view.getId()) {
            case R.id.tv_none:
                tvNone.setSelected(true);
                tvArrive.setSelected(false);
                tvLoad.setSelected(false);
                orderBy = 1;
                isFirst = true;
                page = 1;
                getData();
                break;
            case R.id.tv_arrive:
                tvNone.setSelected(false);
                tvArrive.setSelected(true);
                tvLoad.setSelected(false);
                orderBy = 2;
                isFirst = true;
                page = 1;
                getData();
                break;
            case R.id.tv_load:
                tvNone.setSelected(false);
                tvArrive.setSelected(false);
                tvLoad.setSelected(true);
                orderBy = 3;
                isFirst = true;
                page = 1;
                getData();
                break;
            case R.id.layout_screening:
                startActivityForResult(new Intent(mContext, CargoScreeningActivity.class)
                        .putExtra("screeningBean", screeningBean), REQUEST_CODE_SCREENING);
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }

    /**
     * 隐藏加载loading
     */
    private void hideLoadingTips() {
        // Matters on failure only; on success isFirst is already false when this runs.
        if (isFirst) {
            mLoadingDialog.dismiss();
        }
        if (recyclerView.isPulldownToRefresh()) {
            recyclerView.refreshComplete();
        }
        // On success page was already advanced, so this holds even after a first page (1 becomes
        // 2); after a failed first page page is still 1 and the footer is left alone.
        if (page != 1) {
            recyclerView.loadMoreComplete();
        }
    }

    private void getData() {
        if (isFirst) {
            mLoadingDialog.show();
        }
        // If a tab is tapped while request 4 is pending, request 5 is sent and both callbacks of
        // request 4 return early, leaving list and indicators to request 5.
        final int seq = ++requestSeq;
        mWxAPI.getGorderHall(mWxApplication.getUserToken(), orderBy, 1, page, 10, (HashMap) java2Map())
                .enqueue(new WxAPICallback<BaseListResponse<CargoBean>>(mContext) {
                    @Override
                    public void onSuccess(BaseListResponse<CargoBean> response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        if (isFirst) {
                            mLoadingDialog.dismiss();
                            isFirst = false;
                        }
                        if (page == 1) {
                            mAdapter.getDataList().clear();
                            // Re-enables load more that an earlier empty page switched off.
                            recyclerView.setNoMore(false);
                        }
                        mAdapter.getDataList().addAll(response.getResult());
                        // Advanced even for an empty reply: if page 3 returns nothing, page
                        // becomes 4 and setNoMore(true) stops load more until a page 1 reply
                        // resets it.
                        page++;
                        mAdapter.notifyDataSetChanged();
                        hideLoadingTips();
                        if (response.getResult().size() == 0) {
                            recyclerView.setNoMore(true);//加载到底部
                        }
                    }

                    @Override
                    public void onFailed(int errorNo, String errorMsg, int errorType) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // Only ERROR-type failures are shown as a toast. page is not advanced, so
                        // a retry asks for the same page.
                        if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()) {//处理错误
                            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                        hideLoadingTips();
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an accepted result applies: the returned filters replace the current ones and the
        // list reloads from page 1 with the dialog.
        if (requestCode == REQUEST_CODE_SCREENING && resultCode == RESULT_OK) {
            screeningBean = (ScreeningBean) data.getSerializableExtra("screeningBean");
            isFirst = true;
            page = 1;
            getData();
        }
    }

    /**
     * Maps each field declared directly on screeningBean's class to its text, keyed by field name;
     * a field holding 3 becomes "3", while null or empty-text fields are left out.
     * getDeclaredFields skips inherited fields.
     */
    private Map java2Map() {

        Map map = new HashMap();

        Class clazz = screeningBean.getClass();

        Field[] fields = clazz.getDeclaredFields();

        for (Field f : fields) {
            f.setAccessible(true);
            try {
                if (f.get(screeningBean) != null && f.get(screeningBean).toString().length() > 0) {
                    map.put(f.getName(), f.get(screeningBean) + "");
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read is logged and left out of the map.
                e.printStackTrace();
            }
        }
        // getDeclaredFields also returns these two members when present; removing them keeps them
        // out of the request.
        map.remove("$change");
        map.remove("serialVersionUID");
        return map;
    }

}
