/*
 * Binds send orders to list rows showing date, item, client, count, a status label and a
 * thumbnail. Status codes become labels through a map filled in the constructor; only orders with
 * code 3 get a red complete button whose tag holds the order and whose click goes to the caller's
 * ItemSendCallback. updateListView swaps in a new list and redraws. Thumbnails load through Glide
 * when an image address is present, otherwise the launcher icon is shown.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.ItemSendInfo;
import com.valdetec.xb_android.module.itemsend.ItemSendCallback;
import com.valdetec.xb_android.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemSendListAdapter extends BaseAdapter {

    private Context context;
    private List<ItemSendInfo.SendsBean> list;
    private int llid = 0;
    private ItemSendCallback callback;

    private final String[] Tabs = new String[]{"全部", "待出库", "待派送", "已派送","取消中"};
    /**
     * Maps a sendType code to the text shown in the state view; looked up once per row in getView.
     */
    protected Map<Integer, String> map = new HashMap<>();

    /**
     * item is the row layout inflated in getView; callback receives clicks on the complete button.
     */
    public ItemSendListAdapter(Context context, int item, List<ItemSendInfo.SendsBean> list, ItemSendCallback callback) {
        this.context = context;
        this.list = list;
        this.llid = item;
        this.callback = callback;
        // Codes 2 and 7 upward have no label.
        map.put(0, "全部");
        map.put(1, "待出库");
        map.put(3, "待派送");
        map.put(4, "待签收");
        map.put(5, "完成订单");
        map.put(6, "已取消");
    }

    public void updateListView(List<ItemSendInfo.SendsBean> newList) {
        // The reference is replaced rather than copied, so the caller's list becomes the adapter's
        // data from here on.
        list = newList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null past the end instead of indexing the list, e.g. for position 5 of a 5-item
        // list.
        if (position + 1 <= list.size()) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are found once per inflated row and kept in the holder on its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(llid, null);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_itemName = (TextView) convertView.findViewById(R.id.tv_itemName);
            holder.tv_itemSize = (TextView) convertView.findViewById(R.id.tv_itemSize);
            holder.tv_ClientName = (TextView) convertView.findViewById(R.id.tv_ClientName);
            holder.tv_ClientPhone = (TextView) convertView.findViewById(R.id.tv_ClientPhone);
            holder.tv_ClientAddress = (TextView) convertView.findViewById(R.id.tv_ClientAddress);
            holder.tv_itemCount = (TextView) convertView.findViewById(R.id.tv_itemCount);
            holder.tv_complete = (TextView) convertView.findViewById(R.id.tv_complete);
            holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            holder.iv_itemImageThumbnail = (ImageView) convertView.findViewById(R.id.iv_itemImageThumbnail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_time.setText("订单日期:" + list.get(position).getTime());
        holder.tv_itemName.setText(list.get(position).getItemName());
        holder.tv_itemSize.setText(list.get(position).getItemSize());
        holder.tv_ClientName.setText(list.get(position).getClientName());
        holder.tv_ClientPhone.setText(list.get(position).getClientPhone());
        holder.tv_ClientAddress.setText(list.get(position).getClientAddress());
        holder.tv_itemCount.setText(list.get(position).getItemCount() + "件");
        holder.tv_state.setText(map.get(list.get(position).getSendType()));
        // Only code 3 gets the active button; the order is set as the button's tag so the callback
        // can read it from the clicked view with getTag().
        if (list.get(position).getSendType() == 3) {
            holder.tv_complete.setVisibility(View.VISIBLE);
            holder.tv_complete.setBackgroundResource(R.drawable.shape_boxer_red);
            holder.tv_complete.setTag(list.get(position).getOrder());
            holder.tv_complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.completeClick(view);
                }
            });
        } else {
            // Every other code gets the grey background.
            holder.tv_complete.setBackgroundResource(R.drawable.shape_boxer_grey);
            // a recycled row must not keep the listener of an earlier order
            holder.tv_complete.setOnClickListener(null);
        }
        // Glide shows the launcher icon as placeholder while the image loads.
        if (!StringUtils.isEmpty(list.get(position).getItemImage())){
            Glide.with(context).load(list.get(position).getItemImage())
                    .placeholder(R.mipmap.ic_launcher).into(holder.iv_itemImageThumbnail);//设置默认图片

        } else {
            // a recycled row must not keep, or still receive, an earlier order's image
            Glide.clear(holder.iv_itemImageThumbnail);
            holder.iv_itemImageThumbnail.setImageResource(R.mipmap.ic_launcher);
        }
        return convertView;
    }

    public class ViewHolder {
        TextView tv_time;
        TextView tv_itemName;
        TextView tv_itemSize;
        TextView tv_ClientName;
        TextView tv_ClientPhone;
        TextView tv_ClientAddress;
        TextView tv_itemCount;
        TextView tv_complete;
        TextView tv_state;
        ImageView iv_itemImageThumbnail;
    }
}
