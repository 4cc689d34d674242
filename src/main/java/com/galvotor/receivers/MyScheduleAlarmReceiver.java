package com.galvotor.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvotor.services.MyScheduleAlarmService;

/**
 * Receives the alarms MyScheduleAlarmHelper sets at the start and the finish of my events and
 * hands each to MyScheduleAlarmService.
 */
public class MyScheduleAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MyScheduleAlarmService.enqueueWork(context, intent);
    }
}
