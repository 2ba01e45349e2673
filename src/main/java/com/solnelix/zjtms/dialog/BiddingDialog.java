/*
 * Shows a bottom dialog in which the user bids on a cargo: it lists the goods, takes a count
 * and/or a price, and keeps a live bid total. setData must be called before confirm is pressed,
 * because it stores the cargo that validation reads, fills the list and labels, and picks the
 * input mode from the cargo's price type and the showCount flag. The text watchers it installs
 * recompute the total on each keystroke, sharing the running count and price strings between the
 * two fields. Confirm validates the visible fields, dismisses the dialog and hands the typed
 * strings to the BiddingListener.
 */
package com.solnelix.zjtms.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solnelix.wxbaselibrary.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.solnelix.wxbaselibrary.recyclerview.viewholder.SuperViewHolder;
import com.solnelix.wxbaselibrary.util.TextUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.bean.CargoBean;
import com.solnelix.zjtms.bean.GoodsBean;
import com.solnelix.zjtms.bean.OfferBean;

public class BiddingDialog {
    Context context;
    LayoutInflater inflater;
    View view;
    Dialog dialog;
    Window window;
    WindowManager.LayoutParams layoutParams;

    RecyclerView recyclerView;
    TextView tvTotal, tvUnitPrice, tvTotalPrice, tvEnter, tvUnit, tvPriceUnit;
    LinearLayout layoutBiddingPrice, layoutBiddingCount;
    EditText etPrice, etCount;

    /**
     * Set by setData and read by the confirm checks and the watchers. They read this field rather
     * than a captured copy, so a later setData changes what they compare and multiply with.
     */
    CargoBean cargoBean;
    /**
     * Last text of the count and price fields, with an empty field held as "0". Each field's
     * watcher multiplies its own new value by the other field's stored value.
     */
    String editCount, editPrice;
    /**
     * The watchers currently attached, kept so setData can remove them.
     */
    TextWatcher countWatcher, priceWatcher;
    BiddingListener biddingListener;

    /**
     * Created on the first setData and reused; later calls only replace its data.
     */
    BaseQuickLRecyclerAdapter<GoodsBean> mAdapter;

    public BiddingDialog(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.layout_dialog_bidding, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        tvTotal = view.findViewById(R.id.tv_total);
        tvUnitPrice = view.findViewById(R.id.tv_unitPrice);
        tvTotalPrice = view.findViewById(R.id.tv_totalPrice);
        tvEnter = view.findViewById(R.id.tv_enter);
        tvUnit = view.findViewById(R.id.tv_unit);
        tvPriceUnit = view.findViewById(R.id.tv_priceUnit);
        layoutBiddingPrice = view.findViewById(R.id.layout_bidding_price);
        layoutBiddingCount = view.findViewById(R.id.layout_bidding_count);
        etPrice = view.findViewById(R.id.et_price);
        etCount = view.findViewById(R.id.et_count);
    }

