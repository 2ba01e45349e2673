/*
 * Shows cargo in pages of 10 fetched by getGorderHall. Each request sends the chosen sort, the
 * page number and the filter fields that java2Map reads from ScreeningBean. A sort tab click or a
 * filter result resets page and isFirst and then reloads. A pull-down refresh resets only page,
 * and load-more asks for the current page. requestSeq drops replies to superseded requests. Page 1
 * replaces the list, later pages append to it, and an empty page ends loading more. The loading
 * dialog appears only while isFirst is set.
 */
package com.solnelix.zjtms.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.solnelix.zjtms.activity.CargoDetailsActivity;
import com.solnelix.zjtms.activity.CargoScreeningActivity;
import com.solnelix.zjtms.base.BaseFragment;
import com.solnelix.zjtms.bean.CargoBean;
import com.solnelix.zjtms.bean.ScreeningBean;
import com.solnelix.zjtms.http.WxAPICallback;
import com.solnelix.zjtms.util.LRecyclerViewUtils;
import com.solnelix.zjtms.view.CountDownTextView;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 货源大厅: the cargo open for bidding (getGorderHall with is_invite 0), with three sort tabs, a
 * filter screen, paging and refresh. A row opens its details; when the details screen returns
 * RESULT_OK ("查看报价" after a bid) the host is asked to show the offers.
 */
public class CargoFragment extends BaseFragment {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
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
     * mAdapter owns the row data. The LRecyclerViewAdapter only wraps it, so list changes go
     * through mAdapter.getDataList followed by notifyDataSetChanged.
     */
    BaseQuickLRecyclerAdapter<CargoBean> mAdapter;

    /** While true, getData shows the loading dialog; set again when the sort or filter changes. */
    boolean isFirst = true;
    /**
     * The next page to request. It is advanced only after a successful reply, so a failed
     * load-more asks for the same page again.
     */
    int page = 1;
    /** Counts list requests. Only the reply to the latest one is applied. */
    int requestSeq = 0;
    /** 1 none, 2 by arrival date, 3 by loading date. */
    int orderBy = 1;
    /**
     * Replaced by the filter screen's result. Its declared fields become query parameters through
     * java2Map.
     */
    ScreeningBean screeningBean = new ScreeningBean();

    /**
     * These two codes tell onActivityResult which child screen is answering.
     */
    private final int REQUEST_CODE_SCREENING = 1001;
    private final int REQUEST_CODE_DETAILS = 1002;

    GoOfferListener goOfferListener;

    public interface GoOfferListener {
        void goOfferFragment();
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setOnGoOfferListener(GoOfferListener goOfferListener) {
        this.goOfferListener = goOfferListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // MainActivity hides and shows its fragments, so the view is made once.
        View view = inflater.inflate(R.layout.fragment_cargo, container, false);
        // Binding must run before Init, because Init uses the bound views straight away.
        ButterKnife.bind(this, view);
        Init();
        return view;
    }

    private void Init() {
        titleBarIvLeft.setVisibility(View.GONE);
        titleBarTvTitle.setText("货源大厅");
        mAdapter = new BaseQuickLRecyclerAdapter<CargoBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_cargo;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView tvOriginating = holder.getView(R.id.tv_originating);
                TextView tvDestination = holder.getView(R.id.tv_destination);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvArriveTime = holder.getView(R.id.tv_arriveTime);
                TextView tvLoadTime = holder.getView(R.id.tv_loadTime);
                TextView tvPrice = holder.getView(R.id.tv_price);
                ImageView ivGroupType = holder.getView(R.id.iv_groupType);
                CountDownTextView tvLeftTime = holder.getView(R.id.tv_leftTime);
                TextView tvInvoiceType = holder.getView(R.id.tv_invoiceType);
                TextView tvPriceType = holder.getView(R.id.tv_priceType);
                ImageView ivStatus = holder.getView(R.id.iv_status);

                CargoBean bean = getDataList().get(position);

                tvOriginating.setText(bean.getDepart().getProvince() + bean.getDepart().getCity());
                tvDestination.setText(bean.getArrive().getProvince() + bean.getArrive().getCity());
                tvName.setText(bean.getGoods_info());
                tvArriveTime.setText("到货时间　");
                // The label stays as set, and the date is appended with the colour and scale given
                // to setTextStyle.
                tvArriveTime.append(TextUtils.setTextStyle(bean.getArrive_date(), getResources().getColor(R.color.colorText), 1.1f));
                tvLoadTime.setText("装货时间　");
                tvLoadTime.append(TextUtils.setTextStyle(bean.getLoad_date(), getResources().getColor(R.color.colorText), 1.1f));
                tvPrice.setText("￥");
                tvPrice.append(TextUtils.setTextStyle(bean.getPrice() + "", getResources().getColor(R.color.colorRed), 1.3f));
                // Each status branch sets an image in both cases because row views are recycled;
                // setting only one case would leave the previous row's image showing.
                if (bean.getIs_group() == 1) {
                    ivGroupType.setImageResource(R.mipmap.ic_group);
                } else {
                    ivGroupType.setImageResource(R.mipmap.ic_nogroup);
                }
                // Status 2 is still open for bidding, as on the details screen.
                if (bean.getStatus() == 2) {
                    ivStatus.setImageResource(R.mipmap.img_bidding_d);
                } else {
                    ivStatus.setImageResource(R.mipmap.img_finishi_d);
                }
                if (bean.getIs_invoice() == 1) {
                    tvInvoiceType.setVisibility(View.VISIBLE);
                } else {
                    tvInvoiceType.setVisibility(View.GONE);
                }
                if (bean.getPrice_type() == 1) {
                    tvPriceType.setText("参考价");
                } else {
                    tvPriceType.setText("一口价");
                }
                // The countdown is reset on every bind, so a recycled row shows this cargo's
                // remaining time and not the previous row's.
                tvLeftTime.setLeftTime(bean.getCount_down());
            }
        };

