/*
 * Binds pickup orders (TakeInfo.TakeItem) into list rows and turns row button clicks into
 * TakeListener calls. Each ViewHodler wires its buttons to shared listeners once, and every bind
 * stores the row position in those buttons' tags. A click then looks up the current item in datas
 * by that tag. A lazily built popup lets the user pick a status filter, which is stored in
 * showType and reported through onType; among the filters, only SHOW_CANCEL changes how rows are
 * drawn. Paging state set by setPages drives hasNextPage and getNowPage.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.TakeInfo;

import java.util.ArrayList;

/**
 * 提货单列表适配器
 */
public class TakeListAdapter extends BaseAdapter {

    /**
     * Filter codes accepted by setShowType and passed to TakeListener.onType.
     */
    public static final int SHOW_CANCEL = 0;
    public static final int SHOW_ALL = 1;
    public static final int SHOW_PAY = 2;//已支付
    public static final int SHOW_NOPAY = 3;
    private ArrayList<TakeInfo.TakeItem> datas = new ArrayList<>();
    private Context context;
    private TakeListener takeListener = null;
    private PopupType popupType;
    /**
     * Paging state is only stored here; callers update it with setPages after each load and read
     * it back to decide whether to ask for more.
     */
    private int totalPage = 1;
    private int nowPage = 0;

    private int showType = SHOW_ALL;

    public TakeListAdapter(Context context) {
        this.context = context;
    }

    //显示提货状态筛选
    public void showTypeSet(View v) {
        // The popup is built on first use and then reused for every later call.
        if (popupType == null) {
            popupType = new PopupType(context);
        }
        popupType.show(v);
    }

    // 设置提货单点击响应
    public void setTakeListener(TakeListener takeListener) {
        this.takeListener = takeListener;
    }

    // 设置提货单数据
    public void setDatas(ArrayList<TakeInfo.TakeItem> datas) {
        // The previous list object is emptied, unless it is the one passed again, and then
        // dropped. The passed list becomes the adapter's own, so later addDatas() calls append to
        // the caller's list.
        if (this.datas != datas) {
            this.datas.clear();
        }
        this.datas = datas;
        notifyDataSetChanged();
    }

    // 添加提货单数据
    public void addDatas(ArrayList<TakeInfo.TakeItem> datas) {
        // Appends a further page to the current list and refreshes; duplicates are not filtered.
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    // 设置列表总页数与当前页数
    public void setPages(int totalPage, int nowPage) {
        this.totalPage = totalPage;
        this.nowPage = nowPage;
    }

    // 获取列表当前页数
    public int getNowPage() {
        return nowPage;
    }

    // 获取当前列表显示状态
    public int getShowType() {
        return showType;
    }

    // 是否有下一页
    public boolean hasNextPage() {
        // With the defaults (1 total, 0 current) this reports a next page before any setPages
        // call; after setPages(3, 3) it returns false.
        if (nowPage < totalPage) {
            return true;
        }

        return false;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler v;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_take, null);
            v = new ViewHodler(view);
        } else {
            v = (ViewHodler) view.getTag();
        }

        bindViewHodler(v, i);

