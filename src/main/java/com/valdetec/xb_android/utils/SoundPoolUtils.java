/*
 * Keeps one shared SoundPool with three short clips loaded into it, one per PlayType. getInstance
 * returns the shared object and rebuilds it when a different Context is passed. palySound plays a
 * clip either from a success flag or from a PlayType.
 */
package com.valdetec.xb_android.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.valdetec.xb_android.R;

import java.util.HashMap;

/**
 * 声音控制类
 * 支持播放三种声音
 * 使用单例模式
 */
public class SoundPoolUtils {

    private static SoundPoolUtils soundPoolUtils;
    private SoundPool soundPool;
    private HashMap<PlayType, Integer> soundMap = new HashMap<>();
    private Context mContext;

    // 播放方式
    public enum PlayType {
        SUCCESS, ERROR, MAX
    }

    public SoundPoolUtils(Context mContext) {
        this.mContext = mContext;
        initSoundPool();
    }

    /**
     * The Context is compared by reference. Passing a different one releases the old pool and
     * reloads all three clips. Only the first creation runs inside the lock.
     */
    public static SoundPoolUtils getInstance(Context mContext) {
        if (soundPoolUtils == null) {
            synchronized (SoundPoolUtils.class) {
                if (soundPoolUtils == null) {
                    soundPoolUtils = new SoundPoolUtils(mContext);
                }
            }
        } else if (soundPoolUtils.mContext != mContext) {
            // 保证soundPoolUtils是当前最新的Activity
            soundPoolUtils.soundPool.release();
            soundPoolUtils = new SoundPoolUtils(mContext);
        }

        return soundPoolUtils;
    }

    public void initSoundPool() {
        // Allows at most three sounds to play at once, on the system stream. load is asynchronous,
        // so calling play right after creation may produce no sound until loading finishes.
        soundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 5);

        // 开始加载声音, 加载音乐文件
        soundMap.put(PlayType.SUCCESS, soundPool.load(mContext, R.raw.successful, 1));
        soundMap.put(PlayType.ERROR, soundPool.load(mContext, R.raw.failure, 1));
        soundMap.put(PlayType.MAX, soundPool.load(mContext, R.raw.max, 1));
    }


    /**
     * 处理两种情况的播放方式
     *
     * @param bl
     */
    public void palySound(boolean bl) {
        if (bl) {
            // The arguments give left and right volume 1, priority 1, loop 0 so the clip plays
            // once, and normal rate 1.
            soundPool.play(soundMap.get(PlayType.SUCCESS), 1, 1, 1, 0, 1);
        } else {
            soundPool.play(soundMap.get(PlayType.ERROR), 1, 1, 1, 0, 1);
        }
    }

    /**
     * 处理三种情况的播放方式
     *
     * @param type
     */
    public void palySound(PlayType type) {
        // The type must be a key in soundMap. All three PlayType values are loaded in
        // initSoundPool.
        soundPool.play(soundMap.get(type), 1, 1, 1, 0, 1);
    }


}
