/*
 * Backs a ListView with Bluetooth devices kept in arrival order. addDevice appends a device unless
 * its MAC address is already listed, then refreshes the list. getView fills each row with the
 * device name and address, reusing row views through the holder stored in their tag.
 */
package com.valdetec.xb_android.module.take.printer;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdetec.xb_android.R;

import java.util.ArrayList;

public class BLEDeviceAdapter extends BaseAdapter {

    /**
     * Holds at most one device per MAC address, since addDevice is the only way a device is added.
     */
    private ArrayList<BluetoothDevice> devices = new ArrayList<>();
    private Context context;

    public BLEDeviceAdapter(Context context) {
        this.context = context;
    }

    /**
     * 添加一个新设备。
     *
     * @return 是否添加成功
     */
    public boolean addDevice(BluetoothDevice device) {
        // Linear scan by address, one comparison per listed device; a repeat returns false and
        // does not refresh the list.
        String mac = device.getAddress();
        for (BluetoothDevice db : devices) {
            if (mac.equals(db.getAddress())) return false;               // !!!不能重复添加
        }
        devices.add(device);
        notifyDataSetChanged();
        return true;
    }


    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public BluetoothDevice getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so a device has to be identified by its position, as onItemClick
        // does.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bledevice, null);
            vh = new ViewHodler(convertView);
        } else {
            // A recycled row carries the holder that the ViewHodler constructor stored in its tag,
            // so the findViewById lookups run only once per row view.
            vh = (ViewHodler) convertView.getTag();
        }

        BluetoothDevice device = getItem(position);
        vh.name.setText(device.getName());
        vh.mac.setText(device.getAddress());
        return convertView;
    }

    private class ViewHodler {
        public TextView name;
        public TextView mac;

        public ViewHodler(View v) {
            name = (TextView) v.findViewById(R.id._device_name);
            mac = (TextView) v.findViewById(R.id._device_mac);
            v.setTag(this);
        }
    }
}