        return view;
    }

    // 设置单据状态筛选类型
    private void setShowType(int type) {
        // Unknown codes are ignored. A valid code is stored and handed to the listener, which
        // decides how to reload; the adapter does not refresh itself here.
        if (type == SHOW_ALL || type == SHOW_PAY || type == SHOW_NOPAY || type == SHOW_CANCEL) {
            showType = type;
            takeListener.onType(type);
        }
    }

    // 数据绑定
    private void bindViewHodler(ViewHodler v, int i) {
        TakeInfo.TakeItem data = datas.get(i);//得到数据
        // The tags are rewritten on each bind because a recycled row's buttons still hold the
        // previous position, and the shared click listeners rely on the tag to find the item.
        v.toPhone.setTag(i);
        v.toAddress.setTag(i);
        v.print.setTag(i);
        v.auth.setTag(i);

        v.orderNo.setText(data.getOrder_no());
        v.name.setText(data.getPost_name());
        v.phone.setText(data.getPost_tel());
        v.address.setText(data.getPost_address());
        v.remark.setText(data.getRemark());
        v.time.setText(data.getFetchDate() + "  " + data.getFetchTime() + "取件");

        // Under the cancelled filter every row is drawn as cancelled, whatever its own status;
        // otherwise only status 0 is. Each branch below sets all four button visibilities so no
        // state leaks from the row's previous use.
        if (showType == TakeListAdapter.SHOW_CANCEL || data.getStatus() == 0) {
            v.type.setTextColor(context.getResources().getColor(R.color.bg_gray));
            v.toPhone.setVisibility(View.GONE);
            v.toAddress.setVisibility(View.GONE);
            v.print.setVisibility(View.GONE);
            v.auth.setVisibility(View.GONE);
            v.type.setText("已取消");
        } else {
            // payment_status 0 and 1 differ only in the label; both offer phone and navigation,
            // and show the auth button only when the item is valid. Any other value counts as paid
            // and leaves print as the single action.
            if (data.getPayment_status() == 0) {

                v.type.setTextColor(context.getResources().getColor(R.color.home_Articles));
                v.toPhone.setVisibility(View.VISIBLE);
                v.toAddress.setVisibility(View.VISIBLE);
                v.print.setVisibility(View.GONE);


                if (data.is_valid()) {
                    v.auth.setVisibility(View.VISIBLE);
                } else {
                    v.auth.setVisibility(View.GONE);
                }


                v.type.setText("未取件");
            } else if (data.getPayment_status() == 1) {
                // 未支付
                v.type.setTextColor(context.getResources().getColor(R.color.home_Articles));
                v.toPhone.setVisibility(View.VISIBLE);
                v.toAddress.setVisibility(View.VISIBLE);
                v.print.setVisibility(View.GONE);
                if (data.is_valid()) {
                    v.auth.setVisibility(View.VISIBLE);
                } else {
                    v.auth.setVisibility(View.GONE);
                }

                v.type.setText("未支付");
            } else {
                // 已取件 && 已支付
                v.type.setTextColor(context.getResources().getColor(R.color.result_points));
                v.toPhone.setVisibility(View.GONE);
                v.toAddress.setVisibility(View.GONE);
                v.print.setVisibility(View.VISIBLE);
                v.auth.setVisibility(View.GONE);
                v.type.setText("已支付");
            }
        }
    }

    // 电话点击事件
    private View.OnClickListener phoneClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            phoneClick(view);
        }
    };

    private void phoneClick(View view) {
        if (takeListener != null) {
            // The position comes from the tag set in bindViewHodler, so the item read is the one
            // this row currently shows.
            int i = (int) view.getTag();
            TakeInfo.TakeItem data = datas.get(i);
            takeListener.phone(data.getPost_tel());
        }
    }

    // 住址点击事件
    private View.OnClickListener addressClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            addressClick(view);
        }
    };


    // 查看认证点击事件
    private View.OnClickListener authInfoClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int i = (int) view.getTag();
            TakeInfo.TakeItem data = datas.get(i);
            takeListener.showAuth(data);
        }
    };

    private void addressClick(View view) {
        if (takeListener != null) {
            int i = (int) view.getTag();
            TakeInfo.TakeItem data = datas.get(i);
            // post_local is read as "longitude,latitude"; for "116.4,39.9" navigation receives
            // 116.4 and 39.9.
            String[] locals = data.getPost_local().split(",");
            double longitude, latitude;

            // A missing second part or a non-numeric value throws here; the error is logged and no
            // navigation is requested.
            try {
                longitude = Double.parseDouble(locals[0]);
                latitude = Double.parseDouble(locals[1]);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            takeListener.navigation(longitude, latitude);
        }
    }

    // 提货单操作回调
    public interface TakeListener {
        /**
         * phone receives the clicked row's post_tel, navigation its parsed post_local coordinates,
         * print and showAuth the whole item; onType receives the filter code chosen in the popup.
         */
        void phone(String info);

        void navigation(double longitude, double latitude);

        void onType(int showtype);

        void print(TakeInfo.TakeItem data);

        void showAuth(TakeInfo.TakeItem data);
    }

    // 查看标签打印点击事件
    private View.OnClickListener printClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            printClick(view);
        }
    };

    private void printClick(View view) {
        if (takeListener != null) {
            int i = (int) view.getTag();
            TakeInfo.TakeItem data = datas.get(i);
            takeListener.print(data);
        }
    }

    // 状态筛选弹窗
    private class PopupType implements View.OnClickListener{
        PopupWindow pop;
        View contentView;

        private PopupType(Context c) {
            contentView = LayoutInflater.from(c).inflate(R.layout.popupwindow_takelist_type, null);
            pop = new PopupWindow(contentView);
            // A background drawable is set alongside setOutsideTouchable(true) because PopupWindow
            // needs a background to dismiss on outside touches on older platform versions.
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setOutsideTouchable(true);
            pop.setContentView(contentView);
            pop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            contentView.findViewById(R.id.popupwindow_takelist_showall).setOnClickListener(this);
            contentView.findViewById(R.id.popupwindow_takelist_shownopay).setOnClickListener(this);
            contentView.findViewById(R.id.popupwindow_takelist_showpay).setOnClickListener(this);
            contentView.findViewById(R.id.popupwindow_takelist_showcancel).setOnClickListener(this);
        }

        public void show(View v) {
            pop.showAsDropDown(v);
        }

        public void dismiss() {
            pop.dismiss();
        }

        @Override
        public void onClick(View view) {
            // Each option stores its filter through setShowType and closes the popup; clicks from
            // any other view fall to default and are ignored.
            switch (view.getId()) {
                case R.id.popupwindow_takelist_showall:
                    setShowType(TakeListAdapter.SHOW_ALL);
                    pop.dismiss();
                    break;
                case R.id.popupwindow_takelist_shownopay:
                    setShowType(TakeListAdapter.SHOW_NOPAY);
                    pop.dismiss();
                    break;
                case R.id.popupwindow_takelist_showpay:
                    setShowType(TakeListAdapter.SHOW_PAY);
                    pop.dismiss();
                    break;
                case R.id.popupwindow_takelist_showcancel:
                    setShowType(TakeListAdapter.SHOW_CANCEL);
                    pop.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    private class ViewHodler {
        TextView orderNo;//取件单号
        TextView type;
        TextView name;
        TextView phone;
        TextView address;
        TextView remark;
        TextView toPhone;
        TextView toAddress;
        TextView print;
        TextView time;
        TextView auth;

        /**
         * Listeners are attached once per inflated row rather than on every bind, since they are
         * shared adapter fields that read the position from the tag; the holder stores itself in
         * the row's tag for getView to read back on reuse.
         */
        public ViewHodler(View v) {
            orderNo = (TextView) v.findViewById(R.id.text_take_orderno);
            type = (TextView) v.findViewById(R.id.text_take_type);
            name = (TextView) v.findViewById(R.id.text_take_name);
            phone = (TextView) v.findViewById(R.id.text_take_phone);
            address = (TextView) v.findViewById(R.id.text_take_address);
            remark = (TextView) v.findViewById(R.id.text_take_note);
            toPhone = (TextView) v.findViewById(R.id.text_take_tophone);
            toAddress = (TextView) v.findViewById(R.id.text_take_toaddress);
            print = (TextView) v.findViewById(R.id.text_take_print);
            time = (TextView) v.findViewById(R.id.text_take_time);
            auth = (TextView) v.findViewById(R.id.text_take_auth);

            auth.setOnClickListener(authInfoClick);
            toPhone.setOnClickListener(phoneClick);
            toAddress.setOnClickListener(addressClick);
            print.setOnClickListener(printClick);

            v.setTag(this);
        }
    }
}
