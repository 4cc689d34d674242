package com.galvotor.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvotor.services.MyScheduleAlarmService;

/**
 * Alarms do not outlive a restart of the device: after boot MyScheduleAlarmService sets the
 * alarms of my schedule again.
 */
public class BootCompletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MyScheduleAlarmService.enqueueWork(context, new Intent(MyScheduleAlarmService.ACTION_RESCHEDULE));
    }
}
