/*
 * Shows a dialog with a wheel of ethnic group names and reports the chosen name. The static
 * nationPick builds an instance whose constructor inflates the layout, binds the picker to the
 * array and shows the dialog at once. onValueChange keeps index in step with the wheel, and the
 * confirm button hands nations[index] to the listener. The instance lives only through the
 * listeners it registers.
 */
package com.valdetec.stobaselibrary.picker;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.valdetec.stobaselibrary.R;

public class NationPick implements NumberPicker.OnValueChangeListener {
    private String[] nations = new String[]{"汉族", "蒙古族", "回族", "藏族", "维吾尔族", "苗族",
            "彝族", "壮族", "布依族", "朝鲜族", "满族", "侗族", "瑶族", "白族",
            "土家族", "哈尼族", "哈萨克族", "傣族", "黎族", "傈僳族", "佤族",
            "畲族", "高山族", "拉祜族", "水族", "东乡族", "纳西族", "景颇族",
            "柯尔克孜族", "土族", "达斡尔族", "仫佬族", "羌族", "布朗族", "撒拉族",
            "毛南族", "仡佬族", "锡伯族", "阿昌族", "普米族", "塔吉克族", "怒族",
            "乌孜别克族", "俄罗斯族", "鄂温克族", "德昂族", "保安族", "裕固族",
            "京族", "塔塔尔族", "独龙族", "鄂伦春族", "赫哲族", "门巴族", "珞巴族",
            "基诺族"};

    private NationPickListener pickListener;
    private NumberPicker nation_pick;
    private AlertDialog dialog;
    /**
     * Starts at 0 to match setValue(0), so confirming without scrolling returns the first entry;
     * scrolling to value 3 makes the confirm button return nations[3].
     */
    private int index = 0;

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        index = newVal;
    }

    public static void nationPick(Context context, NationPickListener listener) {
        new NationPick(context, listener);
    }

    private NationPick(final Context context, NationPickListener listener) {
        pickListener = listener;
        View root = LayoutInflater.from(context).inflate(R.layout.nation_pick, null);
        nation_pick = (NumberPicker) root.findViewById(R.id.nation_pick);
        // The picker shows these strings, but its values stay the indices 0 to length-1, which is
        // why min and max are set to match the array right after.
        nation_pick.setDisplayedValues(nations);
        nation_pick.setMinValue(0);
        nation_pick.setMaxValue(nations.length - 1);
        nation_pick.setValue(0);
        nation_pick.setOnValueChangedListener(this);

        dialog = new AlertDialog.Builder(context)
                .setTitle("民族选择")
                .setView(root)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pickListener.onNation(nations[index]);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialog.cancel();
                    }
                }).create();

        dialog.show();
    }

    public interface NationPickListener {
        void onNation(String nation);
    }
}