    /**
     * The confirm handler is wired only on the first call. Later calls re-show the same dialog,
     * whose fields keep what was typed.
     */
    public Dialog showDialog() {
        if (dialog == null) {
            AlertDialog.Builder buidler = new AlertDialog.Builder(context, R.style.bottomDialogStyle);
            dialog = buidler.create();
            dialog.show();
            //点击外部不能够让dialog消失
            dialog.setCanceledOnTouchOutside(false);
            //获取dialog的窗体
            window = dialog.getWindow();
            //设置Dialog从窗体底部弹出
            window.setGravity(Gravity.BOTTOM);
            //获得窗体的属性
            layoutParams = window.getAttributes();
            //设置窗体的宽度
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            //设置窗体的高度
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //将属性设置给窗体
            window.setAttributes(layoutParams);
            // Set after show() because AlertDialog installs its own layout on first show. The flag
            // and soft-input calls that follow let the EditTexts raise the keyboard.
            dialog.setContentView(view);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // Checks run count first, then price, and stop at the first failure. A failure focuses
            // the field and shows a toast without closing the dialog, and only visible fields are
            // checked.
            tvEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layoutBiddingCount.getVisibility() == View.VISIBLE) {//显示投标数量
                        if (etCount.getText().toString().length() == 0) {
                            etCount.requestFocus();

                            Toast.makeText(context, "请输入投标数量", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        float flCount;
                        try {
                            // A count that is not a number, such as "." or "1e", gets the same
                            // message as an empty one.
                            flCount = Float.parseFloat(etCount.getText().toString());
                        } catch (NumberFormatException e) {
                            etCount.requestFocus();

                            Toast.makeText(context, "请输入投标数量", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Compared with the cargo's total quantity, so with a total of 10 a count
                        // of 10 passes and 10.5 is refused. The price is only checked for being
                        // present, not for being numeric.
                        if (flCount > cargoBean.getTotal_quantity()) {
                            etCount.requestFocus();

                            Toast.makeText(context, "投标数量不能超过总数量", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    if (layoutBiddingPrice.getVisibility() == View.VISIBLE) {//显示投标价格
                        if (cargoBean.getPrice_type() == 1 && etPrice.getText().toString().length() == 0) {
                            etPrice.requestFocus();

                            Toast.makeText(context, "请输入投标价格", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Dismissed before the listener runs, and both strings are passed as typed. A
                    // hidden price field still contributes its text, which may be empty.
                    dialog.dismiss();
                    biddingListener.onBidding(etCount.getText().toString(), etPrice.getText().toString());
                }
            });
        } else {
            dialog.show();
        }

        return dialog;
    }

    public void setData(CargoBean cargoBean, boolean showCount, OfferBean change) {
        this.cargoBean = cargoBean;

        // These are the running values behind the live total. Starting them at the field text, or
        // "0" when empty, lets a total be computed before the other field is typed: a price of 5
        // with no count shows 0.0.
        editCount = etCount.getText().length() > 0 ? etCount.getText().toString() : "0";
        editPrice = etPrice.getText().length() > 0 ? etPrice.getText().toString() : "0";
        // Removing the previous call's watchers first keeps one set attached. Otherwise each
        // setData would stack another, and an earlier mode's watcher would keep writing the total.
        if (countWatcher != null) etCount.removeTextChangedListener(countWatcher);
        if (priceWatcher != null) etPrice.removeTextChangedListener(priceWatcher);

        // Captured by the adapter's bind code below, which is created only on the first call.
        String unit = cargoBean.getUnit_txt();

        if (mAdapter == null) {
            mAdapter = new BaseQuickLRecyclerAdapter<GoodsBean>(context) {
                @Override
                public int getLayoutId() {
                    return R.layout.layout_item_cargo_details;
                }

                @Override
                public void onBindItemHolder(SuperViewHolder holder, int position) {
                    TextView tvContent = holder.getView(R.id.tv_content);

                    GoodsBean goodsBean = getDataList().get(position);

                    // Rows are numbered from 1, so position 0 reads as 货物1, followed by the goods
                    // details in the description colour.
                    tvContent.setText("货物" + (position + 1));
                    tvContent.append(TextUtils.setTextStyle("  " + goodsBean.getName() + "  " + goodsBean.getGoods_type() + "  " + goodsBean.getGoods_category_txt() + "  " + goodsBean.getQuantity() + unit + "  " + goodsBean.getGoods_packing(),
                            context.getResources().getColor(R.color.colorDesc)));

                }
            };

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(mAdapter);
        }

        // clear then addAll replaces the list on each setData rather than appending to it.
        mAdapter.clear();
        mAdapter.addAll(cargoBean.getGoods_list());
        mAdapter.notifyDataSetChanged();

        tvUnit.setText(cargoBean.getUnit_txt());
        tvTotal.setText("货物总数量  ");
        tvTotal.append(TextUtils.setTextStyle(cargoBean.getTotal_quantity() + unit, context.getResources().getColor(R.color.colorRed)));
        tvPriceUnit.setText("元/" + cargoBean.getUnit_txt());

        // The total resets to ￥0.00 on every setData, even if the fields still hold earlier text;
        // it is recomputed only once a field changes.
        tvTotalPrice.setText("投标总计：");
        tvTotalPrice.append(TextUtils.setTextStyle("￥0.00", context.getResources().getColor(R.color.colorRed)));

        // For price type 1 the user enters the price, so the price field is shown and the fixed
        // unit price is hidden. Any other type shows the cargo's own price and asks only for a
        // count.
        if (cargoBean.getPrice_type() == 1) {
            tvUnitPrice.setVisibility(View.GONE);
            layoutBiddingPrice.setVisibility(View.VISIBLE);

            if (showCount) {//显示投标数量
                layoutBiddingCount.setVisibility(View.VISIBLE);
                etCount.addTextChangedListener(countWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        tvTotalPrice.setText("投标总计：");

                        tvTotalPrice.append(TextUtils.setTextStyle("￥", context.getResources().getColor(R.color.colorRed)));
                        if (s.length() > 0) {
                            editCount = s.toString();

                            // Multiplies the new count by the stored price: count 3 with price 2.5
                            // shows ￥7.5. The product uses Float's default text, so it is not
                            // padded to two decimals.
                            tvTotalPrice.append(TextUtils.setTextStyle("" + parseOrZero(s.toString()) * parseOrZero(editPrice), context.getResources().getColor(R.color.colorRed)));
                        } else {
                            editCount = "0";

                            tvTotalPrice.append(TextUtils.setTextStyle("0.00", context.getResources().getColor(R.color.colorRed)));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                etPrice.addTextChangedListener(priceWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        tvTotalPrice.setText("投标总计：");

                        tvTotalPrice.append(TextUtils.setTextStyle("￥", context.getResources().getColor(R.color.colorRed)));
                        if (s.length() > 0) {
                            editPrice = s.toString();

                            // Mirror of the count watcher: new price times stored count.
                            // parseOrZero turns partial input such as "." into 0 instead of
                            // throwing.
                            tvTotalPrice.append(TextUtils.setTextStyle("" + parseOrZero(s.toString()) * parseOrZero(editCount), context.getResources().getColor(R.color.colorRed)));
                        } else {
                            editPrice = "0";

                            tvTotalPrice.append(TextUtils.setTextStyle("0.00", context.getResources().getColor(R.color.colorRed)));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } else {//货物数量=投标数量
                // Without a count field the bid covers the whole cargo, so the total is price
                // times total quantity: a price of 4 on 25 units shows ￥100.0.
                layoutBiddingCount.setVisibility(View.GONE);

                etPrice.addTextChangedListener(priceWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        tvTotalPrice.setText("投标总计：");

                        tvTotalPrice.append(TextUtils.setTextStyle("￥", context.getResources().getColor(R.color.colorRed)));
                        if (s.length() > 0) {
                            tvTotalPrice.append(TextUtils.setTextStyle("" + parseOrZero(s.toString()) * cargoBean.getTotal_quantity(), context.getResources().getColor(R.color.colorRed)));
                        } else {
                            tvTotalPrice.append(TextUtils.setTextStyle("0.00", context.getResources().getColor(R.color.colorRed)));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        } else {
            tvUnitPrice.setVisibility(View.VISIBLE);
            tvUnitPrice.setText("货物单价  ");
            tvUnitPrice.append(TextUtils.setTextStyle("￥" + cargoBean.getPrice(), context.getResources().getColor(R.color.colorRed)));

            layoutBiddingPrice.setVisibility(View.GONE);
            layoutBiddingCount.setVisibility(View.VISIBLE);

            etCount.addTextChangedListener(countWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    tvTotalPrice.setText("投标总计：");

                    tvTotalPrice.append(TextUtils.setTextStyle("￥", context.getResources().getColor(R.color.colorRed)));
                    if (s.length() > 0) {
                        // Count times the cargo's fixed price, parsed from its string on each
                        // keystroke: 6 at "12.5" shows ￥75.0.
                        tvTotalPrice.append(TextUtils.setTextStyle("" + parseOrZero(s.toString()) * Float.parseFloat(cargoBean.getPrice()), context.getResources().getColor(R.color.colorRed)));
                    } else {
                        tvTotalPrice.append(TextUtils.setTextStyle("0.00", context.getResources().getColor(R.color.colorRed)));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // Prefilling runs after the watchers are attached, so setting the given offer's amount and
        // quantity fires them. The total then reflects that offer instead of ￥0.00.
        if (change!=null){
            etPrice.setText(""+change.getAmount());
            etCount.setText(""+change.getTake_quantity());
        }
    }

    /**
     * Must be set before the user confirms, since the confirm handler calls it directly.
     */
    public void setOnBiddingListener(BiddingListener biddingListener) {
        this.biddingListener = biddingListener;
    }

    /**
     * Returns 0 for text Float cannot parse, such as "" or "-", so half-typed input gives a total
     * of 0 instead of an exception.
     */
    private static float parseOrZero(String s) {
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Receives the count and price exactly as typed, after the dialog has been dismissed; any
     * parsing is left to the implementer.
     */
    public interface BiddingListener {
        void onBidding(String count, String price);
    }
}
