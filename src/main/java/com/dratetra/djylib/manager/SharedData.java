/*
 * Process-wide singleton for state shared across callers: a server time delta, two maps from id to
 * a Boolean flag, and an attention-changed flag. requestTimeDelta fetches the server timestamp
 * asynchronously and writes it both to memory and to StorageUtil. clearAttentionChanges resets
 * both maps and the flag together.
 */
package com.dratetra.djylib.manager;

import android.annotation.SuppressLint;

import com.dratetra.djylib.http.RetrofitHelper;
import com.dratetra.djylib.util.HttpUtil;
import com.dratetra.djylib.util.StorageUtil;
import com.dratetra.resourcelib.bean.ServerTimestampEntity;

import java.util.HashMap;
import java.util.Map;

public class SharedData {

    private static SharedData sInstance = null;

    private int mTimeDelta;

    @SuppressLint("UseSparseArrays")
    private Map<Long, Boolean> mFactoryChanges = new HashMap<>();
    @SuppressLint("UseSparseArrays")
    private Map<Long, Boolean> mIntermediaryChanges = new HashMap<>();

    private boolean mAttentionChange = false;

    private SharedData() {

    }

    /**
     * Creates the instance on the first call and takes the class lock only while it is still null.
     */
    public static SharedData getInstance() {
        if (sInstance == null) {
            synchronized (SharedData.class) {
                if (sInstance == null) {
                    sInstance = new SharedData();
                }
            }
        }

        return sInstance;
    }

    public int getTimeDelta() {
        return mTimeDelta;
    }

    public void setTimeDelta(int timeDelta) {
        mTimeDelta = timeDelta;
    }

    /**
     * Returns the live map, not a copy, so callers' puts and removes change the shared state, and
     * clearAttentionChanges empties what they hold.
     */
    public Map<Long, Boolean> getFactoryChanges() {
        return mFactoryChanges;
    }

    public Map<Long, Boolean> getIntermediaryChanges() {
        return mIntermediaryChanges;
    }

    public void clearAttentionChanges() {
        mFactoryChanges.clear();
        mIntermediaryChanges.clear();
        mAttentionChange = false;
    }

    public void setTmpCityisChange() {
    }

    public boolean isAttentionChange() {
        return mAttentionChange;
    }

    public void setAttentionChange(boolean attentionChange) {
        mAttentionChange = attentionChange;
    }

    public void requestTimeDelta(){
        // The lambda runs when HttpUtil delivers the response; a null entity leaves both values
        // unchanged.
        HttpUtil.request(RetrofitHelper.getInstance().getDjyApi().getServerTimeStampCall(), (ServerTimestampEntity entity) -> {
            if(entity != null) {
                // The in-memory value is the raw server timestamp narrowed to int, not a
                // difference, unlike the value stored below.
                setTimeDelta((int)entity.getTimestamp());
                // The stored value subtracts the current time in seconds from the server timestamp, for
                // example 1700000100 minus 1700000000 gives 100.
                StorageUtil.save("timestamp_delta", entity.getTimestamp() - System.currentTimeMillis() / 1000);
            }
        });
    }
}
