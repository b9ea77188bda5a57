/*
 * Binds exception notice messages to rows with a checkbox labeled by notice type, a read-state
 * indicator that also shows the time, and customer name, phone and remark. Read and
 * delete-selection state live with the caller: a click on an unread indicator calls
 * MsgNoticeCallback.onRead, and the checkbox is set from callback.isDel and reports changes
 * through callback.onDel, each with the row's position.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.MsgNoticeInfo;
import com.valdetec.xb_android.module.MsgNoticeCallback;

import java.util.List;

public class MsgNoticeListAdapter extends BaseAdapter{

    private Context context;
    private List<MsgNoticeInfo.ExceptioninfosBean> list;
    private int llid = 0;
    private MsgNoticeCallback callback;

    /**
     * Labels indexed by newsType minus one, so types 1 to 6 map to entries 0 to 5.
     */
    protected final String[] Tabs = new String[]{"发件件量异常", "发件重量异常", "发件比例异常", "发件单重异常", "发件泡实异常","发件票价异常"};

    public MsgNoticeListAdapter(Context context, int item, List<MsgNoticeInfo.ExceptioninfosBean> list,  MsgNoticeCallback callback) {
        this.context = context;
        this.list = list;
        this.llid = item;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a position past the end of the list.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(llid, null);
            holder.cb_msg_type = (CheckBox) convertView.findViewById(R.id.cb_msg_type);
            holder.tv_read = (TextView) convertView.findViewById(R.id.tv_read);
            holder.tv_cus_name = (TextView) convertView.findViewById(R.id.tv_cus_name);
            holder.tv_telephone = (TextView) convertView.findViewById(R.id.tv_telephone);
            holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A newsType outside 1 to 6 gives an index outside Tabs and throws
        // ArrayIndexOutOfBoundsException.
        holder.cb_msg_type.setText(Tabs[list.get(position).getNewsType()-1]);
        int statu = list.get(position).getStatus();
        // Status 0 shows the icon_read drawable and makes the indicator clickable; any other
        // status shows icon_unread with no click action.
        if (statu == 0) {
            holder.tv_read.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.icon_read), null);
            holder.tv_read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                //点击未读=》已读
                    callback.onRead(position);
                }
            });
        } else {
            holder.tv_read.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.icon_unread), null);
            // a recycled row must not keep the listener of an earlier message
            holder.tv_read.setOnClickListener(null);
        }

        // The read-state view also carries the message time as its text.
        holder.tv_read.setText(list.get(position).getTime());
        holder.tv_cus_name.setText(list.get(position).getCus_name());
        holder.tv_telephone.setText(list.get(position).getTelephone());
        holder.tv_remark.setText(list.get(position).getInfo());
        // A new listener is installed on every bind, capturing this row's position, after the box
        // shows this row's state. callback.onDel gets that position and the new checked state.
        holder.cb_msg_type.setOnCheckedChangeListener(null);
        holder.cb_msg_type.setChecked(callback.isDel(position));
        holder.cb_msg_type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The box's tag is set to this row's position whenever it changes, so the position
                // can be read back from the view.
                compoundButton.setTag(position);
                callback.onDel(position, b);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        CheckBox cb_msg_type;
        TextView tv_read;
        TextView tv_cus_name;
        TextView tv_telephone;
        TextView tv_remark;
    }
}
