/*
 * Shows a swipeable preview of picked media items and lets the user delete the current one after a
 * confirmation dialog. onCreate reads the item list, a parallel list of hashes and the start page
 * from the launching intent, then Init builds the title bar, a scaling transformation and the
 * pager adapter. The adapter reads the shared list on every call, so deletions made in
 * onViewClicked show up after notifyDataSetChanged. Leaving through the back icon hands both lists
 * back to the caller with RESULT_OK.
 */
package com.solnelix.zjtms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.solnelix.wxbaselibrary.dialog.CustomAlertDialog;
import com.solnelix.wxbaselibrary.util.DensityUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;

/**
 * 大图预览，可滑动、可删除
 */
public class ImagePreviewActivity extends BaseActivity {

    @Bind(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @Bind(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @Bind(R.id.titleBar_tv_right)
    TextView titleBarTvRight;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    int position = 0;
    CustomAlertDialog customAlertDialog;
    Dialog mDialog;
    MyAdapter mAdapter;
    Transformation transformation;
    List<MediaItem> list;
    List<String> hashList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ButterKnife.bind(this);
        // Both casts are unchecked; a missing list extra leaves list null, which the adapter
        // counts as zero pages.
        list = (List<MediaItem>) getIntent().getSerializableExtra("list");
        hashList = (List<String>) getIntent().getSerializableExtra("hashList");
        position = getIntent().getIntExtra("position", 0);
        Init();
    }

    private void Init() {

        customAlertDialog = new CustomAlertDialog(this);
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back);
        titleBarTvTitle.setText("订单管理");
        titleBarTvRight.setVisibility(View.VISIBLE);
        titleBarTvRight.setText("删除");
        // Scales each loaded bitmap to the screen width less 20dp while keeping its aspect ratio;
        // for example, on a 1080px-wide display where 20dp is 60px, a 2000x1500 image gives ratio
        // 0.75, width 1020 and height 765.
        transformation = new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                int targetWidth = getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(mContext, 20);
                // A zero width would make the ratio divide by zero, so the bitmap is passed
                // through unchanged.
                if (source.getWidth() == 0) {
                    return source;
                }

                //按照设置的宽度等比例缩放
                double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                int targetHeight = (int) (targetWidth * aspectRatio);
                // createScaledBitmap rejects sizes of zero, so a very flat image whose height
                // rounds down to 0 is kept as it is.
                if (targetHeight != 0 && targetWidth != 0) {
                    Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                    // Picasso expects the source to be recycled whenever a different bitmap is
                    // returned.
                    if (result != source) {
                        // Same bitmap is returned if sizes are the same
                        source.recycle();
                    }
                    return result;
                } else {
                    return source;
                }
            }

            @Override
            public String key() {
                return "transformation desiredWidth";
            }
        };

        mAdapter = new MyAdapter();
        viewPager.setAdapter(mAdapter);
        // Opens on the page given by the position extra, or page 0 when it is absent.
        viewPager.setCurrentItem(position);

    }

    @OnClick({R.id.titleBar_iv_left, R.id.titleBar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                Intent intent = new Intent();
                intent.putExtra("list", (Serializable) list);
                intent.putExtra("hashList", (Serializable) hashList);
                // Returning both lists lets the caller drop the items deleted here.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.titleBar_tv_right:
                mDialog = customAlertDialog.showDialog("确定删除这张图片吗？", "取消", "确定", true);
                // The confirm button is looked up by id inside the dialog that showDialog returns.
                mDialog.findViewById(R.id.alert_btn_enter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                        // Both removals use the same index because getCurrentItem does not change
                        // until the adapter is notified, which keeps list and hashList aligned by
                        // position.
                        list.remove(viewPager.getCurrentItem());
                        hashList.remove(viewPager.getCurrentItem());
                        mAdapter.notifyDataSetChanged();
                        // Once no pages remain, the delete button is hidden so nothing further can
                        // be removed.
                        if (mAdapter.getCount() == 0) {
                            titleBarTvRight.setVisibility(View.GONE);
                        }
                    }
                });
                break;
        }
    }

    private class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            if (list != null && list.size() > 0) {
                return list.size() - 1;
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new ImageView loaded by Picasso through the shared transformation,
            // showing the default image while loading or on error.
            ImageView imageView = new ImageView(mContext);
            Picasso.with(mContext).load(list.get(position).getUriOrigin()).
                    error(R.mipmap.img_default).placeholder(R.mipmap.img_default).
                    transform(transformation).into(imageView);
            // Tapping the image closes the preview without setting a result, unlike the back icon.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            container.addView(imageView);
            return imageView;
        }

        /**
         * Returning POSITION_NONE makes the pager discard and recreate every page on
         * notifyDataSetChanged, so pages after a deleted item show their shifted entries.
         */
        @Override
        public int getItemPosition(Object o) {
            return POSITION_NONE;
        }

    }

}
