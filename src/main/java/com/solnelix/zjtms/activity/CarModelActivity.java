/*
 * Shows a four-column grid of vehicle property names so the user can pick either a vehicle type or
 * a vehicle length, chosen by the "type" extra. onCreate binds the views and calls Init. Init sets
 * the title, starts the asynchronous property-list request and builds the adapter, and the
 * request's callback later fills the adapter's list. Tapping an item hands its name and id back to
 * the caller with result code 4 and closes the screen. The mode string in the type field is read
 * both by Init and by the callback.
 */
package com.solnelix.zjtms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.retrofit.response.BaseDictResponse;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;
import com.solnelix.zjtms.bean.PropertyBean;
import com.solnelix.zjtms.bean.PropertyListBean;
import com.solnelix.zjtms.http.WxAPICallback;

import retrofit2.Call;

public class CarModelActivity extends BaseActivity {
    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.recyclerView_type)
    LRecyclerView recyclerViewCarType;
    /**
     * One Intent is reused as the result carrier; it is filled only when an item is tapped.
     */
    Intent intent = new Intent();

    BaseQuickLRecyclerAdapter<PropertyBean> typeAdapter;
    PropertyListBean propertyListBean;
    /**
     * Holds the mode: "chexing" selects vehicle types, and any other non-null value selects
     * vehicle lengths.
     */
    String type ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carmodels);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        // Callers must pass a "type" extra, because the value is dereferenced with equals straight
        // away.
        type = getIntent().getStringExtra("type");
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        if (type.equals("chexing")){
            titleBarTvTitle.setText("选择车型");
        }else {
            titleBarTvTitle.setText("选择车长");
        }
        // The request is started before typeAdapter is assigned; this relies on the response
        // arriving asynchronously, after Init has finished.
        LoadPropertyList();
        typeAdapter = new BaseQuickLRecyclerAdapter<PropertyBean>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_car_selection;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView textView = holder.getView(R.id.textView);
                // Reads from typeAdapter's own data list, so items appear only after the callback
                // has added them.
                PropertyBean propertyBean = typeAdapter.getDataList().get(position);
                textView.setText(propertyBean.getName());
            }
        };

        // With four columns, ten entries lay out as rows of 4, 4 and 2.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        recyclerViewCarType.setLayoutManager(manager);
        LRecyclerViewAdapter typeLRecyclerViewAdapter = new LRecyclerViewAdapter(typeAdapter);
        recyclerViewCarType.setAdapter(typeLRecyclerViewAdapter);
        // The whole list comes back in one response, so paging and pull-to-refresh are switched
        // off.
        recyclerViewCarType.setLoadMoreEnabled(false);
        recyclerViewCarType.setPullRefreshEnabled(false);
        recyclerViewCarType.setNestedScrollingEnabled(false);
        typeLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The caller reads the "type" and "id" extras when it sees result code 4; the
                // position indexes the same data list that the grid shows.
                intent.putExtra("type",typeAdapter.getDataList().get(position).getName());
                intent.putExtra("id",typeAdapter.getDataList().get(position).getId());
                setResult(4,intent);
                finish();
            }
        });

    }

    private void LoadPropertyList() {
        mLoadingDialog.show();
        Call<BaseDictResponse<PropertyListBean>> call = mWxAPI.getPropertyList();
        call.enqueue(new WxAPICallback<BaseDictResponse<PropertyListBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<PropertyListBean> response) {
                mLoadingDialog.dismiss();
                propertyListBean = response.getResult();
                if (propertyListBean !=null){
                    if (type.equals("chexing")){
                        // addAll appends without clearing, so the list stays correct only because
                        // it is loaded once per activity instance.
                        typeAdapter.getDataList().addAll(propertyListBean.getVehicle_type());
                    }else {
                        typeAdapter.getDataList().addAll(propertyListBean.getVehicle_len());
                    }
                    // Notifies the inner adapter, which the LRecyclerViewAdapter wrapper displays.
                    typeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int errorNo, String errorMsg, int errorType) {
                // A toast is shown only for the ERROR failure type; other failure types close the
                // dialog silently.
                if (errorType == WxAPICallback.ERRORTYPE.ERROR.ordinal()){
                    Toast.makeText(mContext,errorMsg,Toast.LENGTH_SHORT).show();
                }
                // The loading dialog is dismissed on both the success and failure paths.
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Receives back-icon taps through the binder's debouncing listener.
     */
    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked() {
        finish();
    }
}
