/*
 * Serializable holder for a timed activity: a name, an end time as text and as seconds, another
 * seconds count and an integer id, each behind a plain getter and setter. The class never derives
 * one end time from the other, so whoever fills it has to keep them in step.
 */
package com.velrilia.app.entity;

import java.io.Serializable;

public class ActivityTimeModel implements Serializable {
    private String activity_name;
    private String end_time;
    private long end_time_sec;
    private long sec;
    private int seckill_id;

    public String getActivity_name() {
        return activity_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public long getEnd_time_sec() {
        return end_time_sec;
    }

    public long getSec() {
        return sec;
    }

    public int getSeckill_id() {
        return seckill_id;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setEnd_time_sec(long end_time_sec) {
        this.end_time_sec = end_time_sec;
    }

    public void setSec(long sec) {
        this.sec = sec;
    }

    public void setSeckill_id(int seckill_id) {
        this.seckill_id = seckill_id;
    }
}
