/*
 * Backs an Android list with Bluetooth devices added one at a time. Each row shows two lines of
 * text: the device name with a bond-state suffix, and the hardware address. Callers add devices as
 * they are found and clear the list to start over, and both calls tell the list to redraw.
 */
package com.valdetec.xb_android.printer;

import com.valdetec.xb_android.R;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class DeviceAdapter extends BaseAdapter {
    Context         context;
    /**
     * Rows appear in insertion order, and add does not check for duplicates, so a device added
     * twice is shown twice.
     */
    ArrayList<BluetoothDevice> datas = new ArrayList<>();

    public DeviceAdapter(Context context) {
        this.context = context;
    }

    public void clean()
    {
        datas.clear();
        notifyDataSetChanged();
    }

    public void add(BluetoothDevice data)
    {
        datas.add(data);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot be used to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder viewHoder = null;
        // Rows are recycled. A layout is inflated only when no view is passed in, and the holder
        // stored as the view's tag saves looking up the text view again on reuse.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(
                   R.layout.item_listitem, null);
            viewHoder = new ViewHoder(convertView);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();

        }
        viewHoder.tv.setText(getText(position));

        return convertView;
    }

    private class ViewHoder {

        TextView tv;

        public ViewHoder(View view)
        {
            tv = (TextView)view.findViewById(R.id.textView);
            view.setTag(this);
        }


    }

    private String getText(int index)
    {
        BluetoothDevice device = datas.get(index);
        StringBuilder builder = new StringBuilder();
        builder.append("设备名字:");
        builder.append(device.getName());
        // Only the bonded and bonding states add a suffix, so an unbonded device shows its name
        // alone. getName can return null, and StringBuilder then appends the text "null".
        if(device.getBondState() == BluetoothDevice.BOND_BONDED)
            builder.append("(已配对)");
        else if (device.getBondState() == BluetoothDevice.BOND_BONDING)
            builder.append("(正在配对)");
        builder.append("\n");
        builder.append("设备地址:");
        builder.append(device.getAddress());
        return builder.toString();
    }

}
