/*
 * Binds problem records of type ProblemInfo.ModelBean into list rows built from a caller-chosen
 * layout, showing waybill number, sender and receiver details and a text label for the record's
 * progress code. A dispose image appears only while the progress is 0, 1 or 2. Its clicks go to
 * the ListItemCallback, with the row position stored in the image's tag. Row views are recycled
 * through a ViewHolder kept in each row's tag.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.ProblemInfo;
import com.valdetec.xb_android.module.ListItemCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProblemFindListAdapter extends BaseAdapter {


    private Context mContext;
    private List<ProblemInfo.ModelBean> list;
    private ListItemCallback callback;
    /**
     * Text labels keyed by progress code 0 to 4; a code outside that range gets null from map.get.
     */
    private Map<Integer, String> map;
    /**
     * Layout resource inflated for each new row, given by the constructor, so it must contain
     * every view id looked up in getView.
     */
    private int llid = 0;
    /**
     * Scratch value overwritten on each getView call; it holds only the progress of the row bound
     * last.
     */
    private int progress = 0;


    public ProblemFindListAdapter(Context context, int ll_id, List<ProblemInfo.ModelBean> listData, ListItemCallback callback) {
        map = new HashMap<>();
        this.mContext = context;
        this.llid = ll_id;
        this.list = listData;
        this.callback = callback;
        map.put(0, "客户重新提交");
        map.put(1, "客户已提交");
        map.put(2, "客服处理中");
        map.put(3, "客服处理完成");
        map.put(4, "客户确认完成");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // A new row is inflated only when no recycled view is offered; the holder is stored in
            // the tag so later calls skip the findViewById lookups.
            convertView = LayoutInflater.from(mContext).inflate(llid, null);
            viewHolder.txt_pb_waybill_no = (TextView) convertView.findViewById(R.id.txt_pb_waybill_no);
            viewHolder.tv_pb_sender_name = (TextView) convertView.findViewById(R.id.tv_pb_sender_name);
            viewHolder.tv_pb_sender_phone = (TextView) convertView.findViewById(R.id.tv_pb_sender_phone);
            viewHolder.tv_pb_receiver_name = (TextView) convertView.findViewById(R.id.tv_pb_receiver_name);
            viewHolder.tv_pb_receiver_phone = (TextView) convertView.findViewById(R.id.tv_pb_receiver_phone);
            viewHolder.tv_pb_progress = (TextView) convertView.findViewById(R.id.tv_pb_progress);
            viewHolder.iv_dispose = (ImageView) convertView.findViewById(R.id.iv_dispose);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Concatenating with "" turns the value into a String, so the CharSequence overload of
        // setText is used even if the getter returns a number.
        viewHolder.txt_pb_waybill_no.setText(list.get(position).getPb_waybill_no()+"");
        viewHolder.tv_pb_sender_name.setText(list.get(position).getPb_sender_name());
        viewHolder.tv_pb_sender_phone.setText(list.get(position).getPb_sender_phone());
        viewHolder.tv_pb_receiver_name.setText(list.get(position).getPb_receiver_name());
        viewHolder.tv_pb_receiver_phone.setText(list.get(position).getPb_receiver_phone());

        progress = list.get(position).getPb_progress();
        viewHolder.tv_pb_progress.setText(map.get(progress));
        // Codes 3, 4 and any unknown code hide the button; both branches set visibility because a
        // recycled row may carry the previous row's state.
        if (progress == 0 || progress == 1 || progress == 2 ) {//判断progress 显示 处理按钮
            viewHolder.iv_dispose.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_dispose.setVisibility(View.GONE);
        }
        // The position is stored on the button so the callback can read it with getTag; a new
        // listener is attached on every bind, replacing the one from the row's previous use.
        viewHolder.iv_dispose.setTag(position);
        viewHolder.iv_dispose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.detailClick(v);
            }
        });
        return convertView;
    }


    public class ViewHolder {

        TextView txt_pb_waybill_no, tv_pb_sender_name, tv_pb_sender_phone, tv_pb_receiver_name, tv_pb_receiver_phone, tv_pb_progress;
        ImageView iv_dispose;
    }


}