        // setStyle returns the same view it was given, so this assignment keeps the same
        // reference.
        recyclerView = LRecyclerViewUtils.setStyle(getActivity(), recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row's CargoBean goes along as an extra, and the REQUEST_CODE_DETAILS
                // result comes back in onActivityResult.
                startActivityForResult(new Intent(mContext, CargoDetailsActivity.class)
                        .putExtra("cargoBean", mAdapter.getDataList().get(position)), REQUEST_CODE_DETAILS);
            }
        });
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 but leaves isFirst alone, so only the list's own
                // header shows progress, not the loading dialog.
                page = 1;
                getData();
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Continues from page, which the last successful reply has already advanced.
                getData();
            }
        });

        // The first load, with sort 1 and tv_none selected.
        tvNone.callOnClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, so replies that arrive later stop at the
        // recyclerView null checks.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_none, R.id.tv_arrive, R.id.tv_load, R.id.layout_screening})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_none:
                selectSort(1);
                break;
            case R.id.tv_arrive:
                selectSort(2);
                break;
            case R.id.tv_load:
                selectSort(3);
                break;
            case R.id.layout_screening:
                // The current filter bean goes to the filter screen; the edited copy comes back in
                // onActivityResult.
                startActivityForResult(new Intent(mContext, CargoScreeningActivity.class)
                        .putExtra("screeningBean", screeningBean), REQUEST_CODE_SCREENING);
                break;
        }
    }

    /** Selects one sort tab and reloads from page 1 with the loading dialog. */
    private void selectSort(int sort) {
        // Exactly one tab is marked selected, matching orderBy.
        tvNone.setSelected(sort == 1);
        tvArrive.setSelected(sort == 2);
        tvLoad.setSelected(sort == 3);
        orderBy = sort;
        // Setting isFirst makes this reload show the loading dialog again.
        isFirst = true;
        page = 1;
        getData();
    }

    private void hideLoadingTips() {
        // On success isFirst has already been cleared, so this dismiss runs on the failure path.
        // There isFirst stays true, and the next getData shows the dialog again.
        if (isFirst) {
            mLoadingDialog.dismiss();
        }
        if (recyclerView == null) {
            return;
        }
        // Ends the pull-down animation only if one is running.
        if (recyclerView.isPulldownToRefresh()) {
            recyclerView.refreshComplete();
        }
        // After a success page has already been incremented to at least 2, so this always runs on
        // success. For example, the first load takes page from 1 to 2 and still calls
        // loadMoreComplete. On a failure it is skipped only while page is still 1.
        if (page != 1) {
            recyclerView.loadMoreComplete();
        }
    }

    private void getData() {
        if (isFirst) {
            mLoadingDialog.show();
        }
        // Each call takes a new number. If tab 2 and then tab 3 are tapped quickly and tab 2's
        // reply arrives last, that reply sees seq 1 against requestSeq 2 and is ignored.
        final int seq = ++requestSeq;
        // The arguments are the user token, the sort, a fixed 0, the page, a page size of 10 and
        // the filter map.
        mWxAPI.getGorderHall(mWxApplication.getUserToken(), orderBy, 0, page, 10, java2Map())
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
                        // The view may already be destroyed; the dialog is dismissed first, so it
                        // is not left open.
                        if (recyclerView == null) {
                            return;
                        }
                        // A first page replaces the old rows and turns load-more back on after an
                        // earlier end.
                        if (page == 1) {
                            mAdapter.getDataList().clear();
                            recyclerView.setNoMore(false);
                        }
                        mAdapter.getDataList().addAll(response.getResult());
                        // page is advanced before hideLoadingTips, which relies on it being at
                        // least 2 after a success.
                        page++;
                        mAdapter.notifyDataSetChanged();
                        hideLoadingTips();
                        // Only an empty page marks the end. A short page of, say, 4 rows does not,
                        // so one more load-more is needed to find the end.
                        if (response.getResult().size() == 0) {
                            recyclerView.setNoMore(true);
                        }
                    }

                    @Override
                    public void onFailed(int errorNo, String errorMsg, int errorType) {
                        // super shows a toast for server errors. page is unchanged, so the next
                        // request asks for the same page.
                        super.onFailed(errorNo, errorMsg, errorType);
                        hideLoadingTips();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_SCREENING) {
            // The filter screen always hands back the bean it was given, edited.
            screeningBean = (ScreeningBean) data.getSerializableExtra("screeningBean");
            isFirst = true;
            page = 1;
            getData();
        } else if (requestCode == REQUEST_CODE_DETAILS) {
            // "查看报价" after a bid (the only RESULT_OK the details screen gives a hall row, which
            // comes without an offer): MainActivity, which always sets the listener, switches to
            // the offers tab.
            goOfferListener.goOfferFragment();
        }
    }

    /**
     * ScreeningBean's own declared fields with a non-empty value, by field name, as the query.
     */
    private HashMap<String, String> java2Map() {
        // Only fields declared on ScreeningBean itself are read, not inherited ones. Each value
        // becomes a string, and null or empty values are left out.
        HashMap<String, String> map = new HashMap<>();
        for (Field f : ScreeningBean.class.getDeclaredFields()) {
            // setAccessible lets private fields be read.
            f.setAccessible(true);
            try {
                Object value = f.get(screeningBean);
                if (value != null && value.toString().length() > 0) {
                    map.put(f.getName(), value + "");
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read is left out of the map; the other fields are still
                // sent.
                e.printStackTrace();
            }
        }
        return map;
    }
}
