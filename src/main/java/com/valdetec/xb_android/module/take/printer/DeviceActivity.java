/*
 * Lets the user pick a Bluetooth device and returns it to the calling screen. onCreate powers the
 * adapter on and registers one receiver for found-device, discovery-finished and state-change
 * broadcasts. It starts discovery at once if Bluetooth is already on; otherwise the receiver
 * starts it when the state turns on. Found devices whose class equals 1664 are listed, the search
 * indicator hides when discovery ends, and tapping a row stops discovery and finishes with that
 * device. onDestroy cancels discovery and unregisters the receiver.
 */
package com.valdetec.xb_android.module.take.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;

public class DeviceActivity extends AppBaseActivity implements AdapterView.OnItemClickListener {

    private String TAG = getClass().getSimpleName();
    //---buletooth device searcher
    ListView list;
    LinearLayout finding;
    BluetoothAdapter bluetoothAdapter;
    BLEDeviceAdapter adapter;       //list adapter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_device);
        setTitle("蓝牙选择");

        list = (ListView) findViewById(R.id.listview);
        finding = (LinearLayout) findViewById(R.id.findlayout);

        adapter = new BLEDeviceAdapter(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);

        //初始化蓝牙
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // enable() only requests power-on and returns at once, so the adapter may still be off
        // below: discovery then starts once it reports that it is on.
        bluetoothAdapter.enable();

        //设备搜索监听广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);// 用BroadcastReceiver来取得搜索结果
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The receiver is registered before the isEnabled check, so if the adapter turns on only
        // later, its STATE_ON broadcast still starts discovery.
        registerReceiver(deviceReceiver, filter);

        //开始搜索
        finding.setVisibility(View.VISIBLE);
        if (bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.startDiscovery();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discovery is adapter-wide, so it is stopped here; unregistering pairs with the
        // registerReceiver call in onCreate.
        bluetoothAdapter.cancelDiscovery();
        unregisterReceiver(deviceReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        bluetoothAdapter.cancelDiscovery();
        //返回数据给调用者
        Intent data = new Intent();
        // BluetoothDevice is Parcelable, so it can travel in the result Intent; the caller reads
        // it under the key "data".
        data.putExtra("data", adapter.getItem(position));
        setResult(RESULT_OK, data);
        finish();
    }


    /**
     * 设备搜索监听广播
     */
    private BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e(TAG, action);
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {      // 发现设备
                // 从Intent中获取设备对象
                BluetoothDevice scanDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.e("发现设备", String.format("[name=%1$s  mac=%2$s  type=%3$d", scanDevice.getName(),
                        scanDevice.getAddress(), scanDevice.getBluetoothClass().getDeviceClass()));
                // 过滤：只保留打印机类设备
                long type = scanDevice.getBluetoothClass().getDeviceClass();
                // Only devices whose device class equals 1664 are listed; repeated ACTION_FOUND
                // broadcasts for the same device are dropped by addDevice's MAC check.
                if (type == 1664) {
                    adapter.addDevice(scanDevice);

                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) { //搜索结束
                finding.setVisibility(View.GONE);
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)
                    && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) == BluetoothAdapter.STATE_ON) {
                // A missing EXTRA_STATE reads as 0, which is not STATE_ON; this branch also
                // restarts discovery whenever Bluetooth is switched back on while this screen is
                // open.
                bluetoothAdapter.startDiscovery();
            }
        }
    };


}
